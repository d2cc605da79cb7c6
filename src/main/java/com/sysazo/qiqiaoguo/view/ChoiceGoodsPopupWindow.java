/*
 * A bottom popup for choosing a goods variant and a quantity, then either adding the item to the
 * cart or buying it at once. The constructor inflates and sets up the popup, then calls initView,
 * getCartId, initData and initEvent in that order; initData and initEvent use views found in
 * initView, so that order must hold. The attribute adapter posts "attributeId_valueId" messages to
 * handler, which rebuilds the combined value key and matches it against price_list to refresh
 * price, stock and the request fields. Both action buttons reach requesHttp, which posts to the
 * cart service and then opens settlement or reports the new cart count to handler2.
 */
package com.sysazo.qiqiaoguo.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.activity.SettlementActivity;
import com.sysazo.qiqiaoguo.activity.UserLoginActivity;
import com.sysazo.qiqiaoguo.adapter.DetilePopListViewAdapter;
import com.sysazo.qiqiaoguo.bean.AddCartBean;
import com.sysazo.qiqiaoguo.bean.CartIdV2Bean;
import com.sysazo.qiqiaoguo.bean.GoodsInfo2Bean;
import com.sysazo.qiqiaoguo.bean.GoodsInfoBean;
import com.sysazo.qiqiaoguo.bean.SearchTple;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.request.CartAddV2Request;
import com.sysazo.qiqiaoguo.util.FontsOverride;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.util.StringUtil;
import com.sysazo.qiqiaoguo.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

