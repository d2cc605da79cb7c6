/*
 * Shows the details of one education-course order from the Intent extras passed in by the caller,
 * and picks which action buttons to show from order_status, pay status and the refund and comment
 * flags. onCreate runs initView, initData and setView in that order, because setView reads the
 * fields that initData fills and the views that initView finds. It also replaces two static
 * callbacks, on OrderRefundDiaLog and ActivityEduOrderComment, and keeps the previous ones so
 * onDestroy can put them back. Delete, cancel and refund-progress actions each build a request
 * object with an HttpCmdCallBack, and delete and cancel close this screen when the request
 * succeeds.
 */
package com.sysazo.qiqiaoguo.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.OrderEduDetailsBkAdapter;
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

/**
 * Holds no order data of its own beyond the Intent: each displayed value is copied from an extra
 * into a field, then pushed into a view.
 */
public class UserOrderEduDetailsActivity extends BaseActivity {
	private TextView oidView;
	private TextView time;
	private TextView order_status_name;
	private TextView payamount;
	private TextView class_address;
	private TextView bk;
	private TextView pay_status;
	private TextView teacher_name;
	private TextView teacher_phone;
	private TextView orgnize;
	private TextView class_title;
	private TextView class_start_date;
	private TextView class_end_date;
	private TextView pay_total;
	private TextView pay_amount_view;
	private TextView negotiation_site;
	private TextView order_cancle;
	private TextView order_comfirm;
	private TextView unKnown;
	 
