/*
 * Confirms and places an order for one course. It loads the course, its teachers and the user's
 * vouchers by the course_id extra, then initUrlData fills the form from that data and from the
 * cached user name and phone. A voucher picked in EduVoucherActicity comes back through
 * onActivityResult, which stores its id and rewrites the displayed total. placeAnOrder checks the
 * form and reads the price back from that total text. On success it either opens the order info
 * screen for a free order or starts payment with the returned order_id, then closes.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.BaseApplication;
import com.sysazo.qiqiaoguo.BaseRequest;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.EduClassOrderBean;
import com.sysazo.qiqiaoguo.bean.UserVoucherBean;
import com.sysazo.qiqiaoguo.request.EduClassCourseOrderRequest;
import com.sysazo.qiqiaoguo.request.EduClassOrderInfoRequest;
import com.sysazo.qiqiaoguo.util.MyUtil;
import com.sysazo.qiqiaoguo.util.StringUtil;
import com.sysazo.qiqiaoguo.util.ToastUtils;
import com.talvedex.pay.PayForHelper;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;

public class EduClassOrderActivity extends BaseActivity {
	private ImageView iv_oredr_teacher_face,tv_back;
	private TextView tv_oredr_teacher_name,tv_order_teacher_info,tv_order_price,tv_order_price_dec,tv_order_rebate,tv_order_rebate_dec
						,tv_order_total_price,tv_order_submit,tv_coupon_num,tv_title,tv_coupon;
	private EditText et_order_person_tel,et_order_person_name;
	private EduClassOrderBean bean;
	/**
	 * Stays "0" unless a voucher is picked, and is sent with the order either way.
	 */
	private String voucher_id="0";//选中代金券的ID
	private LinearLayout ll_coupon;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edu_class_order);
		initView();
		
		initData();
		
		initEvent();
		requesHttp();
	}

	@Override
	protected void initView() {
		tv_back=(ImageView)findViewById(R.id.tv_back);
		tv_title=(TextView)findViewById(R.id.tv_title);
		iv_oredr_teacher_face=(ImageView)findViewById(R.id.iv_oredr_teacher_face);
		tv_oredr_teacher_name=(TextView)findViewById(R.id.tv_oredr_teacher_name);
		tv_order_teacher_info=(TextView)findViewById(R.id.tv_order_teacher_info);
		tv_order_price=(TextView)findViewById(R.id.tv_order_price);
		tv_order_price_dec=(TextView)findViewById(R.id.tv_order_price_dec);
		tv_order_rebate=(TextView)findViewById(R.id.tv_order_rebate);
		tv_order_rebate_dec=(TextView)findViewById(R.id.tv_order_rebate_dec);
		tv_order_total_price=(TextView)findViewById(R.id.tv_order_total_price);
		tv_order_submit=(TextView)findViewById(R.id.tv_order_submit);
		et_order_person_tel=(EditText)findViewById(R.id.et_order_person_tel);
		et_order_person_name=(EditText)findViewById(R.id.et_order_person_name);
		ll_coupon=(LinearLayout)findViewById(R.id.ll_coupon);
		tv_coupon=(TextView)findViewById(R.id.tv_coupon);
		tv_coupon_num=(TextView)findViewById(R.id.tv_coupon_num);
	}

	@Override
	protected void initEvent() {
		tv_order_submit.setOnClickListener(this);
		tv_back.setOnClickListener(this);
		ll_coupon.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		tv_title.setText("购买确认");
	}

	@Override
	protected void requesHttp() {
		EduClassOrderInfoRequest request=new EduClassOrderInfoRequest(mContext);
		request.course_id=getIntent().getStringExtra("course_id");
		request.user_id=cache.getMemberId(mContext);
		request.setHttpCmdCallback(new HttpCmdCallBack(){
			@Override
			public void onSuccess(Header[] headers, JSONObject content) {
				Gson gson=new Gson();
				bean=gson.fromJson(content.toString(),EduClassOrderBean.class);
				initUrlData();
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseString,
					Throwable error) {
				if (error != null) {
					ToastUtils.show(mContext, error.getMessage());
				}
			}
		});
		request.startRequest();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			this.finish();
			break;
		case R.id.ll_coupon:
			// The picker opens only after the order info has loaded with at least one voucher.
			if (bean==null||bean.getVoucherList().size()<=0) {
				ToastUtils.show(mContext, "对不起您暂无可用代金券");
				return;
			}
			Intent intent=new Intent();
			intent.setClass(mContext, EduVoucherActicity.class);
			intent.putExtra("info", bean.getVoucherList());
			// Request code 3 is matched in onActivityResult.
			startActivityForResult(intent, 3);
			break;
		case R.id.tv_order_submit:
			placeAnOrder();//下单
			break;
		default:
			break;
		}
	}
	
	/**
	 * 选择返回数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("arg0", requestCode+"");
		Log.e("arg1", resultCode+"");
		// Only result code 1 counts as a pick. Any other result leaves the voucher and the total
		// as they were.
		if (resultCode == 1) {
			switch (requestCode) {
			case 3:
				UserVoucherBean.Info info=(UserVoucherBean.Info) data.getSerializableExtra("info");
				voucher_id=info.coupon_id;
				tv_order_rebate.setText("-"+info.money);
				tv_coupon.setText("已折扣"+info.money+"元");
				// The total is the price minus the voucher, floored at zero. A price of 100 with a
				// 30 voucher gives 70.0, and with a 120 voucher gives 0.0. A new pick always
				// starts from the full price, not from the previous total.
				Double price=new BigDecimal(bean.getInfo().getPrice()).subtract(new BigDecimal(info.money)).max(BigDecimal.ZERO).doubleValue();
				// placeAnOrder reads the submitted price back from this text. The "需支付：￥" prefix
				// here must match the one in initUrlData, five characters long.
				tv_order_total_price.setText("需支付：￥"+price);
				break;
			default:
				break;
			}
		}
	}
	/**
	 * 初始化相关数据
	 */
	private void initUrlData(){	
		et_order_person_name.setText(cache.getUname(mContext));
		et_order_person_tel.setText(cache.getPhone(mContext));
		tv_order_teacher_info.setText(bean.getInfo().getCourse_title());
		if (bean.getVoucherList().size()==0) {
			tv_coupon_num.setText("暂无代金券可用");

		}else {
			tv_coupon_num.setText(bean.getVoucherList().size()+"张代金券可用");

		}
		if (bean.getInfo().getTeacherList().size()>0) {
			tv_oredr_teacher_name.setText(bean.getInfo().getTeacherList().get(0).getTeacher_name());
			ImageLoader.getInstance().displayImage(bean.getInfo().getTeacherList().get(0).getHead_img(), iv_oredr_teacher_face);
		}else {
			ToastUtils.show(mContext,"本课程暂无老师教课。");
		}
		// Starts at the full price. onActivityResult overwrites it when a voucher is picked.
		tv_order_total_price.setText("需支付：￥"+bean.getInfo().getPrice());
		tv_order_price.setText("￥"+bean.getInfo().getPrice()+" (套餐)");
		tv_order_rebate.setText("￥0.00"+" (无折扣)");
	}
	/**
	 * 下订单
	 */
	private void placeAnOrder(){
		// Nothing can be ordered before the order info has loaded.
		if (bean==null) {
			return;
		}
		if(StringUtil.isEmpty(et_order_person_name.getText().toString())){
			ToastUtils.show(mContext, "上课人姓名不能为空！");
			return;
		}
		if(StringUtil.isEmpty(et_order_person_tel.getText().toString())){
			ToastUtils.show(mContext, "上课人电话不能为空！");
			return;
			}
		// Runs only after both fields are known to be non-empty.
		if(!MyUtil.isMobileNO(et_order_person_tel.getText().toString())){
			ToastUtils.show(mContext, "请输入正确的手机号！");
			return;
			}
		// Checked again here because the order is placed with the first teacher in the list.
		if (bean.getInfo().getTeacherList().size()<=0) {
			ToastUtils.show(mContext,"本课程暂无老师教课。");
			return;
		}
		EduClassCourseOrderRequest request=new EduClassCourseOrderRequest(mContext);
		request.teacher_id=bean.getInfo().getTeacherList().get(0).getTeacher_id();
		// Cuts the five-character prefix "需支付：￥", so "需支付：￥70.0" yields "70.0". The server and the
		// payment step get this string.
		request.price=tv_order_total_price.getText().toString().substring(5,
				tv_order_total_price.getText().toString().length());
		request.voucher_id=voucher_id;
		request.tel=et_order_person_tel.getText().toString();
		request.user_name=et_order_person_name.getText().toString();
		request.uid=cache.getMemberId(mContext);
		request.course_id=getIntent().getStringExtra("course_id");
		request.setHttpCmdCallback(new HttpCmdCallBack(){
			@Override
			public void onSuccess(Header[] headers, JSONObject content) {
				try {
					// A total of zero or less, such as a voucher covering the whole price, skips
					// payment and opens the order info screen.
					if (Double.parseDouble(request.price) <= 0) {
						Intent intent = new Intent(mContext, UserOrderInfoActivity.class);
						startActivity(intent);
					} else {
						PayForHelper payForHelper=new PayForHelper(BaseApplication.getInstance().getApplicationContext());
						// Payment takes the session id, the order_id from the response and the
						// same price string that was submitted.
						payForHelper.setParamters(BaseRequest.sid, content.getString("order_id"), request.price);
						payForHelper.payFor();
					}
					// Reached after either branch. A response without order_id throws before this
					// line, so the screen stays open and shows the network toast.
					EduClassOrderActivity.this.finish();
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtils.show(mContext, "网络异常!请稍候再试!");
				}

			}
			@Override
			public void onFailure(Header[] headers, byte[] responseString,
					Throwable error) {
				if (error != null) {
					ToastUtils.show(mContext, error.getMessage());
				}
				}
		});
		request.startRequest();
	}
}