public class ChoiceGoodsPopupWindow extends PopupWindow implements View.OnClickListener {
	private Intent intent;
	private ImageButton cancleImgView = null;
	private AddCartBean cartBean = null;
	private Typeface face = null;
	private AsyncImageLoaderUtil imageLoaderUtil = null;
	private TextView nowPriceTview = null;
	private TextView blockTview = null;
	private TextView reduceTview = null;
	private TextView addTview = null;
	private TextView goodsnumTview = null;
	private TextView buynow_dialog = null;
	private ImageView goodsPicImgView;
	private TextView shoppingCart_dialog= null;
	private TextView type_textview = null;
	private Context context = null;
	private SearchTple goodsInfo = null;
	private GoodsInfoBean goodsInfoBean = null;
	private GoodsInfo2Bean goodsInfo2Bean = null;
	private DetilePopListViewAdapter gridAdapter = null;
	private int indexDetail = 0;
	private double goodsPrice = 0;
	private ExpandableListView detail_MylistVIEW = null;
	private Map<String, String> typeMap = new HashMap<String, String>();
	private String []typeStrAry = null;
	private Boolean hasEmpty = false;
	private String selectedType  = "";
	private List<GoodsInfoBean.Price_List>price_list = null;
	private Handler handler2 = new Handler();
	private String goods_id = "";
	private String goods_type = "";
	private String number = "1";
	private String sid = "";
	private String img = "";
	private String title = "";
	private String price = "";
	private String UID = "";
	private SharePreferencesCache cache = new SharePreferencesCache();
	private CartIdV2Bean cartIdBean =null;
	private int cartID = 0;
	private String cart_num="";
	/**
	 * Receives what 0 from the adapter; obj carries an attribute id and a value id joined by "_".
	 * The value is stored under its attribute in typeMap, and the key is rebuilt from scratch on
	 * each selection.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 0) {
				selectedType="";
				String obj = (String) msg.obj;
				Loger.e("obj", obj);
				typeStrAry = obj.split("_");
				typeMap.put(typeStrAry[0], typeStrAry[1]);
				hasEmpty = false;
				// typeMap keys were filled from attr_price_list in initData, so indexing that list
				// by i up to typeMap.size() follows the attribute order when attribute ids are
				// distinct.
				for (int i = 0; i < typeMap.size(); i++) {
					if (typeMap.get(goodsInfoBean.attr_price_list.get(i).attribute_id).equals("")) {
						hasEmpty = true;
					}
				}
				for (int i = 0; i < typeMap.size(); i++) {
					// Joins value ids in attribute order with a trailing "_", e.g. attributes A=5
					// and B unset give "5__", trimmed below to "5_".
					selectedType = selectedType+ typeMap.get(goodsInfoBean.attr_price_list.get(i).attribute_id) + "_";
				}

				selectedType= selectedType.substring(0, selectedType.length() - 1);
				Loger.e("selectedType", selectedType);
				// A leading "_" means the first attribute has no value yet; it is borrowed from
				// the first price entry, e.g. "_7" with price_list[0] "3_9" becomes "3_7".
				if(selectedType.startsWith("_")){
					if(goodsInfoBean!=null){
						String []type = goodsInfoBean.price_list.get(0).attr_value_id.split("_");
						selectedType= type[0]+selectedType;
						}
					}
				if (goodsInfoBean!= null) {
					for (int i = 0; i < goodsInfoBean.price_list.size(); i++) {
						
						Loger.e("loger", selectedType+"　　"+goodsInfoBean.price_list.get(i).attr_value_id);

						// Needs an exact match with a price entry's attr_value_id; if none
						// matches, the shown price, stock and stored fields keep their previous
						// values.
						if (selectedType.equals(goodsInfoBean.price_list.get(i).attr_value_id)) {
							nowPriceTview.setText(goodsInfoBean.price_list.get(i).terrace_price);
							type_textview.setText("请选择  型号  " + title + "型号");
							blockTview.setText(goodsInfoBean.price_list.get(i).number);
							goods_id = goodsInfoBean.price_list.get(i).id+"";
							goods_type = goodsInfoBean.info.goods_type_id+"";
							// Taken from the count view so a variant change keeps the quantity
							// already chosen.
							number = goodsnumTview.getText().toString().trim(); //获取当前选择的商品数量
							img = goodsInfoBean.bannerList.get(0).ori_img;//获取当前的商品图片
							title = goodsInfoBean.info.title+"";//获取当前的商品名称
							price = goodsInfoBean.price_list.get(i).terrace_price;//获取当前的商品价格
						}
					}
				}

			}

		};
	};
	private View mMenuView;

	/**
	 * context must be an Activity, since the cancel and outside-touch handlers cast it to reach
	 * its window. handler2 receives a what 3 message carrying the new cart count after a
	 * successful add to cart.
	 */
	public ChoiceGoodsPopupWindow(final Activity context, View.OnClickListener itemsOnClick, GoodsInfoBean goodsInfoBean,SearchTple goodsInfo,
			GoodsInfo2Bean goodsInfo2Bean,String UID,int cartID,Handler handler2) {
		super(context);
		this.context = context;
		this.goodsInfoBean = goodsInfoBean;
		this.goodsInfo = goodsInfo;
		this.goodsInfo2Bean = goodsInfo2Bean;
		this.UID = UID;
		this.handler2 = handler2;
		face = FontsOverride.setFont(this.context, "fonts/dfpshaonvw5.ttc"); // 设置字体
		// 找到PopWindow等布局对象
		mMenuView = LayoutInflater.from(context).inflate(R.layout.alert_dialog_buygoods,
				null);
	
		final Window window = context.getWindow();  
		// Hides the host window's navigation bar while the popup is built.
		window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

		// 设置DetailPopWindow等布局
		this.setContentView(mMenuView); 
		// 设置DetailPopWindow等显示形式
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// initView runs later and sets the height to WRAP_CONTENT, which is the value in effect
		// when the popup is shown.
		this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		// Semi-transparent black (alpha 0xb0, about 69%) dims the area behind the popup.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);

		// Starting price from the first price entry; if both beans are present, goodsInfo2Bean's
		// price wins. A non-numeric price throws NumberFormatException here.
		if(goodsInfoBean!= null){ //获取选择商品的的原销售价格
			goodsPrice = Double.parseDouble(goodsInfoBean.price_list.get(0).terrace_price); 
		}
		if(goodsInfo2Bean!= null){
			goodsPrice = Double.parseDouble(goodsInfo2Bean.price_list.get(0).terrace_price); 
		}
		initView();
		getCartId();
		initData();
		initEvent();
		
	}