	private ImageView img;
	private LinearLayout cancleBackground,unknownBackground,buyaginbackground,recordLinear;
	private ListView listView;
	private OrderEduDetailsBkAdapter adapter;
	private UserTitleView titleView;
	/**
	 * Raw string values read from the Intent extras in initData; any that is missing stays null.
	 */
	String oidi=null;
	String createtimei =null;
	String order_status_namei =null;
	String pay_amounti =null;
	String class_addressi =null;
	String org_namei =null;
	String course_typei =null;
	String pay_status_name =null;
	String teacher_namei =null;
	String teacher_teli =null;
	String course_namei =null;
	String class_end_datei =null;
	String cover_pathi =null;
	String class_start_datei  =null;
	String order_id = null;
	String course_id = null;
	/**
	 * Order state code; setView handles 2, 4 or 5, 6, and 90, 98 or 99, and leaves the buttons
	 * untouched for any other value.
	 */
	int order_status= 0;
	/**
	 * Pay state code; setView compares it with exactly 2 for refundable orders and with values
	 * above 2 for refund progress.
	 */
	int pay_statusu= 0;
	int is_refund =0;
	int is_comment =0;
	/**
	 * Read from the "itemPosition" extra; it is only passed to OrderCancelRequest, which logs it.
	 */
	int itemPostion =0;
	private AsyncImageLoaderUtil imageLoaderUtil;
	private ArrayList<UserOrderEduBean.Info.ClassCourseDetailList> list;
	/**
	 * Built again on each successful refund-details response, so a new dialog is made per request.
	 */
	CheckRefundDiaLog checkRefundDiadog;
	private UserEduOrderPager eduPager;
	/**
	 * The current hook installed by this instance and the hook that was there before it, kept so
	 * onDestroy can restore the earlier one.
	 */
	private OrderRefundDiaLog.OnDataChanged refundHook, oldRefundHook;
	private ActivityEduOrderComment.OnCommentOk commentHook, oldCommentHook;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user_order_edu_details_bk);
		// Must exist before setView runs, since setView loads the cover image through it.
		imageLoaderUtil = new AsyncImageLoaderUtil(this);
		initView();
		initData();
		setView();
		// Saved before being replaced so onDestroy can put it back.
		oldRefundHook = OrderRefundDiaLog.onDataChanged;
		OrderRefundDiaLog.onDataChanged = refundHook = new OrderRefundDiaLog.OnDataChanged() {
			
			@Override
			public void onEduDateChanged() {
				if(eduPager !=null){
					eduPager.onRefresh();
					initView();
					initData();
					setView();
				}
				ActivityEduOrderComment.fresh = false;
			}
			
			@Override
			public void onDataChanged() {
				
				
			}
		};
		oldCommentHook = ActivityEduOrderComment.mOnCommentOk;
		ActivityEduOrderComment.mOnCommentOk = commentHook = new ActivityEduOrderComment.OnCommentOk() {
			
			@Override
			public void onCommented() {
				if(eduPager !=null){
					eduPager.onRefresh();
					initView();
					initData();
					setView();
				}
				ActivityEduOrderComment.fresh = false;
			}
		};
	}
	@Override
	protected void onDestroy() {
		// Restores the old hook only if the current one is still this instance's, so a hook
		// installed later by another screen is not overwritten.
		if (OrderRefundDiaLog.onDataChanged == refundHook) {
			OrderRefundDiaLog.onDataChanged = oldRefundHook;
		}
		if (ActivityEduOrderComment.mOnCommentOk == commentHook) {
			ActivityEduOrderComment.mOnCommentOk = oldCommentHook;
		}
		super.onDestroy();
	}
	@Override
	protected void initView() {
		titleView = (UserTitleView) findViewById(R.id.user_title);
		  listView = (ListView) findViewById(R.id.activity_order_edu_detailes_list);
		  recordLinear = (LinearLayout)findViewById(R.id.activity_order_edu_detailes_record);
		  oidView = (TextView)findViewById(R.id.activity_order_edu_details_oid);
		  time = (TextView)findViewById(R.id.activity_order_edu_details_time);
		  order_status_name  = (TextView)findViewById(R.id.activity_order_edu_details_order_status);
		  payamount  =(TextView)findViewById(R.id.activity_order_edu_detailes_payamount);
		  class_address = (TextView)findViewById(R.id.activity_order_edu_details_class_address);
		  bk  =(TextView)findViewById(R.id.activity_order_edu_details_bk);
		  pay_status = (TextView)findViewById(R.id.activity_order_edu_details_status);
		  teacher_name = (TextView)findViewById(R.id.activity_order_edu_details_teacher);
		  teacher_phone = (TextView)findViewById(R.id.activity_order_edu_details_call);
		  orgnize = (TextView)findViewById(R.id.activity_edu_order_details_org);
		  class_title = (TextView)findViewById(R.id.activity_user_order_details_consult_class_title);
		  class_start_date  =(TextView)findViewById(R.id.activity_order_edu_detailes_single_price);
		  class_end_date = (TextView)findViewById(R.id.activity_order_edu_detailes_amoun_time);
		  pay_total  = (TextView)findViewById(R.id.activity_order_edu_detailes_pay_total);
		  pay_amount_view  = (TextView)findViewById(R.id.activity_order_edu_detailes_pay_amount);
		  img = (ImageView)findViewById(R.id.activity_order_edu_details_cover);
		  order_cancle =(TextView)findViewById(R.id.activity_order_edu_details_cancle);
		  order_comfirm=(TextView)findViewById(R.id.activity_order_edu_details_comfirm);
		  unKnown=(TextView)findViewById(R.id.activity_order_edu_details_unknown);
		  cancleBackground = (LinearLayout)findViewById(R.id.edu_details_cancle_background);
		  unknownBackground  = (LinearLayout)findViewById(R.id.edu_details_unknown_background);
		  buyaginbackground = (LinearLayout)findViewById(R.id.buyaginbackround);
		  
	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void initData() {
		// The refresh hooks re-run this, which re-reads the launching Intent's extras; int extras
		// default to 0 when absent.
		titleView.setTitle("订单详情");
		Intent intent = getIntent();
		order_status = intent.getIntExtra("order_status", 0);
		pay_statusu= intent.getIntExtra("pay_status", 0);
		is_refund =intent.getIntExtra("is_refund", 0);
		is_comment =intent.getIntExtra("is_comment", 0);
		itemPostion = intent.getIntExtra("itemPosition", 0);
		oidi=intent.getStringExtra("oid");
		createtimei =intent.getStringExtra("createtime");
		order_id = intent.getStringExtra("id");
		course_id = intent.getStringExtra("course_id");
		order_status_namei =intent.getStringExtra("order_status_name");
		pay_amounti =intent.getStringExtra("pay_amount");
		 class_addressi =intent.getStringExtra("class_address");
		 org_namei =intent.getStringExtra("org_name");
		 course_typei =intent.getStringExtra("course_type");
		 pay_status_name =intent.getStringExtra("pay_status_name");
		 teacher_namei =intent.getStringExtra("teacher_name");
		 teacher_teli =intent.getStringExtra("teacher_tel");
		 course_namei =intent.getStringExtra("course_name");
		 class_end_datei =intent.getStringExtra("class_end_date");
		 class_start_datei =intent.getStringExtra("class_start_date");
		 cover_pathi =intent.getStringExtra("cover_path");
		 // The list extra must be present: if it is missing, list stays null and the size check
		 // below throws.
		 list=(ArrayList<UserOrderEduBean.Info.ClassCourseDetailList>) intent.getSerializableExtra("class_course_detail_list");
		 // An empty list hides the record section, and nothing in this class makes it visible
		 // again.
		 if (list.size()==0) {
			 recordLinear.setVisibility(View.GONE);
		}
	}
	public void setView(){
		titleView.setTitle("订单详情");
		oidView.setText(oidi);
		// Keeps only the first ten characters of the create time; a null string or one shorter
		// than ten characters throws here.
		time.setText(createtimei.substring(0, 10));
		order_status_name.setText(order_status_namei);
		payamount.setText("￥"+pay_amounti);
		class_address.setText("上课地点："+class_addressi);
		bk.setText(course_typei);
		pay_status.setText(pay_status_name);
		teacher_name.setText(teacher_namei);
		teacher_phone.setText("拨打电话");
		// Opens the dialer with the teacher's number filled in; ACTION_DIAL shows the number and
		// does not place the call.
		teacher_phone.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				String number = teacher_teli;
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:"+number));
				startActivity(intent);
				return false;
			}
		});
		// The value "----" means no organization, and the organization row is hidden; org_namei
		// must be non-null or equals throws.
		if (org_namei.equals("----")) {
			orgnize.setVisibility(View.GONE);
		}else {
			orgnize.setVisibility(View.VISIBLE);
			orgnize.setText(org_namei);
		}
		 
		class_title.setText(course_namei);
		class_start_date.setText(class_start_datei);
		class_end_date.setText(class_end_datei);
		pay_total.setText("￥"+pay_amounti);
		pay_amount_view.setText("￥"+pay_amounti);
		// Status 2 gets a grey cancel button and a red pay button, both driven by touch listeners.
		if (order_status == 2) {
			cancleBackground.setVisibility(View.VISIBLE);
			order_cancle.setTextColor(Color.rgb(150, 150, 150));
			cancleBackground.setBackgroundResource(R.drawable.button_personal_center_flame_grey);
			order_cancle.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Stored in the field so clickListener and OrderCancelRequest can later read
					// the cancel reason and dismiss this same dialog.
					diadog = new OrderCancelDiaLog(UserOrderEduDetailsActivity.this);
					diadog.setOnPositiveListener(clickListener);
					diadog.setOnNegativeListener(clickListener);
					return false;
				}
			});
			unknownBackground.setVisibility(View.VISIBLE);
			unKnown.setText("立即支付");
			unKnown.setTextColor(Color.rgb(255, 255, 255));
			unknownBackground.setBackgroundResource(R.drawable.button_personal_center_red);
			unKnown.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Pays with the "sid" and "only_order" extras and the displayed amount string.
					PayForHelper helper = new PayForHelper(UserOrderEduDetailsActivity.this);
					helper.setParamters(getIntent().getStringExtra("sid"), 
							getIntent().getStringExtra("only_order")
							,pay_amounti);
					helper.payFor();
					return false;
				}
			});
		}else if(order_status==4 || order_status ==5){
			// Refund is offered only when is_refund is 1 and pay_statusu is exactly 2. For
			// example, is_refund 0 with pay_statusu 2 matches neither branch, so both buttons keep
			// whatever visibility the layout gave them.
			if (is_refund == 1&&pay_statusu==2) {
				cancleBackground.setVisibility(View.GONE);
				unknownBackground.setVisibility(View.VISIBLE);
				unKnown.setText("申请退款/退班");
				unKnown.setTextColor(Color.rgb(150, 150, 150));
				unknownBackground.setBackgroundResource(R.drawable.button_personal_center_flame_grey);
				unKnown.setOnTouchListener(new OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						 
						// OrderRefundDiaLog is started as an activity and gets the refund type,
						// order type and order id; its callback to refundHook is how this screen
						// learns that a refund was filed.
						Intent intent = new Intent(UserOrderEduDetailsActivity.this, OrderRefundDiaLog.class);
						intent.putExtra("refund_type", getIntent().getIntExtra("refund_type", 0));
						intent.putExtra("order_type", getIntent().getStringExtra("order_type"));
						intent.putExtra("order_id", order_id);
						startActivity(intent);
						return false;
					}
				});
			}else if(pay_statusu>2){
				cancleBackground.setVisibility(View.GONE);
				unknownBackground.setVisibility(View.VISIBLE);
				unKnown.setText("查看退款/退班进度");
				unKnown.setTextSize(14f);
				unKnown.setTextColor(Color.rgb(255, 255, 255));
				unknownBackground.setBackgroundResource(R.drawable.button_personal_center_red);
				unKnown.setOnTouchListener(new OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						userRefundOrderDetails();
						return false;
					}
				});
			}
			
		}else if (order_status == 6) {
			// Both buttons are hidden first, then the comment button is shown again only for
			// orders not yet commented on (is_comment 0).
			cancleBackground.setVisibility(View.GONE);
			unknownBackground.setVisibility(View.GONE);
			if (is_comment==0) {
				unknownBackground.setVisibility(View.VISIBLE);
				unKnown.setText("评价");
				unKnown.setTextColor(Color.rgb(255, 255, 255));
				unknownBackground.setBackgroundResource(R.drawable.button_personal_center_red);
				// Unlike the other buttons, this one uses a click listener, so it fires once per
				// tap rather than on each touch event.
				unKnown.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Forwards the caller's extras unchanged to the comment screen, whose
						// commentHook callback refreshes this one.
						Intent intent = new Intent(UserOrderEduDetailsActivity.this, ActivityEduOrderComment.class);
						intent.putExtra("teacher_id", getIntent().getStringExtra("teacher_id"));
						intent.putExtra("course_id", getIntent().getStringExtra("course_id"));
						 intent.putExtra("id", getIntent().getStringExtra("id"));
						 intent.putExtra("cover_path", getIntent().getStringExtra("cover_path"));
						 intent.putExtra("org_name", getIntent().getStringExtra("org_name"));
						 intent.putExtra("teacher_name", getIntent().getStringExtra("teacher_name"));
						 intent.putExtra("course_type", getIntent().getStringExtra("course_type"));
						 intent.putExtra("course_name", getIntent().getStringExtra("course_name"));
						startActivity(intent);
					}
				});
			}
		}else if(order_status==90 || order_status ==98 || order_status ==99){
			cancleBackground.setVisibility(View.GONE);
			unknownBackground.setVisibility(View.VISIBLE);
			unKnown.setText("删除订单");
			unKnown.setTextColor(Color.rgb(150, 150, 150));
			unknownBackground.setBackgroundResource(R.drawable.button_personal_center_flame_grey);
			unKnown.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					AlertDialog.Builder mbuilder =	new AlertDialog.Builder(UserOrderEduDetailsActivity.this);
					mbuilder.setMessage("确认删除订单吗?");
					mbuilder.setPositiveButton(R.string.confirm, dialogButtonClickListener);
					mbuilder.setNegativeButton(R.string.cancel, dialogButtonClickListener);
					mbuilder.create().show();
					return false;
				}
			});
		}
		// The buy-again button gets its style and listener whatever the order status, and opens
		// the class order screen for the same course_id.
		buyaginbackground.setBackgroundResource(R.drawable.button_personal_center_red);
		order_comfirm.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Intent intent = new Intent(UserOrderEduDetailsActivity.this, EduClassOrderActivity.class);
				intent.putExtra("course_id", course_id);
				Loger.v("2222222222222", "------------------->"+course_id);
				startActivity(intent);
				return false;
			}
		});
		imageLoaderUtil.SetAsyncImage(cover_pathi, img);
		// The adapter is rebuilt on each setView call over the list read in initData.
		adapter = new OrderEduDetailsBkAdapter(this, list);
		listView.setAdapter(adapter);
		new ListUtil();
		// Runs after setAdapter so the helper sees the new adapter's rows.
		ListUtil.setListViewHeightBasedOnChildren(listView);
	}
	@Override
	protected void requesHttp() {
	 
	}
	/**
	 * Null until the cancel button of a status-2 order is touched; clickListener and
	 * OrderCancelRequest use it, so they depend on that touch having happened.
	 */
	OrderCancelDiaLog diadog;
	/**
	 * Answers the delete confirm dialog: confirm dismisses it and sends the delete request, and
	 * cancel only dismisses.
	 */
	private DialogInterface.OnClickListener dialogButtonClickListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {

			switch (which) {
			case Dialog.BUTTON_POSITIVE:
				dialog.dismiss();
				orderDeleteRequest();
				Loger.v("2222222222222", "__________-------------->开始请求");
				break;
			case Dialog.BUTTON_NEGATIVE:
				dialog.dismiss();
				break;
			}

		}

	};
	/**
	 * Routes the cancel dialog's buttons by view id; confirm sends the cancel request and leaves
	 * the dialog open, and the success callback dismisses it.
	 */
	final View.OnClickListener clickListener = new View.OnClickListener() {

		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.dialog_tv_cancel:
				diadog.dismiss();
				break;
			case R.id.dialog_tv_confirm:
				OrderCancelRequest(itemPostion);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Static flag set to true after a successful delete; nothing in this class resets it.
	 */
	public static boolean isChange = false;
	/**
	 * Deletes by the "id" extra, the same value initData stores in order_id; on success it sets
	 * isChange, shows a toast and finishes, and on failure only the base callback runs, so the
	 * screen stays open.
	 */
	private void orderDeleteRequest() {
		UserOrderDeleteRequest request = new UserOrderDeleteRequest(this);
		request.user_id=cache.getUid(this);
		request.order_id=getIntent().getStringExtra("id");
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				isChange = true;
				Toast.makeText(UserOrderEduDetailsActivity.this,
						"订单删除成功", Toast.LENGTH_SHORT).show();
				finish();
			}

			@Override
			public void onFailure(Header[] error, byte[] responseString,
					Throwable throwable) {
				super.onFailure(error, responseString, throwable);
			}

		});
		request.startRequest();
	}
	/**
	 * The itemPosition argument is only logged and is not sent to the server.
	 */
	private void OrderCancelRequest(int itemPosition) {
		UserEduOrdercancleRequest request = new UserEduOrdercancleRequest(this);
		request.user_id=cache.getUid(this);
		request.order_id=order_id;
		Loger.v("2222222222222", "_______--------__________->"+itemPosition);
		// The reason is read from the dialog at send time, so it is whatever the user entered
		// before pressing confirm.
		request.cancel_reason= diadog.getCancelReason();
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				Toast.makeText(UserOrderEduDetailsActivity.this, "订单关闭成功！", Toast.LENGTH_SHORT).show();
				diadog.dismiss();
				// Finishing after success sends the user back instead of showing the changed state
				// here.
				finish();
			}
			
			@Override
			public void onFailure(Header[] error, byte[] responseString,
					Throwable throwable) {
				super.onFailure(error, responseString, throwable);
			}
			
		});
		request.startRequest();
	}
	
	/**
	 * Fetches the refund record for order_id and shows it in a new CheckRefundDiaLog; failures
	 * fall through to the base callback and no dialog appears.
	 */
	public void userRefundOrderDetails(){
		UserRefundDetailsRequest request = new UserRefundDetailsRequest(this);
		request.user_id = cache.getUid(this);
		request.order_id = order_id;
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				UserRefundDetailsBean bean = new UserRefundDetailsBean();
				// The whole JSON response is mapped by gson onto UserRefundDetailsBean, and info
				// and its fields are read from that.
				bean = gson.fromJson(jsonObject.toString(), UserRefundDetailsBean.class);
				checkRefundDiadog = new CheckRefundDiaLog(UserOrderEduDetailsActivity.this);
				String result ;
				// Result "0" becomes failed, "1" becomes succeeded, and any other non-null value
				// becomes not yet handled; a null result throws on equals.
				if (bean.info.result.equals("0")) {
					result="失败";
				}else if(bean.info.result.equals("1")){
					result="成功";
				}
				else {
					result="未受理";
				}
				Loger.v("70707070707070", "---------------*-------------*"+"    请求成功   ");
				 // Passes the dialog title, order number, refund time, reason, amount, memo and
				 // the mapped result text in the order setEduReturnMessage takes them.
				 checkRefundDiadog.setEduReturnMessage("查看退款/退班进度", bean.info.oid, bean.info.refund_time,
						 bean.info.refund_reason, bean.info.refund_amount, bean.info.result_memo,result);
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
			}
		});
		request.startRequest();
	}
}
