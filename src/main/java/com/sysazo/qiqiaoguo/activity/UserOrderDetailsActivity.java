/*
 * Shows one order's details. It reads orderId and sid from the launching intent, loads the order,
 * fills the header and price fields, inflates one row per goods entry, and builds a row of action
 * buttons chosen from the order, pay and delivery status fields. The buttons open dialogs or send
 * follow-up requests (cancel, confirm receipt, delete, refund or return details, buy again). On
 * success these either reload the page through the handler or set the static isChange flag and
 * finish. Every button handler reads the shared info field, so they only work after setView has
 * run.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.UserOrderDetailsBean;
import com.sysazo.qiqiaoguo.bean.UserOrderInfoBean;
import com.sysazo.qiqiaoguo.bean.UserRefundDetailsBean;
import com.sysazo.qiqiaoguo.bean.UserSalesReturnDetailsBean;
import com.sysazo.qiqiaoguo.request.OrderConfirmGoodRequest;
import com.sysazo.qiqiaoguo.request.OrderGoodsAddToCartRequest;
import com.sysazo.qiqiaoguo.request.UserOrderCloseRequest;
import com.sysazo.qiqiaoguo.request.UserOrderDeleteRequest;
import com.sysazo.qiqiaoguo.request.UserOrderDetailsRequest;
import com.sysazo.qiqiaoguo.request.UserRefundDetailsRequest;
import com.sysazo.qiqiaoguo.request.UserSalesReturnDetailsRequest;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;
import com.sysazo.qiqiaoguo.view.CheckLogisticsDiaLog;
import com.sysazo.qiqiaoguo.view.CheckRefundDiaLog;
import com.sysazo.qiqiaoguo.view.OrderCancelDiaLog;
import com.sysazo.qiqiaoguo.view.OrderRefundDiaLog;
import com.sysazo.qiqiaoguo.view.PromptDiaLog;
import com.sysazo.qiqiaoguo.view.UserTitleView;
import com.talvedex.pay.PayForHelper;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class UserOrderDetailsActivity extends BaseActivity{

	private UserTitleView userTitleView;

	private TextView oid;
	private TextView time;
	private TextView orderPrice;
	private TextView date;
	private TextView userName;
	private TextView userTel;
	private TextView userAddress;
	private TextView name;
	private TextView payType;
	private TextView orderStatus;
	private TextView payStatus;
	private TextView totalPrice;
	private TextView discountPrice;
	private TextView deliveryFee;
	private TextView realPrice;
	private TextView voucherPirce;

	private AsyncImageLoaderUtil imageLoaderUtil;
	private LinearLayout layout;

	private LinearLayout layoutUp;
	private LinearLayout layoutEvaluate;
	private TextView memos;

	private String orderId;
	private String sid;

	private ImageView itemImg;
	private TextView itemTitle;
	private TextView itemType;
	private TextView itemPrice;
	private TextView itemNum;
	private View line;

	/**
	 * Latest parsed order response; replaced on each successful load before setView runs.
	 */
	private UserOrderDetailsBean bean;

	/**
	 * First entry of bean.info, set by setView; all button handlers and follow-up requests read
	 * their order id and amounts from it.
	 */
	private UserOrderInfoBean.Info info;

	private LinearLayout btnLayout;

	/**
	 * Created anew on each tap of the pay button.
	 */
	private PayForHelper payForHelper;// 微信支付

    private HorizontalScrollView scrollView;

	/**
	 * Set in setView when a goods row has goods_type "2"; while it is true, the buy-again button
	 * is not added.
	 */
	private boolean isSeckill;

	/**
	 * Own refund-dialog callback and the one it displaced, kept so onDestroy can hand the static
	 * slot back.
	 */
	private OrderRefundDiaLog.OnDataChanged dataChanged, oldDataChanged;

	/**
	 * Static flag this screen sets to true after it changed the order: delete, close, add to cart,
	 * or a reload triggered by the refund or evaluation flags.
	 */
	public static boolean isChange = false;
	
	/**
	 * A message with what == 1 reloads the order without the loading animation; onStart and the
	 * confirm-receipt success handler post it, so the reload runs after the current callback
	 * returns.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {			
			switch (msg.what) {
			case 1:
				Loger.e("", "更新页面");
				requesHttp(false);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android rejects window feature requests once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user_order_details);
		
		// Views are bound before initData, because initData starts the request whose callback
		// writes into them.
		initView();
		initData();
		
		// The callback is stored in a static field of OrderRefundDiaLog. Each new instance of this
		// screen replaces the previous one's callback and hands it back when it is destroyed.
		oldDataChanged = OrderRefundDiaLog.onDataChanged;
		OrderRefundDiaLog.onDataChanged = dataChanged = new OrderRefundDiaLog.OnDataChanged() {
			@Override
			public void onEduDateChanged() {
				
			}
			
			@Override
			public void onDataChanged() {
				requesHttp(false);
			}
		};		

	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs when the user comes back from the refund dialog activity; if that screen
		// raised its flag, the order is reloaded, the flag is consumed and this screen marks
		// itself changed.
		if(OrderRefundDiaLog.isChange){
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
			OrderRefundDiaLog.isChange = false;	
			UserOrderDetailsActivity.isChange = true;
		}
		
		// Same consume-and-reload step for changes reported by the evaluation screen.
		if(UserOrderEvaluateInfoActivity.isChange){
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
			UserOrderEvaluateInfoActivity.isChange = false;	
			UserOrderDetailsActivity.isChange = true;
		}
	}

	@Override
	protected void onDestroy() {
		// Restore only if the slot still holds this instance's callback; if a newer instance has
		// replaced it, that one is left in place.
		if (OrderRefundDiaLog.onDataChanged == dataChanged) {
			OrderRefundDiaLog.onDataChanged = oldDataChanged;
		}
		super.onDestroy();
	}

	@Override
	protected void initView() {
		
		userTitleView = (UserTitleView) findViewById(R.id.user_title);
		userTitleView.setTitle("订单详情");

		oid = (TextView) findViewById(R.id.user_order_details_oid);
		time = (TextView) findViewById(R.id.user_order_details_time);
		orderPrice = (TextView) findViewById(R.id.user_order_details_order_price);
		date = (TextView) findViewById(R.id.user_order_details_date);
		userName = (TextView) findViewById(R.id.user_order_details_user_name);
		userTel = (TextView) findViewById(R.id.user_order_details_user_tel);
		userAddress = (TextView) findViewById(R.id.user_order_details_user_address);
		name = (TextView) findViewById(R.id.user_order_details_name);

		payType = (TextView) findViewById(R.id.user_order_details_pay_type);
		orderStatus = (TextView) findViewById(R.id.user_order_details_order_status);

		payStatus = (TextView) findViewById(R.id.user_order_details_pay_status);
		totalPrice = (TextView) findViewById(R.id.user_order_details_total_price);
		discountPrice = (TextView) findViewById(R.id.user_order_details_discount_price);
		deliveryFee = (TextView) findViewById(R.id.user_order_details_delivery_fee);
		realPrice = (TextView) findViewById(R.id.user_order_details_real_price);
		voucherPirce = (TextView) findViewById(R.id.user_order_details_voucher_price);
		// Loads goods images into each row's ImageView in setView.
		imageLoaderUtil = new AsyncImageLoaderUtil(this);

		layout = (LinearLayout) findViewById(R.id.user_order_details_good_list);
		
		layoutUp = (LinearLayout) findViewById(R.id.order_evaluate_layout_up);
		layoutEvaluate = (LinearLayout) findViewById(R.id.order_evaluate_layout);
		memos = (TextView) findViewById(R.id.order_memos);
		
		btnLayout = (LinearLayout) findViewById(R.id.order_details_btn_layout);
		
		scrollView = (HorizontalScrollView) findViewById(R.id.scrollView);
	}

	@Override
	protected void initEvent() {
	}

	@Override
	protected void initData() {
		// 接收order_id
		orderId = getIntent().getStringExtra("orderId");
		sid = getIntent().getStringExtra("sid");
		
		requesHttp(true);
	}

	/**
	 * Left empty; all loads go through the boolean overload below.
	 */
	@Override
	protected void requesHttp() {
		
	}
	
	/**
	 * isAnimation is true only for the first load from initData; reloads pass false and use
	 * startRequestWithoutAnimation. If parsing throws or yields null, the callback returns and the
	 * previously shown data stays on screen.
	 */
	private void requesHttp(boolean isAnimation){
		UserOrderDetailsRequest request = new UserOrderDetailsRequest(this);
		request.order_id = orderId;
		request.sid = sid;
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				try{
					bean = gson.fromJson(jsonObject.toString(), UserOrderDetailsBean.class);
				}catch(Exception e){
					e.printStackTrace();	
					return;
				}
				if(bean == null){
					return;
				}
				
				setView();
				
			}
			
			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
			}
		});
		
		if(isAnimation){
			request.startRequest();
		}else{			
			request.startRequestWithoutAnimation();
		}
	}

	private void setView() {
		
		// Precondition: bean.info has at least one entry; only the first one is shown.
		info = bean.info.get(0);
		// Both containers are cleared so that a reload rebuilds the goods rows and buttons instead
		// of appending to the old ones.
		layout.removeAllViews();
		btnLayout.removeAllViews();
		
		oid.setText(info.oid);
		// createtime must have at least 11 characters. The view held in time gets the first ten
		// characters and the one in date gets everything from index 11. For a value shaped
		// "YYYY-MM-DD hh:mm:ss" that gives "YYYY-MM-DD" and "hh:mm:ss".
		time.setText(info.createtime.substring(0, 10));
		date.setText(info.createtime.substring(11));
		orderPrice.setText("￥" + info.count_price );
		userName.setText(info.username);
		userTel.setText(info.tel);
		userAddress.setText(info.address);
		name.setText(info.shop_name);
		orderStatus.setText(info.order_status_name);
		
		for (int i = 0; i < info.goods_info.size(); i++) {
			View view = View.inflate(this, R.layout.item_order_good_list, null);
			// Only the last goods row hides its separator line.
			if(i == info.goods_info.size() - 1 ){
				line = view.findViewById(R.id.item_order_good_list_line);
				line.setVisibility(View.GONE);
			}
			itemImg = (ImageView) view.findViewById(R.id.item_order_good_list_img);
			itemTitle = (TextView) view.findViewById(R.id.item_order_good_list_title);
			itemType = (TextView) view.findViewById(R.id.item_order_good_list_type);
			itemPrice = (TextView) view.findViewById(R.id.item_order_good_list_price);
			itemNum = (TextView) view.findViewById(R.id.item_order_good_list_num);
			
			itemTitle.setText(info.goods_info.get(i).title);
			itemPrice.setText(info.goods_info.get(i).price);
			itemNum.setText("数量: " + info.goods_info.get(i).buynum);
			if(info.goods_info.get(i).goods_type.equals("2")){
				isSeckill = true;	
			}
			
			// For goods_type "3", brand, category and image come from res_id's text form, read as
			// comma-separated key=value pairs. Each value runs from just after "key=" to the next
			// comma after the key. For example "brandNameList=A, productCategoryNameList=B,
			// goodsImgList=u, ..." gives "A", "B" and "u". If a key has no comma after it, indexOf
			// returns -1 and substring throws; the catch then leaves that row's image and type
			// text unset.
			if(info.goods_info.get(i).goods_type.equals("3")){
				// res_id为键值对文本，从中截取品牌、分类和图片
				try{
					Loger.e("", "res_id--" + info.goods_info.get(i).res_id.toString());
					String resId = info.goods_info.get(i).res_id.toString();
					
					String brandNameList = resId.substring(resId.indexOf("brandNameList=")+"brandNameList=".length(), resId.indexOf(",", resId.indexOf("brandNameList=")));
					String productCategoryNameList = resId.substring(resId.indexOf("productCategoryNameList=")+"productCategoryNameList=".length(), resId.indexOf(",", resId.indexOf("productCategoryNameList=")));
					String goodsImgList = resId.substring(resId.indexOf("goodsImgList=")+"goodsImgList=".length(), resId.indexOf(",", resId.indexOf("goodsImgList=")));
					
					imageLoaderUtil.SetAsyncImage(goodsImgList, itemImg);
					itemType.setText("品牌: " + brandNameList + "  " + "分类: " + productCategoryNameList);
				}catch(Exception e){
					Loger.e("", "解析异常了");
				}
			}else{
				itemType.setText("品牌: " + info.goods_info.get(i).brand_name + "  "
						+ "分类: " + info.goods_info.get(i).product_category_name);
				imageLoaderUtil.SetAsyncImage(info.goods_info.get(i).coverpath, itemImg);				
			}

			layout.addView(view);

		}
		
		// Voucher and discount are shown as deductions and delivery as an addition; the values are
		// displayed as the server sends them, with no arithmetic here.
		payStatus.setText(info.pay_type_name);
		totalPrice.setText("￥" + info.goods_amount);
		voucherPirce.setText("-￥" + info.rule_amount);
		discountPrice.setText("-￥" + info.discount_price);
		deliveryFee.setText("+￥" + info.delivery_fee);
		realPrice.setText("￥" + info.pay_amount);
		
		Loger.e("", "order_" + info.order_memos);
		
		// The memo block is shown only for non-empty text that is not the literal "null";
		// otherwise the layouts keep the visibility set in the layout XML.
		if (info.order_memos != null && !info.order_memos.equals("") && !info.order_memos.equals("null")) {
			Loger.e("", "order_memos");
			layoutUp.setVisibility(View.VISIBLE);
			layoutEvaluate.setVisibility(View.VISIBLE);
			memos.setText(info.order_memos);
		}
		
		//“再次购买”
		if(!isSeckill){
			setRole(12);
		}
		
		// Buttons appear in the order setRole is called. For example, order_status "2" on a
		// non-seckill order yields buy-again, pay, then cancel.
		if (info.order_status.equals("1")) {
			setRole(1);
		}else if(info.order_status.equals("2")){
			setRole(2);
			setRole(1);
		}else if(info.order_status.equals("3")){
			// 若pay_type=1，显示“取消订单”按钮
			if(info.pay_type.equals("1")){
				setRole(1);
			}else{
				//pay_status=2 且 is_refund=1，“退款”
				if(info.pay_status.equals("2") && info.is_refund == 1){
					setRole(3);
				}else if(info.pay_status.equals("3") || info.pay_status.equals("4") || info.pay_status.equals("5")
						 || info.pay_status.equals("6") ){
					//pay_status=3~6，“查看退款详情”
					setRole(4);					
				}
			}
		}else if(info.order_status.equals("4")){
			// Status "4" adds only the storage button, after buy-again.
			setRole(9);
		}else if(info.order_status.equals("5")){
			//pay_type不为1
			if(!info.pay_type.equals("1")){
				setRole(10);
				//pay_status=2 且 is_refund=1，“退款”
				if(info.pay_status.equals("2") && info.is_refund == 1){
					setRole(3);
				}else if(info.pay_status.equals("3") || info.pay_status.equals("4") || info.pay_status.equals("5")
						 || info.pay_status.equals("6") ){
					//pay_status=3~6，“查看退款详情”
					setRole(4);					
				}
				
				//delivery_status=4 且 is_return_goods=1，“退货”按钮。否则，delivery_status=5~8，显示“查看退货进度”
				if(info.delivery_status.equals("4") && info.is_return_goods == 1){
					setRole(5);
				}else if(info.delivery_status.equals("5") || info.delivery_status.equals("6") || info.delivery_status.equals("7")
						 || info.delivery_status.equals("8") ){
					setRole(6);
				}	
								
			}else{
				// With pay_type "1", only pay_status "1" adds a pay button here.
				if(info.pay_status.equals("1")){
					setRole(2);	
				}
				
			}
			// Every status-5 order gets the logistics button last, whatever its pay type.
			setRole(7);
		}else if(info.order_status.equals("6")){
			//is_comment=0 ，“评价”
			if(info.is_comment.equals("0")){
				setRole(8);
			}
			//pay_status=2 且 delivery_status=4 且 is_refund=1，“退款”
			if(info.pay_status.equals("2") && info.delivery_status.equals("4") && info.is_refund == 1){
				setRole(3);
			}			
			//pay_status=3~6，“查看退款详情”
			if(info.pay_status.equals("3") || info.pay_status.equals("4") || info.pay_status.equals("5")
					 || info.pay_status.equals("6") ){
				setRole(4);					
			}
			//delivery_status=4 且 pay_status=2 且 is_return_goods=1，“退货”按钮。否则，delivery_status=5~8，显示“查看退货进度”
			if(info.delivery_status.equals("4") && info.pay_status.equals("2") && info.is_return_goods == 1){
				setRole(5);
			}else if(info.delivery_status.equals("5") || info.delivery_status.equals("6") || info.delivery_status.equals("7")
					 || info.delivery_status.equals("8") ){
				setRole(6);
			}	
		}
		
		// The 99 check and the 90/98 check are separate if statements rather than else branches;
		// each compares order_status to a different value, so at most one chain adds buttons.
		if(info.order_status.equals("99")){
			// parseInt throws NumberFormatException if delivery_status is not a decimal integer,
			// and it runs here before any button is added.
			Loger.e("", "99---"+Integer.parseInt(info.delivery_status)+"---"+info.delivery_status);
			//pay_status=4~6而且delivery_status小于5,显示退款详情按钮
			if((info.pay_status.equals("4") || info.pay_status.equals("5") || info.pay_status.equals("6"))
					&& Integer.parseInt(info.delivery_status)<5){
				setRole(4);
			}
			//delivery_status=6~8，显示退货进度按钮
			if(info.delivery_status.equals("6") || info.delivery_status.equals("7") || info.delivery_status.equals("8")){
				setRole(6);
			}	
			//显示“删除订单”按钮
			setRole(11);
		}
		
		// Closed orders with these statuses get only the delete button, after buy-again.
		if(info.order_status.equals("90") || info.order_status.equals("98")){
			setRole(11);
		}
	}

	/**
	 * 类型   1.取消订单   4.查看退款详情 5.退货  6.查看退货进度 7.查看物流
	 *		8. 评价    9.查看仓储    10.确认收货   2.付款   3.退款  11.删除  12.再次购买
	 * @param type
	 */
	private void setRole(int type){
		// Each call builds a new TextView with wrap-content size and 20-pixel side margins. A type
		// outside 1 to 12 matches no case and adds nothing. Types 1 and 11 use the grey frame
		// style; all the others are red.
		LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.setMargins(20, 0, 20, 0);
		switch(type){
		case 1:
			//取消订单
			TextView cancel = new TextView(mContext);
			cancel.setText("取消订单");
			cancel.setBackgroundResource(R.drawable.button_personal_center_flame_grey);
			cancel.setGravity(Gravity.CENTER);
			cancel.setTextColor(getResources().getColor(R.color.grey));
			cancel.setLayoutParams(lp);
			cancel.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					// The dialog is kept in diadog because OrderCancelRequest later reads the
					// reason from it and dismisses it. Both of its buttons go to the shared
					// clickListener.
					diadog = new OrderCancelDiaLog(mContext);
					diadog.setOnPositiveListener(clickListener);
					diadog.setOnNegativeListener(clickListener);
				}
				
			});
			btnLayout.addView(cancel);
			break;
		case 2:
			//付款
			TextView pay = new TextView(mContext);
			pay.setText("付款");
			pay.setBackgroundResource(R.drawable.button_personal_center_red);
			pay.setGravity(Gravity.CENTER);
			pay.setTextColor(getResources().getColor(R.color.white));
			pay.setLayoutParams(lp);
			pay.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					
					// Pays with the cached sid, the order's only_order value and pay_amount from
					// the loaded info.
					payForHelper = new PayForHelper(mContext);
					payForHelper.setParamters(cache.getSid(mContext), info.only_order, info.pay_amount);
					payForHelper.payFor();
				}
				
			});
			btnLayout.addView(pay);
			break;
		case 3:
			//退款
			TextView refund = new TextView(mContext);
			refund.setText("退款");
			refund.setBackgroundResource(R.drawable.button_personal_center_red);
			refund.setGravity(Gravity.CENTER);
			refund.setTextColor(getResources().getColor(R.color.white));
			refund.setLayoutParams(lp);
			refund.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					// The refund dialog is started as an activity; type 0 here and type 1 for
					// returns select the mode. Coming back triggers a reload through onStart or
					// the static callback.
					Intent intent = new Intent(mContext, OrderRefundDiaLog.class);
					intent.putExtra("type", 0);
					intent.putExtra("orderId", info.id);
					Loger.e("", "-orderId-" + info.id);
					startActivity(intent);
				}
				
			});
			btnLayout.addView(refund);
			break;
		case 4:
			//退款详情
			TextView checkRefund = new TextView(mContext);
			checkRefund.setText("   查看退款详情   ");
			checkRefund.setBackgroundResource(R.drawable.button_personal_center_red);
			checkRefund.setGravity(Gravity.CENTER);
			checkRefund.setTextColor(getResources().getColor(R.color.white));
			checkRefund.setLayoutParams(lp);
			checkRefund.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					// Fetches refund details for info.id and shows them in a CheckRefundDiaLog.
					checkRefundRequest();
				}
				
			});
			btnLayout.addView(checkRefund);
			break;
		case 5:
			//退货
			TextView salesReturn = new TextView(mContext);
			salesReturn.setText("退货");
			salesReturn.setBackgroundResource(R.drawable.button_personal_center_red);
			salesReturn.setGravity(Gravity.CENTER);
			salesReturn.setTextColor(getResources().getColor(R.color.white));
			salesReturn.setLayoutParams(lp);
			salesReturn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, OrderRefundDiaLog.class);
					intent.putExtra("type", 1);
					intent.putExtra("orderId", info.id);
					Loger.e("", "-orderId-" + info.id);
					startActivity(intent);
				}
				
			});
			btnLayout.addView(salesReturn);
			break;
		case 6:
			//查看退货进度
			TextView checkSalesReturn = new TextView(mContext);
			checkSalesReturn.setText("   查看退货进度   ");
			checkSalesReturn.setBackgroundResource(R.drawable.button_personal_center_red);
			checkSalesReturn.setGravity(Gravity.CENTER);
			checkSalesReturn.setTextColor(getResources().getColor(R.color.white));
			checkSalesReturn.setLayoutParams(lp);
			checkSalesReturn.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					salesReturnRequest();
				}
				
			});
			btnLayout.addView(checkSalesReturn);
			break;
		case 7:
			//查看物流
			TextView checkLogistics = new TextView(mContext);
			checkLogistics.setText("查看物流");
			checkLogistics.setBackgroundResource(R.drawable.button_personal_center_red);
			checkLogistics.setGravity(Gravity.CENTER);
			checkLogistics.setTextColor(getResources().getColor(R.color.white));
			checkLogistics.setLayoutParams(lp);
			checkLogistics.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					// The logistics and storage buttons both use CheckLogisticsDiaLog, filled by
					// setMessage here and by setDepot for storage.
					checkLogisticsDiadog = new CheckLogisticsDiaLog(mContext);
					checkLogisticsDiadog.setMessage(info.oid, info.createtime, info.delivery_number, info.delivery_company_name);
				}
				
			});
			btnLayout.addView(checkLogistics);
			break;
		case 8:
			//去评价
			TextView evaluate = new TextView(mContext);
			evaluate.setText("评价");
			evaluate.setBackgroundResource(R.drawable.button_personal_center_red);
			evaluate.setGravity(Gravity.CENTER);
			evaluate.setTextColor(getResources().getColor(R.color.white));
			evaluate.setLayoutParams(lp);
			evaluate.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					// Passes the order's own id and sid from the response, not the intent extras.
					Intent intent = new Intent(mContext, UserOrderEvaluateListActivity.class);
					intent.putExtra("orderId", info.id);
					intent.putExtra("sid", info.sid);
					startActivity(intent);
				}
				
			});
			btnLayout.addView(evaluate);
			break;
		case 9:
			//查看仓储
			TextView storage = new TextView(mContext);
			storage.setText("查看仓储");
			storage.setBackgroundResource(R.drawable.button_personal_center_red);
			storage.setGravity(Gravity.CENTER);
			storage.setTextColor(getResources().getColor(R.color.white));
			storage.setLayoutParams(lp);
			storage.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					checkLogisticsDiadog = new CheckLogisticsDiaLog(mContext);
					checkLogisticsDiadog.setDepot(info.oid, info.stock_name, info.stock_up_time, info.stocker);
				}
				
			});
			btnLayout.addView(storage);
			break;
		case 10:
			//确认收货
			TextView goodsConfirm = new TextView(mContext);
			goodsConfirm.setText("确认收货");
			goodsConfirm.setBackgroundResource(R.drawable.button_personal_center_red);
			goodsConfirm.setGravity(Gravity.CENTER);
			goodsConfirm.setTextColor(getResources().getColor(R.color.white));
			goodsConfirm.setLayoutParams(lp);
			goodsConfirm.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					// The positive button goes to clickListener, whose prompt_confirm branch sends
					// OrderConfirmRequest.
					promptDiaLog = new PromptDiaLog(mContext);
					promptDiaLog.setMessage("确认收货", "收货后您的钱将打入卖方账号");
					promptDiaLog.setBtn("确认收货");
					promptDiaLog.setOnPositiveListener(clickListener);
				}
				
			});
			btnLayout.addView(goodsConfirm);
			break;
		case 11:
			//删除订单
			TextView orderDelete = new TextView(mContext);
			orderDelete.setText("删除订单");
			orderDelete.setBackgroundResource(R.drawable.button_personal_center_flame_grey);
			orderDelete.setGravity(Gravity.CENTER);
			orderDelete.setTextColor(getResources().getColor(R.color.grey));
			orderDelete.setLayoutParams(lp);
			orderDelete.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					// The delete prompt uses its own inline listener rather than the shared
					// clickListener.
					promptDiaLog = new PromptDiaLog(mContext);
					promptDiaLog.setMessage("提示", "您确定要删除这个订单吗?");
					promptDiaLog.setBtn("确定");
					promptDiaLog.setOnPositiveListener(new OnClickListener(){
						@Override
						public void onClick(View v) {
							orderDeleteRequest();								
						}
					});
				}
				
			});
			btnLayout.addView(orderDelete);
			break;
		case 12:
			//再次购买
			TextView addCart = new TextView(mContext);
			addCart.setText("再次购买");
			addCart.setBackgroundResource(R.drawable.button_personal_center_red);
			addCart.setGravity(Gravity.CENTER);
			addCart.setTextColor(getResources().getColor(R.color.white));
			addCart.setLayoutParams(lp);
			addCart.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					
					addCardResquest();
					
					
				}
				
			});
			btnLayout.addView(addCart);
			break;
		}		
	};

	/**
	 * On success the prompt is dismissed, isChange is set and the screen finishes; a failure does
	 * nothing beyond the base callback.
	 */
	private void orderDeleteRequest(){
		
		UserOrderDeleteRequest request = new UserOrderDeleteRequest(mContext);
		request.user_id = cache.getUid(mContext);
		request.order_id = info.id;
		
		request.setHttpCmdCallback(new HttpCmdCallBack() {
        	@Override
        	public void onSuccess(Header[] headers, JSONObject jsonObject) {
        		super.onSuccess(headers, jsonObject);
        		
        		Toast.makeText(mContext, "订单删除成功", Toast.LENGTH_SHORT).show();
        		promptDiaLog.dismiss();
        		
        		UserOrderDetailsActivity.isChange = true;
        		
        		finish();
        		
        	}
        	
        	@Override
        	public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
        		super.onFailure(headers, responseBody, error);
        	}
        	
        });
        
		request.startRequest();
	}
	
	/**
	 * Shared by the refund-details and return-progress handlers; each success creates a new
	 * dialog.
	 */
	CheckRefundDiaLog checkRefundDiadog;
	private void checkRefundRequest(){

		UserRefundDetailsRequest request = new UserRefundDetailsRequest(mContext);
		request.user_id = cache.getUid(mContext);
		request.order_id = info.id;
		
		request.setHttpCmdCallback(new HttpCmdCallBack() {
        	@Override
        	public void onSuccess(Header[] headers, JSONObject jsonObject) {
        		super.onSuccess(headers, jsonObject);
        		
        		UserRefundDetailsBean bean = new UserRefundDetailsBean();
        		
        		try{ 			
        			bean = gson.fromJson(jsonObject.toString(), UserRefundDetailsBean.class);
        		}catch(Exception e){
        			e.printStackTrace();
        		}
        		
        		// is_received "1" shows 是 and any other value shows 否. result "0" shows 失败, "1"
        		// shows 成功, and anything else shows 未受理.
        		checkRefundDiadog = new CheckRefundDiaLog(mContext);
        		String is_received;
        		if(bean.info.is_received.equals("1")){
        			is_received = "是";
        		}else{
        			is_received = "否";        			
        		}
        		
        		String result;
        		if(bean.info.result.equals("0")){
        			result = "失败";
        		}else if(bean.info.result.equals("1")){
        			result = "成功";
        		}else{
        			result = "未受理";
        		}
        		
        		checkRefundDiadog.setMessage(bean.info.oid, bean.info.refund_time, bean.info.refund_reason, 
        				bean.info.refund_amount, bean.info.result_memo, is_received, result);
        	}
        	
        	@Override
        	public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
        		super.onFailure(headers, responseBody, error);
        	}
        	
        });
        
		request.startRequest();
		
	}
	
	private void salesReturnRequest(){

		UserSalesReturnDetailsRequest request = new UserSalesReturnDetailsRequest(mContext);
		request.user_id = cache.getUid(mContext);
		request.order_id = info.id;
		
		request.setHttpCmdCallback(new HttpCmdCallBack() {
        	@Override
        	public void onSuccess(Header[] headers, JSONObject jsonObject) {
        		super.onSuccess(headers, jsonObject);
        		
        		UserSalesReturnDetailsBean bean = new UserSalesReturnDetailsBean();
        		
        		try{ 			
        			bean = gson.fromJson(jsonObject.toString(), UserSalesReturnDetailsBean.class);
        		}catch(Exception e){
        			e.printStackTrace();
        		}
        		
        		checkRefundDiadog = new CheckRefundDiaLog(mContext);
        		
        		// Unlike the refund flow, untreated status here must be exactly "99"; any other
        		// unmatched value leaves result empty.
        		String result = "";
        		if(bean.info.result.equals("0")){
        			result = "失败";
        		}else if(bean.info.result.equals("1")){
        			result = "成功";
        		}else if(bean.info.result.equals("99")){
        			result = "未受理";
        		}
        		
        		checkRefundDiadog.setSalesReturnMessage(bean.info.oid, bean.info.return_goods_time, bean.info.return_goods_reason, 
        				bean.info.refund_amount, bean.info.result_memo, result);
        	}
        	
        	@Override
        	public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
        		super.onFailure(headers, responseBody, error);
        	}
        	
        });
        
		request.startRequest();
		
	}
	
	/**
	 * Receipt confirmation keeps the screen open and reloads through the handler, so the buttons
	 * are rebuilt for the new status.
	 */
	private void OrderConfirmRequest(){
		
		OrderConfirmGoodRequest request = new OrderConfirmGoodRequest(mContext);
		request.user_id = cache.getUid(mContext);
		request.order_id = info.id;
		request.setHttpCmdCallback(new HttpCmdCallBack() {
        	@Override
        	public void onSuccess(Header[] headers, JSONObject jsonObject) {
        		super.onSuccess(headers, jsonObject);
        		
        		Toast.makeText(mContext, "您成功确认收货!", Toast.LENGTH_SHORT).show();
        		promptDiaLog.dismiss();
        		
        		Message message = new Message();
 				message.what = 1;
 				handler.sendMessage(message);
        	}
        	
        	@Override
        	public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
        		super.onFailure(headers, responseBody, error);
        	}
        	
        });
        
		request.startRequest();
	}
	
	/**
	 * The cancel reason is read from diadog when the request is built, so diadog must be the
	 * dialog opened by the cancel button.
	 */
	private void OrderCancelRequest(){
		
		UserOrderCloseRequest request = new UserOrderCloseRequest(mContext);
		request.user_id = cache.getUid(mContext);
		request.order_id = info.id;
		// getCancelReason is read on the same diadog that the success handler later dismisses.
		request.cancel_reason = diadog.getCancelReason();
		request.setHttpCmdCallback(new HttpCmdCallBack() {
        	@Override
        	public void onSuccess(Header[] headers, JSONObject jsonObject) {
        		super.onSuccess(headers, jsonObject);
        		
        		Toast.makeText(mContext, "订单关闭成功！", Toast.LENGTH_SHORT).show();
        		diadog.dismiss();
        		
        		UserOrderDetailsActivity.isChange = true;
        		finish();
        		
        	}
        	
        	@Override
        	public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
        		super.onFailure(headers, responseBody, error);
        	}
        	
        });
        
		request.startRequest();
	}
	
	/**
	 * Dialog fields are shared between the button handlers that open them and the request
	 * callbacks that dismiss them.
	 */
	OrderCancelDiaLog diadog;
	PromptDiaLog promptDiaLog;
	CheckLogisticsDiaLog checkLogisticsDiadog;
	
	/**
	 * One listener serves both the cancel dialog and the confirm-receipt prompt and dispatches on
	 * the clicked view's id. dialog_tv_cancel only dismisses, dialog_tv_confirm closes the order,
	 * and prompt_confirm confirms receipt.
	 */
	private OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.dialog_tv_cancel:
				diadog.dismiss();
				break;
				
			case R.id.dialog_tv_confirm:
				//确定
				Loger.e("", "确定--" + info.id);
				Loger.e("", "reason--" + diadog.getCancelReason());
				OrderCancelRequest();
				break;
				
			case R.id.prompt_confirm:
				OrderConfirmRequest();
				break;

			}
		}
	};
	
	/**
	 * Uses orderId from the intent rather than info.id. On success it reads cart_id and opens the
	 * shopping cart with it. If cart_id is missing, the JSONException is caught and no toast or
	 * navigation happens.
	 */
	private void addCardResquest(){
		OrderGoodsAddToCartRequest addToCartRequest = new OrderGoodsAddToCartRequest(this);
		addToCartRequest.uid = cache.getUid(this);
		addToCartRequest.order_id = orderId;
		
		addToCartRequest.setHttpCmdCallback(new HttpCmdCallBack() { 
            @Override
            public void onSuccess(Header[] headers, JSONObject jsonObject) { 
                super.onSuccess(headers, jsonObject);
                try {
					String cartId = jsonObject.getString("cart_id");
					
					Toast.makeText(UserOrderDetailsActivity.this, "已成功加入购物车!", Toast.LENGTH_SHORT).show();
					UserOrderDetailsActivity.isChange = true;
					
					Intent intent = new Intent(mContext, ShoppingCartActivity.class);
					intent.putExtra("cartId", cartId);
					startActivity(intent);
				} catch (JSONException e) {
					e.printStackTrace();
				}                
            } 
             
            @Override
            public void onFailure(Header[] headers, byte[] responseBody,
            		Throwable error) {
            	super.onFailure(headers, responseBody, error);
            }
        
        });
        
        addToCartRequest.startRequest();
	};
}
