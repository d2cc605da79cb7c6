/*
 * Builds an order confirmation screen for buying hours of a one-to-one course, priced by teaching
 * way and by either a custom hour count or a discounted package. requesHttp fetches the course
 * data for course_id, and initUrlData fills in the teacher details and a row of selectable
 * teaching-way chips. Every price change rewrites the labels and calls getCouponList, which reads
 * the total back from its label and resets any chosen voucher. A voucher picked in the voucher
 * screen returns through onActivityResult and is subtracted from the recorded total. Submitting
 * checks the name and phone, sends the order, then opens the order info screen or starts payment
 * with the amount parsed from the total label.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.sysazo.qiqiaoguo.bean.EduBiuniqueBean;
import com.sysazo.qiqiaoguo.bean.EduCouponLisrBean;
import com.sysazo.qiqiaoguo.bean.OrderCourseListModel;
import com.sysazo.qiqiaoguo.bean.OrderPreferentialList;
import com.sysazo.qiqiaoguo.bean.UserVoucherBean;
import com.sysazo.qiqiaoguo.request.EduBiuniqueInfoRequest;
import com.sysazo.qiqiaoguo.request.EduCouponListRequest;
import com.sysazo.qiqiaoguo.request.EduOneCourseOrderRequest;
import com.sysazo.qiqiaoguo.util.MyUtil;
import com.sysazo.qiqiaoguo.util.StringUtil;
import com.sysazo.qiqiaoguo.util.ToastUtils;
import com.sysazo.qiqiaoguo.view.ActionSheetDialog;
import com.sysazo.qiqiaoguo.view.FlowLayout;
import com.talvedex.pay.PayForHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class EduOrderActivity extends BaseActivity{
	private ImageView tv_back, iv_oredr_teacher_face, iv_order_duration_reduce, iv_order_duration_add;
	private TextView tv_title, tv_oredr_teacher_name,tv_order_teacher_info, tv_order_choose_course;
	private TextView tv_order_choose_meal, tv_order_price, tv_order_rebate, tv_order_total_price, tv_order_submit, tv_name1;
	private FlowLayout fl_order_course_type;
	private ActionSheetDialog sheetDialog;
	private EditText et_order_num, et_order_person_name, et_order_person_tel;
	private EduBiuniqueBean bean;
	private String course_id;
	/**
	 * The "###.00" pattern always gives two decimals but no digit before the point for values
	 * under one, so 0.5 formats as ".50".
	 */
	private DecimalFormat df;
	private LinearLayout ll_duration_choose, ll_coupon;
	private TextView tv_order_price_dec, tv_order_rebate_dec, tv_coupon, tv_coupon_num;
	private EduCouponLisrBean couponBean;
	//请求数据
	private int num = 1;
	/**
	 * Per-hour price of the selected teaching-way chip, parsed from the price list entry's price
	 * string.
	 */
	private double price;
	/**
	 * Id of the chosen package, sent as course_packge_id when a package rather than custom hours
	 * is chosen.
	 */
	private String preferentialId;
	/**
	 * Type name of the selected chip; placeAnOrder maps it to a numeric code.
	 */
	private String teaching_way;
	/**
	 * Package price multiplier, where 0 means no package discount; for example 0.8 is shown as
	 * "(8.0折)" and charges 80% of price * hour.
	 */
	private double discount;
	/**
	 * hour is the chosen package's hour count; i is the loop index used by initUrlData.
	 */
	private int hour, i = 0;
	/**
	 * Teaching-way chips in display order, kept so a click can reset the colour of the others.
	 */
	private ArrayList<TextView> tvs = new ArrayList<TextView>();
	/**
	 * "0" stands for no voucher; getCouponList resets it to this each time the price changes.
	 */
	private String voucher_id = "0";
	/**
	 * Total as it stood when coupons were last requested; a chosen voucher's money is subtracted
	 * from this, not from the current label, so picking a second voucher does not stack on the
	 * first.
	 */
	private String coupon_base_price;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edu_order);
		df = new DecimalFormat("###.00");
		// initView must run first so the fields used by initData and initEvent are bound, and
		// initData must set course_id before requesHttp sends it.
		initView();
		initData();
		initEvent();
		requesHttp();

	}

	@Override
	protected void initView() {
		tv_back = (ImageView) findViewById(R.id.tv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_oredr_teacher_face = (ImageView) findViewById(R.id.iv_oredr_teacher_face);
		tv_oredr_teacher_name = (TextView) findViewById(R.id.tv_oredr_teacher_name);
		tv_order_teacher_info = (TextView) findViewById(R.id.tv_order_teacher_info);
		tv_order_choose_course = (TextView) findViewById(R.id.tv_order_choose_course);
		tv_order_choose_meal = (TextView) findViewById(R.id.tv_order_choose_meal);
		tv_name1 = (TextView) findViewById(R.id.tv_name1);
		tv_order_price = (TextView) findViewById(R.id.tv_order_price);
		tv_order_price_dec = (TextView) findViewById(R.id.tv_order_price_dec);
		tv_order_rebate = (TextView) findViewById(R.id.tv_order_rebate);
		tv_order_rebate_dec = (TextView) findViewById(R.id.tv_order_rebate_dec);
		fl_order_course_type = (FlowLayout) findViewById(R.id.fl_order_course_type);
		et_order_person_name = (EditText) findViewById(R.id.et_order_person_name);
		et_order_person_tel = (EditText) findViewById(R.id.et_order_person_tel);
		et_order_num = (EditText) findViewById(R.id.et_order_num);
		iv_order_duration_reduce = (ImageView) findViewById(R.id.iv_order_duration_reduce);
		iv_order_duration_add = (ImageView) findViewById(R.id.iv_order_duration_add);
		tv_order_total_price = (TextView) findViewById(R.id.tv_order_total_price);
		tv_order_submit = (TextView) findViewById(R.id.tv_order_submit);
		ll_duration_choose = (LinearLayout) findViewById(R.id.ll_duration_choose);
		ll_coupon = (LinearLayout) findViewById(R.id.ll_coupon);
		tv_coupon = (TextView) findViewById(R.id.tv_coupon);
		tv_coupon_num = (TextView) findViewById(R.id.tv_coupon_num);
	}

	@Override
	protected void initEvent() {
		iv_order_duration_reduce.setOnClickListener(this);
		iv_order_duration_add.setOnClickListener(this);
		tv_order_choose_course.setOnClickListener(this);
		tv_order_choose_meal.setOnClickListener(this);
		tv_order_submit.setOnClickListener(this);
		tv_back.setOnClickListener(this);
		ll_coupon.setOnClickListener(this);
		// Keeps num in step with the typed hour count and refreshes the price labels and coupons
		// on each edit.
		et_order_num.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// An empty field is left alone while typing; the focus listener below puts 1 back
				// if it is still empty when focus leaves.
				if (!StringUtil.isEmpty(s.toString())) {
					try {
						num = Integer.parseInt(s.toString());
					} catch (NumberFormatException e) {
						// Text that does not parse becomes 0, so it falls into the reset below.
						num = 0;
					}
					// Writing "1" fires this watcher again, which parses 1 and does the label
					// update, so returning here avoids doing it twice; for example typing "0" ends
					// with num 1 and a total of price * 1.
					if (num < 1) {
						num = 1;
						et_order_num.setText(String.valueOf(num));
						return;
					}
					// Plain String.valueOf of the double, so 150 * 3 shows as "￥450.0".
					tv_order_price.setText("￥" + String.valueOf(price*num));
					tv_order_total_price.setText("需支付：￥" + String.valueOf(price*num));
					// Must follow the total label update because getCouponList reads its price
					// from that label.
					getCouponList();
				}
			}
		});
		et_order_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if(StringUtil.isEmpty(et_order_num.getText().toString())){
						num = 1;
						et_order_num.setText(String.valueOf(num));
					}
				}
			}
		});
	}

	@Override
	protected void initData() {
		tv_title.setText("购买确认");
		course_id = getIntent().getStringExtra("course_id");
		// Setting the text fires the watcher, which also sends a coupon request.
		et_order_num.setText(String.valueOf(num));
	}

	/**
	 * Resets the labels and chips and reloads the course data; the chip row is cleared first
	 * because initUrlData only adds chips.
	 */
	@Override
	protected void requesHttp() {
		fl_order_course_type.removeAllViews();
		// Setting "1" fires the watcher, so num goes back to 1 as well.
		et_order_num.setText("1");
		tv_order_price.setText("");
		tv_order_rebate.setText("");
		tv_order_price_dec.setText("");
		tv_order_rebate_dec.setText("");
		// The prefix "需支付：￥" is five characters; placeAnOrder and getCouponList strip it with
		// substring(5) to get the number, so any change to this prefix must be matched there.
		tv_order_total_price.setText("需支付：￥0.0");
		tvs.clear();
		EduBiuniqueInfoRequest request = new EduBiuniqueInfoRequest(mContext);
		request.user_id = cache.getMemberId(mContext);
		request.course_id = course_id;
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				Gson gson = new Gson();
				// Replaces the whole bean; initUrlData then redraws from it.
				bean = gson.fromJson(jsonObject.toString(),
						EduBiuniqueBean.class);
				//请求成功后的界面逻辑
				initUrlData();
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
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
		// Does nothing at 1, so the count never drops below one through this button.
		case R.id.iv_order_duration_reduce:
			if(num > 1){
				num--;
				// setText also fires the text watcher, which repeats the label update and the
				// coupon request.
				et_order_num.setText(String.valueOf(num));
				tv_order_price.setText("￥" + String.valueOf(price*num));
				tv_order_total_price.setText("需支付：￥" + String.valueOf(price*num));
				getCouponList();
			}
			break;
		case R.id.iv_order_duration_add:
			num++;
			et_order_num.setText(String.valueOf(num));
			tv_order_price.setText("￥" + String.valueOf(price*num));
			tv_order_total_price.setText("需支付：￥" + String.valueOf(price*num));
			getCouponList();
			break;
		case R.id.ll_coupon:
			// Opens the voucher list only when the last coupon request returned at least one
			// entry; the result comes back in onActivityResult under request code 3.
			if (couponBean!=null && couponBean.getList().size() > 0) {
				Intent intent = new Intent();
				intent.setClass(mContext, EduVoucherActicity.class);
				intent.putExtra("info",couponBean.getList());
				startActivityForResult(intent, 3);
			}else {
				ToastUtils.show(mContext, "对不起，您暂无可用代金券");
			}
			break;
		case R.id.tv_order_submit:
			//发送订单的开始保存订单请求
			placeAnOrder();
			break;
		case R.id.tv_order_choose_course:
			if (bean == null) {
				break;
			}
			sheetDialog = new ActionSheetDialog(mContext).builder()
					.setTitle("选择课程");
			for (final OrderCourseListModel course_model : bean.getInfo()
					.getCourseList()) {
				sheetDialog.addSheetItem(course_model.getCourse_title(), null,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								// Clearing discount makes initUrlData price the reloaded course as
								// custom hours instead of with the old package's multiplier.
								discount = 0;
								course_id = course_model.getCourse_id();
								tv_order_choose_course.setText(course_model
										.getCourse_title());
								//课程刷新逻辑处理
								requesHttp();
							}
						});
			}
			sheetDialog.show();
			break;
		case R.id.tv_order_choose_meal:
			if (bean == null) {
				break;
			}
			sheetDialog = new ActionSheetDialog(mContext).builder()
					.setTitle("课程套餐");
			for (final OrderPreferentialList preferentilal_model : bean.getInfo()
					.getPreferentialList()) {
				sheetDialog.addSheetItem(preferentilal_model.getDescribe()+"("+preferentilal_model.getHour()+"小时)", null,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								preferentialId = preferentilal_model.getId();
								// Package discount and hour come from strings and are parsed with
								// no guard, so a non-numeric value throws here.
								discount = Double
										.parseDouble(preferentilal_model
												.getDiscount());
								hour = Integer.parseInt(preferentilal_model.getHour());
								tv_order_choose_meal
										.setText(preferentilal_model
												.getDescribe());
								tv_name1.setVisibility(View.GONE);
								// Hides the hour stepper because a package fixes the hours.
								ll_duration_choose.setVisibility(View.GONE);
								tv_order_price.setText("￥"
										+ String.valueOf(price
												* Integer.parseInt(preferentilal_model.getHour())));
								if (discount == 0.0) {
									tv_order_rebate.setText("-0.0");
									tv_order_rebate_dec.setText("无折扣");
									tv_order_total_price.setText("需支付：￥"
											+ String.valueOf(price
													* hour));
									tv_order_price.setText("￥"
											+ String.valueOf(price
													* hour));
								} else {
									// Example: price 100, hour 10, discount 0.8 gives original
									// "￥1000.0", rebate "￥-200.00", total "￥800.00" and "(8.0折)".
									Double a = price * hour * discount;
									tv_order_price.setText("￥"
											+ String.valueOf(price
													* hour));
									tv_order_rebate
											.setText("￥-"
													+ df.format(price* hour - a));
									tv_order_price_dec.setText("(套餐)");
									tv_order_rebate_dec.setText("(" + discount
											* 10 + "折)");
									tv_order_total_price.setText("需支付：￥"
											+ df.format(price* hour * discount));
									getCouponList();
								}
							}
						});
			}
			// Extra last item that switches back to custom hours, starting again at one hour with
			// no discount.
			sheetDialog.addSheetItem("自定义课时", null,
					new ActionSheetDialog.OnSheetItemClickListener() {
						@Override
						public void onClick(int which) {
							discount = 0;
							// Resetting num to 1 here matches the text set just below, which fires
							// the watcher with the same value.
							num = 1;
							et_order_num.setText(String.valueOf(num));
							tv_order_choose_meal
									.setText("自定义课时");
							tv_name1.setVisibility(View.VISIBLE);
							ll_duration_choose
									.setVisibility(View.VISIBLE);
							tv_order_price.setText("￥"
									+ String.valueOf(price
											* num));
							tv_order_total_price.setText("需支付：￥"
									+ String.valueOf(price
											* num));
							tv_order_price_dec.setText("");
							tv_order_rebate.setText("￥-0.0");
							tv_order_rebate_dec.setText("无折扣");
							getCouponList();
						}
					});
			sheetDialog.show();
			break;
		case R.id.tv_back:
			finish();
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		Log.e("arg0", arg0+"");
		Log.e("arg1", arg1+"");
		if(arg1 == 1){
			switch (arg0) {
			case 3:
				UserVoucherBean.Info info =  (UserVoucherBean.Info) arg2.getSerializableExtra("info");
				voucher_id = info.coupon_id;
				tv_coupon.setText("已折扣"+info.money+"元");
				String str_price = coupon_base_price;
				// Example: base "800.00" and voucher money "50" show "需支付：￥750.0"; voucher_id is
				// then sent with the order.
				Double price = Double.parseDouble(str_price) - Double.parseDouble(info.money);
				tv_order_total_price.setText("需支付：￥"+price);
				break;
			}
		}
	}

	/**
	 * Fills teacher and course details after a successful load and builds one chip per price list
	 * entry, with the first chip selected and priced.
	 */
	private void initUrlData() {
		et_order_person_name.setText(cache.getUname(mContext));
		et_order_person_tel.setText(cache.getPhone(mContext));
		ImageLoader.getInstance().displayImage(
				bean.getInfo().getHead_img(), iv_oredr_teacher_face);
		tv_oredr_teacher_name.setText(bean.getInfo().getTeacher_name());
		tv_order_teacher_info
				.setText(bean.getInfo().getTeacher_signature());
		// Shows the title of the course whose id matches course_id; if none matches, the title
		// label is left as it was.
		for (OrderCourseListModel course_model : bean.getInfo().getCourseList()) {
			if (course_model.getCourse_id().equals(course_id)) {
				tv_order_choose_course.setText(course_model.getCourse_title());
			}
		}
		// Set before the chips so the first chip's pricing below takes the custom-hours branch
		// whenever discount is zero.
		tv_order_choose_meal.setText("自定义课时");
		for (i = 0; i < bean.getInfo().getPriceList().size(); i++) {
			final TextView tv = new TextView(mContext);
			tv.setTextSize(12);
			tv.setTextColor(Color.parseColor("#9b9b9b"));
			tv.setPadding(25, 20, 25, 20);
			tv.setBackgroundResource(R.drawable.edu_teacher_card_stroke);
			tv.setText(bean.getInfo().getPriceList().get(i).getType_name());
			// The tag holds the entry's index, so the click listener can find its price entry and
			// compare chips.
			tv.setTag(i);
			fl_order_course_type.addView(tv);
			// The first chip is the default teaching way: it supplies price and teaching_way and
			// is drawn in the highlight colour.
			if (i == 0) {
				teaching_way = bean.getInfo().getPriceList().get(i)
						.getType_name();
				price = Double.parseDouble(bean.getInfo().getPriceList()
						.get((Integer) tv.getTag()).getPrice());
				tv.setTextColor(Color.parseColor("#ff6a29"));
				if (discount != 0) {
					Double a = price* hour* discount;
					tv_order_price.setText("￥" + String.valueOf(price* hour));
					tv_order_total_price.setText("需支付：￥"
							+ df.format(price* hour* discount));
					tv_order_rebate.setText("￥-"
							+ df.format(price* hour- a));
					tv_order_price_dec.setText("(套餐)");
					tv_order_rebate_dec.setText("(" + discount* 10 + "折)");
				} else {
					if (tv_order_choose_meal.getText().toString()
							.equals("自定义课时")) {
						tv_order_price.setText("￥"
								+ String.valueOf(price* num));
						tv_order_total_price.setText("需支付：￥"
								+ String.valueOf(price* num));
						tv_order_rebate.setText("￥-0.0");
						tv_order_rebate_dec.setText("无折扣");
					} else {
						tv_order_price.setText("￥"
								+ String.valueOf(price* hour));
						tv_order_total_price.setText("需支付：￥"
								+ String.valueOf(price* hour));
						tv_order_rebate.setText("￥-0.0");
						tv_order_rebate_dec.setText("无折扣");
					}
				}
			}
			tvs.add(tv);
			// Selecting a chip switches price and teaching_way, redoes the same pricing as the
			// first chip, refreshes coupons and greys out the other chips.
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					price = Double.parseDouble(bean.getInfo().getPriceList()
							.get((Integer) tv.getTag()).getPrice());
					tv.setTextColor(Color.parseColor("#ff6a29"));
					teaching_way = bean.getInfo().getPriceList()
							.get((Integer) tv.getTag()).getType_name();
					if (discount != 0) {
						Double a = price* hour* discount;
						tv_order_price.setText("￥" + String.valueOf(price* hour));
						tv_order_total_price.setText("需支付：￥"
								+ df.format(price* hour* discount));
						tv_order_rebate.setText("￥-"
								+ df.format(price* hour- a));
						tv_order_price_dec.setText("(套餐)");
						tv_order_rebate_dec.setText("(" + discount* 10 + "折)");
					} else {
						if (tv_order_choose_meal.getText().toString()
								.equals("自定义课时")) {
							tv_order_price.setText("￥"
									+ String.valueOf(price* num));
							tv_order_total_price.setText("需支付：￥"
									+ String.valueOf(price* num));
							tv_order_rebate.setText("￥-0.0");
							tv_order_rebate_dec.setText("无折扣");
						} else {
							tv_order_price.setText("￥"
									+ String.valueOf(price* hour));
							tv_order_total_price.setText("需支付：￥"
									+ String.valueOf(price* hour));
							tv_order_rebate.setText("-0.0");
							tv_order_rebate_dec.setText("无折扣");
						}
					}
					getCouponList();
					for (TextView tv1 : tvs) {
						if ((Integer) tv.getTag() != (Integer) tv1.getTag()) {
							tv1.setTextColor(Color.parseColor("#9b9b9b"));
						}
					}
				}
			});
		}
		// Runs after the first chip has set the total label, so coupons are requested for that
		// price.
		getCouponList();
	}

	/**
	 * Returns quietly before the course data has loaded; otherwise the checks run in order and
	 * only the first failing one is shown.
	 */
	private void placeAnOrder() {
		if (bean == null) {
			return;
		}
		if (StringUtil.isEmpty(et_order_person_name.getText().toString())) {
			ToastUtils.show(mContext, "上课人姓名不能为空！");
		} else if (StringUtil.isEmpty(et_order_person_tel.getText().toString())) {
			ToastUtils.show(mContext, "上课人电话不能为空！");
		} else if (!MyUtil.isMobileNO(et_order_person_tel.getText().toString())) {
			ToastUtils.show(mContext, "请输入正确的手机号！");
		} else {
			EduOneCourseOrderRequest request = new EduOneCourseOrderRequest(
					mContext);
			request.teacher_id = bean.getInfo().getTeacher_id();
			request.one_two_one_course_id = bean.getInfo()
					.getCourse_biunique_id();
			// Teaching-way names outside these four leave request.teaching_way unset.
			if (teaching_way.equals("老师上门")) {
				request.teaching_way = "1";
			} else if (teaching_way.equals("协商地点")) {
				request.teaching_way = "2";
			} else if (teaching_way.equals("学生上门")) {
				request.teaching_way = "3";
			} else if (teaching_way.equals("在线教学")) {
				request.teaching_way = "4";
			}
			request.price = String.valueOf(price);
			// The meal label decides the mode: custom hours send num with package id "0", a
			// package sends its hour count and id.
			if (tv_order_choose_meal.getText().toString().equals("自定义课时")) {
				request.course_buy_duration = String.valueOf(num);
				request.course_packge_id = "0";
			} else {
				request.course_buy_duration = String.valueOf(hour);
				request.course_packge_id = preferentialId;
			}
			request.voucher_id = voucher_id;
			request.tel = et_order_person_tel.getText().toString();
			request.user_name = et_order_person_name.getText().toString();
			request.uid = cache.getMemberId(mContext);
			request.setHttpCmdCallback(new HttpCmdCallBack() {
				@Override
				public void onSuccess(Header[] headers, JSONObject jsonObject) {
					try {
						// Reads the amount from the total label after its five-character prefix; a
						// total of zero or less skips payment and opens the order info screen.
						if (Double.parseDouble(tv_order_total_price.getText().toString().substring(5, tv_order_total_price.getText().toString().length())) <= 0) {
							Intent intent = new Intent(mContext, UserOrderInfoActivity.class);
							startActivity(intent);
						} else {
							PayForHelper payForHelper = new PayForHelper(BaseApplication.getInstance().getApplicationContext());
							// BigDecimal of the label text; more than two decimals are rounded
							// half up, so "0.30000000000000004" becomes "0.30".
							BigDecimal amount = new BigDecimal(tv_order_total_price.getText().toString().substring(5, tv_order_total_price.getText().toString().length()));
							if (amount.scale() > 2) {
								amount = amount.setScale(2, RoundingMode.HALF_UP);
							}
							// Pays for the order_id returned by the order request; a missing
							// order_id throws JSONException and shows the network error toast
							// instead.
							payForHelper.setParamters(BaseRequest.sid, jsonObject.getString("order_id"), amount.toPlainString());
							payForHelper.payFor();
						}
						// Closes this screen after either path.
						finish();
					} catch (JSONException e) {
						e.printStackTrace();
						ToastUtils.show(mContext, "网络异常!请稍候再试!");
					}
				}

				@Override
				public void onFailure(Header[] headers, byte[] responseBody,
						Throwable error) {
					if (error != null) {
						ToastUtils.show(mContext, error.getMessage());
					}
				}

			});
			request.startRequest();
		}
	}
	/**
	 * Requests the vouchers usable for the current course and total, using the number after the
	 * five-character prefix of the total label.
	 */
	public void getCouponList() {
		EduCouponListRequest request = new EduCouponListRequest(mContext);
		request.course_id = course_id;
		request.user_id = cache.getMemberId(mContext);
		request.total_price = tv_order_total_price.getText().toString().substring(5, tv_order_total_price.getText().toString().length());
		// Recorded so onActivityResult can subtract a voucher from this price later.
		coupon_base_price = request.total_price;
		// Any voucher chosen before is dropped because the price it applied to has changed; the
		// coupon label shows "未使用" once the list returns.
		voucher_id = "0";
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				couponBean = new Gson().fromJson(jsonObject.toString(), EduCouponLisrBean.class);
				tv_coupon.setText("未使用");
				// Shows how many vouchers the response lists for this total.
				tv_coupon_num.setText(couponBean.getList().size() +"张代金券可用");
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				if (error != null) {
					ToastUtils.show(mContext, error.getMessage());
				}
			}
		});
		request.startRequest();
	}
}