	/**
	 * An empty cached cart id gives 0; any other cached value must parse as an int or parseInt
	 * throws.
	 */
	protected void getCartId() {
		if(StringUtil.isEmpty(cache.getCart_ID(context))){
			cartID = 0;
		}else{
			cartID = Integer.parseInt(cache.getCart_ID(context));
		}
		
	}

	/**
	 * flag false adds to cart; flag true buys at once. For add to cart, the cached cart id is
	 * sent, or "0" when none is cached, with an empty cart type.
	 */
	protected void requesHttp(final Boolean flag) {
		CartAddV2Request request = new CartAddV2Request(context);
	  if(flag==false){
		  if(StringUtil.isEmpty(cache.getCart_ID(context))){
			  request.cart_id="0";
			}else{
				request.cart_id = cache.getCart_ID(context);
			}
		  request.cart_type = "";
	  }else{
		  // Buying at once needs a cached uid; without one, the login screen opens instead and no
		  // request is sent (see the check at the end).
		  if(!StringUtil.isEmpty(cache.getUid(context)) && (StringUtil.isEmpty(cache.getUid(context)) || !cache.getUid(context).equals(""))){
				request.cart_type = "buycurrently";
			}else{
				intent=  new Intent();
				// NEW_TASK is set on this intent and on the settlement intent below.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        intent.setClass(context, UserLoginActivity.class);
		        context.startActivity(intent);
			}
	  }
	  request.goods_id = goods_id ;
	  request.goods_type = "1" ;
	  request.img = img ;
	  request.number = number ;
	  // The price comes from the shown text, so it is whichever variant price handler last
	  // matched, or the first entry's price.
	  request.price = nowPriceTview.getText().toString() ;
	  request.title = title;
	  // uid is the value passed to the constructor, not the cached one checked above.
	  request.uid = UID;
	  request.setHttpCmdCallback(new HttpCmdCallBack() {
		@Override
		public void onSuccess(Header[] headers, JSONObject jsonObject) {
			super.onSuccess(headers, jsonObject);
			// The response is mapped to AddCartBean; its cart_id and count drive both branches
			// below.
			cartBean =  JSON.parseObject(jsonObject.toString(), AddCartBean.class);
			if(flag==true){
				Intent intent=  new Intent();
				intent.setClass(context, SettlementActivity.class);
				intent.putExtra("cartID", cartBean.cart_id+"");
				intent.putExtra("cart_type", "buycurrently");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        context.startActivity(intent);
			}else{
				// The returned cart id and count are cached so later add-to-cart requests reuse
				// the same cart.
				cache.setCart_ID(context, cartBean.cart_id);
				cache.setCart_Count(context, cartBean.count);
				ToastUtils.show(context, "添加商品成功");
				Message msg = new Message();
				msg.what = 3;
				msg.obj = cartBean.count;
				handler2.sendMessage(msg);
			}
			// The popup closes only on success; onFailure just defers to the base callback, so the
			// popup stays open.
			dismiss();
		}

		@Override
		public void onFailure(Header[] headers, byte[] responseBody,
				Throwable error) {
			super.onFailure(headers, responseBody, error);
		}
	});
	// Sent for add to cart always, and for buy now only when a uid is cached.
	if(flag==false){
	   request.startRequest();
	}else if(!StringUtil.isEmpty(cache.getUid(context)) && !cache.getUid(context).equals("")){
		request.startRequest();
	}
	}

