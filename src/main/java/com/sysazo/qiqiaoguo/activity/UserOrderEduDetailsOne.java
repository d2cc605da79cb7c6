/*
 * Shows the details of one one-to-one course order and the actions allowed on it. Every value
 * comes from the launching Intent's extras, not from a fetch. initView binds the widgets, then
 * initData fills them in and chooses the buttons from order_status, pay status, refund and comment
 * flags. onCreate also installs listeners in static fields of OrderRefundDiaLog and
 * ActivityEduOrderComment so that a finished refund or comment re-runs initView and initData, and
 * onDestroy puts the earlier listeners back. Cancel, delete and refund-progress actions each send
 * their own request with the cached user id and the order id, and cancel and delete close the
 * screen on success.
 */
package com.sysazo.qiqiaoguo.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.OrderEduOneToOneDetailsAdapter;
import com.sysazo.qiqiaoguo.bean.UserOrderEduBean;
import com.sysazo.qiqiaoguo.bean.UserRefundDetailsBean;
import com.sysazo.qiqiaoguo.request.UserEduOrdercancleRequest;
import com.sysazo.qiqiaoguo.request.UserOrderDeleteRequest;
import com.sysazo.qiqiaoguo.request.UserRefundDetailsRequest;
import com.sysazo.qiqiaoguo.util.ListUtil;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;
import com.sysazo.qiqiaoguo.view.CheckRefundDiaLog;
import com.sysazo.qiqiaoguo.view.OrderCancelDiaLog;
import com.sysazo.qiqiaoguo.view.OrderRefundDiaLog;
import com.sysazo.qiqiaoguo.view.UserTitleView;
import com.talvedex.pay.PayForHelper;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class UserOrderEduDetailsOne extends BaseActivity{
	private UserTitleView titleView;
	private ListView listView;
	private LinearLayout recordLinear;	
	/**
	 * Widget references looked up in initView; initData only writes text, visibility, backgrounds
	 * and listeners to them.
	 */
	private TextView oidView,time,order_status_name,payamount,one_to_one,pay_status,teacher_name,teacher_phone,remainTime,orgnize,order_cancle,order_comfirm,
	single_price,amount_time,pay_total,pay_amount_view,order_unkown,activity_percentage,address,class_title;
	private LinearLayout buyaginbackground,callBackground;
	private OrderEduOneToOneDetailsAdapter adapter;
	private UserEduOrderPager eduPager;
	/**
	 * Raw extras copied in initData; most are shown as they are, and teaching_way must hold an
	 * integer string because it is parsed.
	 */
	String oidi,createtimei,order_status_namei,pay_amounti,course_typei,pay_statusi,teacher_namei,org_namei,course_namei,single_pricei,cover_pathi,teaching_way;
	/**
	 * order_status picks the action-button branch in initData, pay_statusu, is_refund and
	 * is_comment narrow it, and itemPostion is handed to OrderCancelRequest.
	 */
	int order_status,pay_statusu,is_refund,is_comment,itemPostion;
	String course_buy_duration,used_course_duration,course_id,one_two_one_course_detail_list,id,teacher_teli;
	private LinearLayout cancleBackground, unknownBackground;
	/**
	 * Replaced with a new dialog each time the cancel text is touched; clickListener and
	 * OrderCancelRequest read whichever instance was created last.
	 */
	OrderCancelDiaLog diadog;
	CheckRefundDiaLog checkRefundDiadog;
	private ProgressBar progressBar;
	private ImageView img;
	private AsyncImageLoaderUtil imageLoaderUtil;
	private ArrayList<UserOrderEduBean.Info.OnetoOneCourse> list;
	/**
	 * Read from the "id" extra and sent by the cancel and refund-progress requests.
	 */
	String order_id = null;
	/**
	 * The listeners this activity installs, and the ones they replaced, kept so onDestroy can
	 * restore the earlier ones.
	 */
	private OrderRefundDiaLog.OnDataChanged refundHook, oldRefundHook;
	private ActivityEduOrderComment.OnCommentOk commentHook, oldCommentHook;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user_order_edu_details_one_to_one);
		initView();
		initData();
		// The current listener is saved before the static field is overwritten, because the field
		// holds only one listener at a time.
		oldRefundHook = OrderRefundDiaLog.onDataChanged;
		OrderRefundDiaLog.onDataChanged = refundHook = new OrderRefundDiaLog.OnDataChanged() {
			
			@Override
			public void onEduDateChanged() {
				// 更新数据
				if(eduPager!=null){
					eduPager.onRefresh();
					// Rebinding re-reads the same Intent extras, so only values that reach the
					// screen through eduPager can change; the refresh runs only when eduPager is
					// set.
					initView();
					initData();
				}
				// Cleared whether or not a refresh ran.
				ActivityEduOrderComment.fresh = false;
				
			}
			@Override
			public void onDataChanged() {
				
			}
		};
		
		// Saved before overwriting so the listener that was installed earlier can come back in
		// onDestroy.
		oldCommentHook = ActivityEduOrderComment.mOnCommentOk;
		ActivityEduOrderComment.mOnCommentOk = commentHook = new ActivityEduOrderComment.OnCommentOk() {
			
			@Override
			public void onCommented() {
				// 评价成功 刷新数据
				if(eduPager!=null){
					eduPager.onRefresh();
					initView();
					initData();
				}
				ActivityEduOrderComment.fresh = false;
				
			}
		};
	
	
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Restores only if the field still holds this instance's listener; if another screen has
		// installed its own since then, resetting it would remove that newer listener.
		if (OrderRefundDiaLog.onDataChanged == refundHook) {
			OrderRefundDiaLog.onDataChanged = oldRefundHook;
		}
		if (ActivityEduOrderComment.mOnCommentOk == commentHook) {
			ActivityEduOrderComment.mOnCommentOk = oldCommentHook;
		}
	}

	@Override
	protected void initView() {
		titleView = (UserTitleView) findViewById(R.id.user_title);
		listView=(ListView)findViewById(R.id.activity_order_edu_detailes_list);
		recordLinear = (LinearLayout)findViewById(R.id.activity_order_edu_detailes_record);
		oidView=(TextView)findViewById(R.id.activity_order_edu_details_oid);
		time=(TextView)findViewById(R.id.activity_order_edu_details_time);
		order_status_name=(TextView)findViewById(R.id.activity_order_edu_details_order_status);
		payamount=(TextView)findViewById(R.id.activity_order_edu_detailes_payamount);
		one_to_one=(TextView)findViewById(R.id.activity_order_edu_details_bk);
		pay_status=(TextView)findViewById(R.id.activity_order_edu_details_status);
		teacher_name=(TextView)findViewById(R.id.activity_order_edu_details_teacher);
		teacher_phone=(TextView)findViewById(R.id.activity_order_edu_details_call);
		orgnize=(TextView)findViewById(R.id.activity_edu_order_details_org);
		address = (TextView)findViewById(R.id.activity_user_order_details_consult_adr);
		class_title = (TextView)findViewById(R.id.activity_user_order_details_consult_class_title);
		single_price=(TextView)findViewById(R.id.activity_order_edu_detailes_single_price);
		amount_time=(TextView)findViewById(R.id.activity_order_edu_detailes_amoun_time);
		pay_total=(TextView)findViewById(R.id.activity_order_edu_detailes_pay_total);
		pay_amount_view = (TextView)findViewById(R.id.activity_order_edu_detailes_pay_amount);
		remainTime=(TextView)findViewById(R.id.activity_user_order_edu_details_remain_time);
		activity_percentage=(TextView)findViewById(R.id.activity_percentage);
		img = (ImageView)findViewById(R.id.activity_order_edu_details_img);
		order_cancle = (TextView)findViewById(R.id.activity_order_edu_details_cancle);
		order_comfirm = (TextView) findViewById(R.id.activity_order_edu_details_comfirm);
		order_unkown = (TextView)findViewById(R.id.activity_order_edu_details_unkown_one);
		progressBar = (ProgressBar)findViewById(R.id.activity_user_order_edu_details_bar);
		cancleBackground = (LinearLayout) findViewById(R.id.edu_details_cancle_background);
        unknownBackground = (LinearLayout) findViewById(R.id.edu_details_unknown_background);
        buyaginbackground=(LinearLayout)findViewById(R.id.buyaginbackround);
        callBackground=(LinearLayout)findViewById(R.id.call_background);
        // A new loader is made on every initView call, including the ones made by the refresh
        // listeners.
        imageLoaderUtil = new AsyncImageLoaderUtil(this);
		
	}

	@Override
	protected void initEvent() {
		
	}

	@Override
	protected void initData() {
		titleView.setTitle("订单详情");
		Intent intent = getIntent();
		// Missing extras fall back to defaults; order_status 90 lands in the delete-order branch
		// below.
		order_status = intent.getIntExtra("order_status",90);
		pay_statusu = intent.getIntExtra("pay_status",1);
		is_refund = intent.getIntExtra("is_refund", 0);
		is_comment = intent.getIntExtra("is_comment", 0);
		itemPostion = intent.getIntExtra("itemPosition", 0);
		oidi = intent.getStringExtra("oid");
		createtimei = intent.getStringExtra("createtime");
		order_status_namei= intent.getStringExtra("order_status_name");
		order_id = intent.getStringExtra("id");
		course_id = intent.getStringExtra("course_id");
		pay_amounti = intent.getStringExtra("pay_amount");
		course_typei = intent.getStringExtra("course_type");
		pay_statusi = intent.getStringExtra("pay_status_name");
		teacher_namei= intent.getStringExtra("teacher_name");
		teacher_teli=intent.getStringExtra("teacher_tel");
		org_namei = intent.getStringExtra("org_name");
		course_namei = intent.getStringExtra("course_name");
		single_pricei = intent.getStringExtra("single_price");
		course_buy_duration = intent.getStringExtra("course_buy_duration");
		used_course_duration = intent.getStringExtra("used_course_duration");
		teaching_way = intent.getStringExtra("teaching_way");
		id=intent.getStringExtra("id");
		cover_pathi = intent.getStringExtra("cover_path");
		// A null list from a missing extra is not checked here; an empty list hides the
		// lesson-record section while the adapter still gets the list.
		list = (ArrayList<UserOrderEduBean.Info.OnetoOneCourse>) intent.getSerializableExtra("one_two_one_course_detail_list");
		if(list.size()==0){
			recordLinear.setVisibility(View.GONE);
			
		}
		titleView.setTitle("订单详情");
		oidView.setText(oidi);
		// Keeps only the first ten characters of createtime, so the extra must be at least that
		// long.
		time.setText(createtimei.substring(0,10));
		order_status_name.setText(order_status_namei);
		payamount.setText("￥"+pay_amounti);
		one_to_one.setText(course_typei);
		pay_status.setText(pay_statusi);
		teacher_name.setText(teacher_namei);
		
		teacher_phone.setText("拨打电话");
		// ACTION_DIAL opens the dialer with the number filled in rather than placing the call;
		// returning false leaves the touch unconsumed.
		teacher_phone.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				String number=teacher_teli;
				Intent intent=new Intent();
				intent.setAction(Intent.ACTION_DIAL);   //激活电话面板
				intent.setData(Uri.parse("tel:"+number));
				startActivity(intent);
				return false;
			}
		});
		// The placeholder "----" means no organisation, and that hides the row; org_name must not
		// be null.
		if(org_namei.equals("----")){
			orgnize.setVisibility(View.GONE);
		}else{
			orgnize.setVisibility(View.VISIBLE);
			orgnize.setText(org_namei);
			
		}
		
		buyaginbackground.setBackgroundResource(R.drawable.button_personal_center_red);
		// Opens EduOrderActivity for the same course_id so the course can be bought again.
		order_comfirm.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Intent intent = new Intent(UserOrderEduDetailsOne.this,
						EduOrderActivity.class);
				intent.putExtra("course_id", course_id);
				Loger.v("2222222222222", "------------------->"+course_id);
				startActivity(intent);
				return false;
			}
		});
		// Maps the teaching-way code 1 to 4 to a fixed label; any other value leaves the address
		// text as it was.
		switch (Integer.parseInt(teaching_way)) {
		case 1:
			address.setText("老师上门 ");
			break;
		case 2:
			address.setText("协商地点 ");
			break;
		case 3:
			address.setText("学生上门 ");
            Loger.v("777777777", "---------------->   teaching_way  ");
			break;
		case 4:
			address.setText("在线教学");
			break;

		default:
			break;
		}
		// Hours left = bought minus used, e.g. 20 bought and 5 used gives "剩余15课时"; both extras
		// must be integer strings.
		int remain = Integer.parseInt(course_buy_duration) - Integer.parseInt(used_course_duration);
		remainTime.setText("剩余"+remain+"课时");
		class_title.setText(course_namei);
		single_price.setText("￥"+single_pricei);
		amount_time.setText(course_buy_duration);
		pay_total.setText("￥"+pay_amounti);
		pay_amount_view.setText("￥"+pay_amounti);
		// Status 2 shows both a grey cancel button and a red pay-now button.
		if(order_status == 2){
			cancleBackground.setVisibility(View.VISIBLE);
			order_cancle.setText("取消订单");
			order_cancle.setTextColor(Color.rgb(150,150,150));
			cancleBackground.setBackgroundResource(R.drawable.button_personal_center_flame_grey);
			order_cancle.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					 // The dialog's confirm and cancel buttons are routed to clickListener, which
					 // tells them apart by view id.
					 diadog = new OrderCancelDiaLog(UserOrderEduDetailsOne.this);
					diadog.setOnPositiveListener(clickListener);
					diadog.setOnNegativeListener(clickListener);
					
					return false;
				}
			});
			
			unknownBackground.setVisibility(View.VISIBLE);
			order_unkown.setText("立即支付");
			order_unkown.setTextColor(Color.rgb(255,255,255));
			unknownBackground.setBackgroundResource(R.drawable.button_personal_center_red);
			order_unkown.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					PayForHelper payForHelper = new PayForHelper(UserOrderEduDetailsOne.this);
					// Payment takes the "sid" and "only_order" extras and the displayed pay amount
					// string.
					payForHelper.setParamters(getIntent().getStringExtra("sid"), getIntent().getStringExtra("only_order"), pay_amounti);
					payForHelper.payFor();
					return false;
				}
			});
			
		}else  if(order_status == 4||order_status ==5){
			if(is_refund==1&&pay_statusu==2){
				unknownBackground.setVisibility(View.VISIBLE);
				order_unkown.setText("申请退款/退班");
				order_unkown.setTextColor(Color.rgb(150,150,150));
				unknownBackground.setBackgroundResource(R.drawable.button_personal_center_flame_grey);
				// The refund screen is opened with the order id and type; when it reports
				// onEduDateChanged, refundHook above rebinds this screen.
				order_unkown.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(UserOrderEduDetailsOne.this,OrderRefundDiaLog.class);
						intent.putExtra("refund_type", getIntent().getIntExtra("refund_type", 0));
						intent.putExtra("order_type", getIntent().getStringExtra("order_type"));
						intent.putExtra("order_id", order_id);
						startActivity(intent);
					}
				});
			}else if(pay_statusu>2){
				unknownBackground.setVisibility(View.VISIBLE);
				order_unkown.setText("查看退款/退班进度");
				order_unkown.setTextSize(14);
				order_unkown.setTextColor(Color.rgb(255,255,255));
				unknownBackground.setBackgroundResource(R.drawable.button_personal_center_red);
				order_unkown.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						userRefundOrderDetails();
						return false;
					}
				});
			}
			
		}else if(order_status == 6){
			cancleBackground.setVisibility(View.GONE);
			if(is_comment==0){
				unknownBackground.setVisibility(View.VISIBLE);
				order_unkown.setText("评价");
				order_unkown.setTextColor(Color.rgb(255,255,255));
				unknownBackground.setBackgroundResource(R.drawable.button_personal_center_red);
				order_unkown.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(UserOrderEduDetailsOne.this,ActivityEduOrderComment.class);
						intent.putExtra("teacher_id",getIntent().getStringExtra("teacher_id"));
						intent.putExtra("course_id",getIntent().getStringExtra("course_id"));
						intent.putExtra("id",getIntent().getStringExtra("id"));
						intent.putExtra("cover_path",getIntent().getStringExtra("cover_path"));
						intent.putExtra("org_name", getIntent().getStringExtra("org_name"));
						intent.putExtra("teacher_name", getIntent().getStringExtra("teacher_name"));
						intent.putExtra("course_type",getIntent().getStringExtra("course_type"));
						intent.putExtra("course_name",getIntent().getStringExtra("course_name"));
						startActivity(intent);
					}
				});
			}
			
		}else if(order_status ==90||order_status==98||order_status ==99){
			cancleBackground.setVisibility(View.GONE);
			unknownBackground.setVisibility(View.VISIBLE);
			order_unkown.setVisibility(View.VISIBLE);
			order_unkown.setText("删除订单");
			order_unkown.setTextColor(Color.rgb(150,150,150));
			unknownBackground.setBackgroundResource(R.drawable.button_personal_center_flame_grey);
			order_unkown.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					AlertDialog.Builder mbuilder=new AlertDialog.Builder(UserOrderEduDetailsOne.this);
				    mbuilder.setMessage("确认删除订单吗?");
				    mbuilder.setPositiveButton(R.string.confirm, dialogButtonClickListener);
				    mbuilder.setNegativeButton(R.string.cancel, dialogButtonClickListener);
				    AlertDialog deleteDialog = mbuilder.create();
				    deleteDialog.show();
					return false;
				}
			});
			
		}
		
		// Used hours as a share of bought hours, truncated by the int cast, e.g. 5 of 20 gives 25
		// and 1 of 3 gives 33; it feeds both the bar and the label.
		int percentage = (int) ((Double.parseDouble(used_course_duration)/Double.parseDouble(course_buy_duration))*100);
		progressBar.setProgress(percentage);
		 activity_percentage.setText(percentage+"%");
		adapter=new OrderEduOneToOneDetailsAdapter(UserOrderEduDetailsOne.this,list);
		listView.setAdapter(adapter);
		// The list height is set from its rows after setAdapter, so this call must come after the
		// adapter is attached.
		new ListUtil();
	    ListUtil.setListViewHeightBasedOnChildren(listView);
	    imageLoaderUtil.SetAsyncImage(cover_pathi, img);
	}

	@Override
	protected void requesHttp() {
		
		
	}
	
	/**
	 * The positive button dismisses the dialog and then sends the delete request; the negative
	 * button only dismisses.
	 */
	private DialogInterface.OnClickListener dialogButtonClickListener = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
           
                dialog.dismiss();
                orderDeleteRequest();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
           
                dialog.dismiss();
                break;

            default:
                break;
			}	
		}
	};
	
    /**
     * Deletes by the "id" extra; on success it shows a toast and closes the screen, and failure
     * gets only the base callback's handling.
     */
    private void orderDeleteRequest() {
		UserOrderDeleteRequest request = new UserOrderDeleteRequest(this);
		request.user_id = cache.getUid(this);
		request.order_id = getIntent().getStringExtra("id");
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject object) {
				super.onSuccess(headers, object);
				Toast.makeText(UserOrderEduDetailsOne.this, "订单删除成功", Toast.LENGTH_SHORT).show();
				finish();
				
			}

			@Override
			public void onFailure(Header[] headers, byte[] obj, Throwable t) {
				super.onFailure(headers, obj, t);
			}
		});
		request.startRequest();
	}
    
    /**
     * Handles both buttons of OrderCancelDiaLog; cancel only dismisses the dialog.
     */
    final View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.dialog_tv_cancel:
				
				diadog.dismiss();
				break;
			case R.id.dialog_tv_confirm:
				
				// The dialog stays open while the request runs and is dismissed only in the
				// success callback.
				OrderCancelRequest(itemPostion);
				break;

			default:
				break;
			}
		}
	};
    
    
    
	/**
	 * Sends order_id and the reason typed into the current diadog, so a dialog must exist; on
	 * success it dismisses the dialog and finishes the activity.
	 */
	private void OrderCancelRequest(final int itemPosition) {
		UserEduOrdercancleRequest request = new UserEduOrdercancleRequest(this);
		request.user_id = cache.getUid(this);
		request.order_id = order_id;
		request.cancel_reason = diadog.getCancelReason();
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject object) {
				super.onSuccess(headers, object);
				Toast.makeText(UserOrderEduDetailsOne.this, "订单关闭成功！", Toast.LENGTH_SHORT).show();
				diadog.dismiss();
				finish();
			}

			@Override
			public void onFailure(Header[] headers, byte[] obj, Throwable t) {
				super.onFailure(headers, obj, t);
			}
		});
		request.startRequest();
	}
	

	
	/**
	 * Fetches the refund record for order_id and shows it in a new CheckRefundDiaLog, which is
	 * created only once a response succeeds.
	 */
	public void userRefundOrderDetails(){
		UserRefundDetailsRequest req = new UserRefundDetailsRequest(this);
		req.user_id = cache.getUid(this);
		req.order_id  = order_id;
		
		req.setHttpCmdCallback(new HttpCmdCallBack() {
			
			@Override
			public void onSuccess(Header[] headers, JSONObject obj) {
				super.onSuccess(headers, obj);
				UserRefundDetailsBean bean = new UserRefundDetailsBean();
				// The whole response object is parsed by gson into UserRefundDetailsBean, and info
				// must be present for the reads below.
				bean = gson.fromJson(obj.toString(), UserRefundDetailsBean.class);
				checkRefundDiadog = new CheckRefundDiaLog(UserOrderEduDetailsOne.this);
				
				String state;
				
				// The result code becomes a label: "0" gives failed, "1" gives succeeded, and any
				// other value, including an unknown code, gives not yet accepted.
				if(bean.info.result.equals("0")){
					state = "失败";
				}else if(bean.info.result.equals("1")){
					state = "成功";
				}else{
					state = "未受理";
				}
				
				Loger.v("70707070707070", "---------------*-------------*    请求成功   ");
				
				// The dialog gets the title plus order number, refund time, reason, amount, the
				// server's memo and the mapped state label.
				checkRefundDiadog.setEduReturnMessage("查看退款/退班进度", bean.info.oid, bean.info.refund_time, bean.info.refund_reason,
						bean.info.refund_amount, bean.info.result_memo,state);
						
			}
			@Override
			public void onFailure(Header[] headers, byte[] obj, Throwable t) {
				super.onFailure(headers, obj, t);
			}
		});
		req.startRequest();
		
	}

}