	/**
	 * addTview is looked up here, not in initView, so this method must run after mMenuView is
	 * inflated.
	 */
	private void initEvent() {
		addTview = (TextView) mMenuView.findViewById(R.id.addTview);
		addTview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The count is read back from the view, which holds the only copy of the quantity;
				// number is kept in step for the request.
				int goodsNum = Integer.parseInt(goodsnumTview.getText().toString().trim());
				goodsNum++;
				goodsnumTview.setText(goodsNum+"");
				number = goodsnumTview.getText().toString().trim(); //获取当前选择的商品数量
				double num = Double.parseDouble((goodsnumTview.getText().toString()));
				double price = Double.parseDouble((nowPriceTview.getText().toString()));

			}
		});
   
	  cancleImgView = (ImageButton) mMenuView.findViewById(R.id.cancleImgView);
	  cancleImgView.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			            // Resets the host window's alpha to fully opaque before closing.
			            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
		                params.alpha = 1f;
		                ((Activity) context).getWindow().setAttributes(params);
				dismiss();
			}
   });
	  reduceTview.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
				int goodsNum = Integer.parseInt(goodsnumTview.getText().toString().trim());
				// Quantity never drops below 1; at 1 a toast shows and the count stays.
				if(goodsNum<=1){
					ToastUtils.show(context, "亲，不能再减了！");
				}else{
					goodsNum--;
					goodsnumTview.setText(goodsNum+"");
					number = goodsnumTview.getText().toString().trim(); //获取当前选择的商品数量
					double num = Double.parseDouble((goodsnumTview.getText().toString()));
					double price = Double.parseDouble((nowPriceTview.getText().toString()));
				}
				
			}
   });
	  
	  
	}

	/**
	 * Each attribute id is first mapped to "", which handler reads as not yet chosen.
	 */
	public void initData() {

		Loger.e("goodsInfoBean", "");
		if (goodsInfoBean != null) {
			if(goodsInfoBean.attr_price_list!=null){
				for(int i = 0;i<goodsInfoBean.attr_price_list.size();i++){  //定义map<属性，属性值>
					typeMap.put(goodsInfoBean.attr_price_list.get(i).attribute_id, ""); 
				}
			}
			if(goodsInfoBean.attr_price_list!=null){
				// The adapter gets handler so that choosing a value feeds back into price
				// matching.
				gridAdapter = new DetilePopListViewAdapter(context,detail_MylistVIEW,goodsInfoBean,face);
				gridAdapter.setHandler(handler);
				detail_MylistVIEW.setAdapter(gridAdapter);
			   // Every group is expanded so all options show without tapping a header.
			   for(int i=0;i<goodsInfoBean.attr_price_list.size();i++){       
					detail_MylistVIEW.expandGroup(i); 
				}
				detail_MylistVIEW.setGroupIndicator(null); //去掉左侧的拓展按钮
				detail_MylistVIEW.setDivider(null);
			}else{
				// With no attribute list, or with only goodsInfo2Bean, the option list is hidden
				// and the first price entry stays selected.
				detail_MylistVIEW.setVisibility(View.GONE);
			}

		} else if(goodsInfo2Bean!=null){
			 detail_MylistVIEW.setVisibility(View.GONE);
		}

	}

	/**
	 * Fills the header from the first non-null source, checked in the order GoodsInfoBean,
	 * SearchTple, GoodsInfo2Bean, and seeds goods_id, img, title and price so a purchase works
	 * without picking a variant.
	 */
	public void initView() {
		imageLoaderUtil = new AsyncImageLoaderUtil(context);
		imageLoaderUtil.init(R.drawable.loading_xiangqing_2x);
		type_textview = (TextView) mMenuView.findViewById(R.id.type_textviews);
		detail_MylistVIEW = (ExpandableListView) mMenuView.findViewById(R.id.detail_MylistVIEW);
		goodsPicImgView = (ImageView)mMenuView.findViewById(R.id.goodsPicImgView);
		goodsnumTview = (TextView) mMenuView.findViewById(R.id.goodsnumsTview);
		nowPriceTview = (TextView) mMenuView.findViewById(R.id.nowPriceTview);
		blockTview = (TextView) mMenuView.findViewById(R.id.blockTview);
		reduceTview = (TextView) mMenuView.findViewById(R.id.reduceTview);
		buynow_dialog = (TextView) mMenuView.findViewById(R.id.buynow_dialog);
		buynow_dialog.setOnClickListener(this);
		shoppingCart_dialog = (TextView)mMenuView.findViewById(R.id.shoppingCart_dialog);
		shoppingCart_dialog.setOnClickListener(this);
		if(goodsInfoBean!=null){
			imageLoaderUtil.SetAsyncImage(goodsInfoBean.info.coverpath, goodsPicImgView);
			nowPriceTview.setText(goodsInfoBean.price_list.get(0).terrace_price);
			blockTview.setText(goodsInfoBean.price_list.get(0).number);
			goods_id = goodsInfoBean.price_list.get(0).id;
			goods_type = goodsInfoBean.info.goods_type_id+"";
			img = goodsInfoBean.bannerList.get(0).ori_img;
			title = goodsInfoBean.info.title;
			price = goodsInfoBean.info.terrace_price;
			if(goodsInfoBean.price_list!=null){
				type_textview.setText("请选择  型号  " + title + "型号"); 
			
			}else{
				type_textview.setText("请选择  型号  " + title + "型号"); 
			}
		}else if(goodsInfo!=null){
			imageLoaderUtil.SetAsyncImage(goodsInfo.coverpath, goodsPicImgView);
			nowPriceTview.setText(goodsInfo.terrace_price);
			blockTview.setText(goodsInfo.number);
			goods_id = goodsInfo.id+"";
			goods_type = goodsInfo.goods_type_id+"";
			img = goodsInfo.comment+"";
			title = goodsInfo.title+"";
			price = goodsInfo.terrace_price+"";
			if(goodsInfo.attr_value_name!=null){
				type_textview.setText("请选择  型号  " + title + "型号"); 
			}else{
				type_textview.setText("请选择  型号  " + title + "型号"); 
			}
		}else if(goodsInfo2Bean!=null){
			imageLoaderUtil.SetAsyncImage(goodsInfo2Bean.info.coverpath, goodsPicImgView);
			nowPriceTview.setText(goodsInfo2Bean.price_list.get(0).terrace_price);
			blockTview.setText(goodsInfo2Bean.price_list.get(0).number);
			type_textview.setText("请选择  型号  " + title + "型号"); 
			goods_id = goodsInfo2Bean.price_list.get(0).id;
			goods_type = goodsInfo2Bean.info.goods_type_id+"";
			img = goodsInfo2Bean.bannerList.get(0).ori_img+"";
			title = goodsInfo2Bean.info.title+"";
			price = goodsInfo2Bean.price_list.get(0).terrace_price;
			if(goodsInfo2Bean.price_list!=null){
				type_textview.setText("请选择  型号  " + title + "型号"); 
			
			}else{
				type_textview.setText("请选择  型号  " + title + "型号"); 
			}
		}

		// Fills the label when none of the branches above set it.
		if(type_textview.getText().equals("")){
			type_textview.setText("请选择  型号  " + title + "型号"); 
		}
   // Repeats the constructor's popup setup, but with a WRAP_CONTENT height, which stays in effect
   // because this method runs after those calls.
   setContentView(mMenuView);
   setWidth(ViewGroup.LayoutParams.FILL_PARENT);
   setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
   setFocusable(true);
   setAnimationStyle(R.style.AnimBottom);
   ColorDrawable dw = new ColorDrawable(0xb0000000);
   setBackgroundDrawable(dw);
   // Dismisses when a touch is released above the pop_layout panel, e.g. with the panel top at 800
   // px, a release at y=300 closes the popup and one at y=900 does not.
   mMenuView.setOnTouchListener(new View.OnTouchListener() {
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		 int height = mMenuView.findViewById(R.id.pop_layout).getTop();  
		 int y=(int) event.getY();
		 if(event.getAction()==MotionEvent.ACTION_UP){  
			 if(y<height){  
				 WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
				 params.alpha = 1f;
				 ((Activity) context).getWindow().setAttributes(params);
				 dismiss();    
			 }  
		 }  
		// Returning true consumes every touch on the root view, including those not handled above.
		return true;
	}
});
   }


		/**
		 * Routes the two action buttons: shoppingCart_dialog calls requesHttp(false) to add to
		 * cart, and buynow_dialog calls requesHttp(true) to buy at once.
		 */
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
		    case R.id.shoppingCart_dialog:
			requesHttp(false);
			break;
			case R.id.buynow_dialog:
				requesHttp(true);
				break;

			default:
				break;
			}
			
		}


}
