/*
 * Shows one teacher's profile page. onCreate binds the views, sends a detail request keyed by the
 * "teacher_id" intent extra and the cached member id, then registers click and scroll listeners.
 * On success the JSON is parsed with Gson into bean, and initData fills in text, tag chips,
 * badges, the course and comment lists and the photo grid. Favouriting goes through add or cancel
 * requests whose callbacks update isCollect and the save button. Several click branches skip work
 * while bean is still null, because the detail response may not have arrived yet.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.EduTeacherCommentAdapter;
import com.sysazo.qiqiaoguo.adapter.EduTeacherDetailAdapter;
import com.sysazo.qiqiaoguo.adapter.EduTeacherGvDetailAdapter;
import com.sysazo.qiqiaoguo.bean.CourseListModel;
import com.sysazo.qiqiaoguo.bean.EduTeacherDetailBean;
import com.sysazo.qiqiaoguo.bean.TagListModel;
import com.sysazo.qiqiaoguo.request.EduAddCollectRequest;
import com.sysazo.qiqiaoguo.request.EduCancleCollectRequest;
import com.sysazo.qiqiaoguo.request.EduTeacherDetailRequest;
import com.sysazo.qiqiaoguo.share.UmWeiXinShare;
import com.sysazo.qiqiaoguo.util.StringUtil;
import com.sysazo.qiqiaoguo.util.ToastUtils;
import com.sysazo.qiqiaoguo.view.FlowLayout;
import com.sysazo.qiqiaoguo.view.MyGridView;
import com.sysazo.qiqiaoguo.view.MyListView;
import com.sysazo.qiqiaoguo.view.MyScrollView3;
import com.sysazo.qiqiaoguo.view.RoundImageView;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * mContext and cache, used throughout, are not declared here and come from BaseActivity.
 */
public class EduTeacherDetailActivity extends BaseActivity {
	private LinearLayout ll_tracher_save, ll_teacher_consult,
			ll_teacher_share, ll_teacher_course_num, ll_title, ll_comm;

	private TextView tv_teacher_dec, tv_teacher_firm, tv_teacher_course_num,
			tv_teacher_student_num, tv_teacher_time_num,
			tv_teacher_good_percent, tv_teacher_address, tv_comment_all,
			tv_tracher_save, tv_teacher_all_course, tv_teacher_id,tv_comment_name;

	private EduTeacherDetailAdapter adapter;
	private EduTeacherCommentAdapter commentAdapter;
	private EduTeacherGvDetailAdapter gvAdapter;

	private TextView tv_teacher_name;
	private MyListView lv_tracher_course, lv_teacher_appraise;
	private RoundImageView iv_teacher_face;
	private MyGridView mg_teacher_photo;
	private MyScrollView3 sv_main;
	/**
	 * Set from the back button's height each time the window gains focus. Until then it is 0, so
	 * any positive scroll shows the floating title.
	 */
	private int title_height;
	private ImageView iv_tracher_save, back, back1;

	private FlowLayout mv_card, fl_order_course_type, fl_iden;

	/**
	 * Null until the detail request succeeds. Each success replaces it wholesale, and initData
	 * renders from it.
	 */
	private EduTeacherDetailBean bean;

	/**
	 * Mirrors the favourite state shown on the save button and decides whether a save click adds
	 * or cancels. It is set from the detail response and then from the add and cancel callbacks.
	 */
	private boolean isCollect;

	/**
	 * Reused by several click branches. The login branch in onClick declares its own local intent
	 * instead.
	 */
	private Intent intent;

	private ImageView iv_authentication;

	private TextView iv_no_comment;

	private TextView iv_no_course;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edu_teacher_detail);
		// initView must run before requesHttp, because initData, reached from the request
		// callback, writes into the views bound here.
		initView();
		requesHttp();
		initEvent();
	}

	@Override
	protected void initView() {
		mv_card = (FlowLayout) findViewById(R.id.fl_card);
		tv_teacher_name = (TextView) findViewById(R.id.tv_teacher_name);
		tv_teacher_dec = (TextView) findViewById(R.id.tv_teacher_dec);
		tv_teacher_firm = (TextView) findViewById(R.id.tv_teacher_firm);
		tv_teacher_course_num = (TextView) findViewById(R.id.tv_teacher_course_num);
		tv_teacher_student_num = (TextView) findViewById(R.id.tv_teacher_student_num);
		tv_teacher_time_num = (TextView) findViewById(R.id.tv_teacher_time_num);
		tv_teacher_good_percent = (TextView) findViewById(R.id.tv_teacher_good_percent);
		tv_teacher_address = (TextView) findViewById(R.id.tv_teacher_address);
		iv_teacher_face = (RoundImageView) findViewById(R.id.iv_teacher_face);
		lv_tracher_course = (MyListView) findViewById(R.id.lv_tracher_course);
		tv_teacher_id = (TextView) findViewById(R.id.tv_teacher_id);

		sv_main = (MyScrollView3) findViewById(R.id.sv_main);

		back = (ImageView) findViewById(R.id.tv_back);
		tv_comment_name = (TextView) findViewById(R.id.tv_comment_name);

		back1 = (ImageView) findViewById(R.id.tv_back1);

		ll_title = (LinearLayout) findViewById(R.id.ll_title);

		ll_tracher_save = (LinearLayout) findViewById(R.id.ll_tracher_save);
		ll_teacher_consult = (LinearLayout) findViewById(R.id.ll_teacher_consult);
		ll_teacher_share = (LinearLayout) findViewById(R.id.ll_teacher_share);
		iv_tracher_save = (ImageView) findViewById(R.id.iv_tracher_save);
		mg_teacher_photo = (MyGridView) findViewById(R.id.mg_teacher_photo);
		tv_teacher_all_course = (TextView) findViewById(R.id.tv_teacher_all_course);
		ll_teacher_course_num = (LinearLayout) findViewById(R.id.ll_teacher_course_num);
		lv_teacher_appraise = (MyListView) findViewById(R.id.lv_teacher_appraise);
		tv_comment_all = (TextView) findViewById(R.id.tv_comment_all);

		fl_order_course_type = (FlowLayout) findViewById(R.id.fl_order_course_type);

		// The floating title starts hidden, and only the scroll listener shows it again.
		ll_title.setVisibility(View.GONE);

		fl_iden = (FlowLayout) findViewById(R.id.fl_iden);

		iv_no_course = (TextView) findViewById(R.id.iv_no_course);
		iv_no_comment = (TextView) findViewById(R.id.iv_no_comment);

		ll_comm = (LinearLayout) findViewById(R.id.ll_comm);
		tv_tracher_save = (TextView) findViewById(R.id.tv_tracher_save);

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Heights are only known after layout, which is why this is read here rather than in
			// initView. Every focus gain, including a return from a child page, also jumps the
			// scroll view back to the top.
			title_height = back.getHeight();
			sv_main.scrollTo(0, 0);
			sv_main.smoothScrollTo(0, 0);
		}
	}

	@Override
	protected void initEvent() {
		ll_tracher_save.setOnClickListener(this);
		ll_teacher_consult.setOnClickListener(this);
		ll_teacher_share.setOnClickListener(this);
		back.setOnClickListener(this);
		back1.setOnClickListener(this);
		ll_teacher_course_num.setOnClickListener(this);
		tv_teacher_all_course.setOnClickListener(this);
		tv_comment_all.setOnClickListener(this);
		tv_teacher_firm.setOnClickListener(this);
		ll_comm.setOnClickListener(this);

		// Show the floating title bar once the page has scrolled past the header
		sv_main.setOnScrollListener(new MyScrollView3.OnScrollListener() {

			@Override
			public void onScroll(int scrollY) {
				// Between 40 and title_height nothing changes, giving hysteresis. With
				// title_height 120, scrollY 130 shows the bar, 80 leaves it as it was, and 30
				// hides it.
				if (scrollY > title_height) {
					ll_title.setVisibility(View.VISIBLE);
				} else if (scrollY < 40) {
					ll_title.setVisibility(View.GONE);
				}

			}
		});

		lv_tracher_course.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The position indexes bean's course list directly, which matches because the
				// adapter is built from that same list in initData. Only courses with a non-empty
				// class_id open the course detail page, which receives course_id.
				CourseListModel course = bean.getCourseList().get(position);
				if (!StringUtil
						.isEmpty(course.getClass_id())) {
					intent = new Intent(mContext, EduCourseDetailActivity.class);
					intent.putExtra("course_id", course.getCourse_id());
					startActivity(intent);
				}

			}
		});
	}

	@Override
	protected void initData() {
		// The count is the size of the returned comment list; for example, 3 entries gives
		// "(共3条评价)".
		tv_comment_name.setText("课程评价 " + "(共" + bean.getCommendList().size()
				+ "条评价)");
		// Only the exact string "1" counts as already favourited; any other value shows the gray
		// icon and "收藏".
		if (bean.getInfo().getIsExitsCollect().equals("1")) {
			isCollect = true;
			tv_tracher_save.setText("取消收藏");
			iv_tracher_save.setImageResource(R.drawable.icon_favourite_yellow);
		} else {
			tv_tracher_save.setText("收藏");
			isCollect = false;
			iv_tracher_save.setImageResource(R.drawable.icon_favourite_gray);
		}
		tv_teacher_name.setText(bean.getInfo().getTeacher_name());
		tv_teacher_dec.setText(bean.getInfo().getSignature());
		tv_teacher_id.setText(bean.getInfo().getTeacher_id());
		// The organisation link is hidden when the name is empty; otherwise clicking it opens the
		// store page in onClick.
		if (StringUtil.isEmpty(bean.getInfo().getOrg_name())) {
			tv_teacher_firm.setVisibility(View.GONE);
		} else {
			tv_teacher_firm.setVisibility(View.VISIBLE);
		}
		tv_teacher_firm.setText(bean.getInfo().getOrg_name());
		tv_teacher_course_num.setText(bean.getInfo().getCourese_num());
		tv_teacher_student_num.setText(bean.getInfo().getStudent_num());
		tv_teacher_time_num.setText(bean.getInfo().getClass_length());
		// The rate is shown as sent plus a percent sign, so "98" becomes "98%".
		tv_teacher_good_percent.setText(bean.getInfo().getComment_rate() + "%");
		// Province, city, area and street are joined with no separator.
		tv_teacher_address.setText(bean.getInfo().getProvince()
				+ bean.getInfo().getCity() + bean.getInfo().getArea()
				+ bean.getInfo().getAddress());
		ImageLoader.getInstance().displayImage(bean.getInfo().getHead_img(),
				iv_teacher_face);

		TagListModel tm;
		// One bordered chip per tag is appended to whatever mv_card already holds.
		for (int i = 0; i < bean.getInfo().getTagList().size(); i++) {
			tm = bean.getInfo().getTagList().get(i);
			TextView tv = new TextView(mContext);
			tv.setTextSize(12);
			tv.setTextColor(Color.parseColor("#9b9b9b"));
			tv.setText(tm.getTag_name());
			tv.setPadding(10, 5, 10, 5);
			tv.setBackgroundResource(R.drawable.edu_teacher_card_stroke);
			mv_card.addView(tv);
		}

		// A single badge built from the experience value; for example, "5" becomes "5年教龄".
		TextView tv = new TextView(mContext);
		tv.setTextSize(12);
		tv.setTextColor(Color.WHITE);
		tv.setText(bean.getInfo().getTeach_experience() + "年教龄");
		tv.setPadding(10, 5, 10, 5);
		tv.setBackgroundResource(R.drawable.edu_teacher_lv_item_enroll);
		fl_order_course_type.addView(tv);

		TextView iden1 = new TextView(mContext);
		iden1.setTextSize(12);
		iden1.setTextColor(Color.parseColor("#9b9b9b"));
		iden1.setText("身份认证");
		iden1.setPadding(5, 0, 5, 0);
		Drawable drawable;
		// is_identity must be a numeric string, since parseInt throws otherwise. 1 gets the
		// authentication icon and any other number gets radio_btn.
		if (Integer.parseInt(bean.getInfo().getIs_identity()) == 1) {
			drawable = this.getResources().getDrawable(
					R.drawable.icon_authentication);
			// setCompoundDrawables draws using the drawable's own bounds, so without setBounds the
			// icon would have zero size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
		} else {
			drawable = this.getResources().getDrawable(R.drawable.radio_btn);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
		}
		iden1.setCompoundDrawables(drawable, null, null, null);
		fl_iden.addView(iden1);

		TextView iden2 = new TextView(mContext);
		iden2.setTextSize(12);
		iden2.setTextColor(Color.parseColor("#9b9b9b"));
		iden2.setText("护照认证");
		iden2.setPadding(5, 0, 5, 0);
		// The same rule applies to the passport flag: numeric, with 1 meaning verified.
		if (Integer.parseInt(bean.getInfo().getIs_passport()) == 1) {
			drawable = this.getResources().getDrawable(
					R.drawable.icon_authentication);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
		} else {
			drawable = this.getResources().getDrawable(R.drawable.radio_btn);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
		}
		iden2.setCompoundDrawables(drawable, null, null, null);
		fl_iden.addView(iden2);

		adapter = new EduTeacherDetailAdapter(mContext, bean.getCourseList(),
				sv_main, cache);
		lv_tracher_course.setAdapter(adapter);
		lv_tracher_course.setPreventScroll(true);
		// With no courses, the "all courses" link turns INVISIBLE, keeping its space, and a
		// placeholder text appears in its place.
		if (bean.getCourseList().size() == 0) {
			tv_teacher_all_course.setVisibility(View.INVISIBLE);
			iv_no_course.setVisibility(View.VISIBLE);
		} else {
			iv_no_course.setVisibility(View.GONE);
			tv_teacher_all_course.setVisibility(View.VISIBLE);
		}

		commentAdapter = new EduTeacherCommentAdapter(mContext,
				bean.getCommendList(), 1);
		lv_teacher_appraise.setAdapter(commentAdapter);
		lv_teacher_appraise.setPreventScroll(true);
		// With no comments, both the list and its "all" link are GONE and the empty placeholder is
		// shown.
		if (bean.getCommendList().size() == 0) {
			tv_comment_all.setVisibility(View.GONE);
			lv_teacher_appraise.setVisibility(View.GONE);
			iv_no_comment.setVisibility(View.VISIBLE);
		} else {
			tv_comment_all.setVisibility(View.VISIBLE);
			iv_no_comment.setVisibility(View.GONE);
			lv_teacher_appraise.setVisibility(View.VISIBLE);
		}

		gvAdapter = new EduTeacherGvDetailAdapter(mContext,
				bean.getPhotoList());
		mg_teacher_photo.setAdapter(gvAdapter);

	}

	@Override
	protected void requesHttp() {
		EduTeacherDetailRequest request = new EduTeacherDetailRequest(mContext);
		// The teacher id comes from the launching intent; the member id from cache is sent
		// alongside it.
		request.teacher_id = getIntent().getStringExtra("teacher_id");
		request.user_id = cache.getMemberId(mContext);
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				Gson gson = new Gson();
				// The whole response object is mapped onto EduTeacherDetailBean before the page is
				// rendered.
				bean = gson.fromJson(jsonObject.toString(),
						EduTeacherDetailBean.class);
				initData();
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
				// A failure without a Throwable shows nothing, and the page stays unfilled.
				if (error != null) {
					ToastUtils.show(mContext, error.getMessage());
				}
			}
		});
		request.startRequest();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.tv_back1:
			finish();
			break;
		case R.id.ll_tracher_save:
			// Without a session id the user is sent to login, and the favourite action is not
			// retried afterwards.
			if (StringUtil.isEmpty(cache.getSessionId(mContext))) {
				Intent intent = new Intent(mContext, UserLoginActivity.class);
				startActivity(intent);
			} else {
				// Clicks are ignored until details load, because the add and cancel requests read
				// the teacher id from bean.
				if (bean == null) {
					break;
				}
				if (isCollect) {
					cancelCollectRequset();
				} else {
					addCollectRequset();
				}
			}
			break;
		case R.id.ll_teacher_share:
			if (bean == null) {
				break;
			}
			UmWeiXinShare share = new UmWeiXinShare(this);
			// Passes the teacher name, the share URL twice, and a description built as the name
			// followed by "的精彩主页".
			share.startWeiXinShare(bean.getInfo().getTeacher_name(), bean
					.getInfo().getSharUrl(), null, bean.getInfo().getSharUrl(),
					null, bean.getInfo().getTeacher_name() + "的精彩主页");

			break;
		case R.id.tv_teacher_firm:
			if (bean == null) {
				break;
			}
			intent = new Intent(mContext, EduStoreDetailActivity.class);
			intent.putExtra("org_id", bean.getInfo().getOrg_id());
			startActivity(intent);
			break;
		// This branch and the three below read teacher_id from the launching intent rather than
		// bean, so they work before the details arrive.
		case R.id.ll_teacher_course_num:
			intent = new Intent(mContext, EduAllCourseActivity.class);
			intent.putExtra("teacher_id",
					getIntent().getStringExtra("teacher_id"));
			startActivity(intent);
			break;
		case R.id.ll_comm:
			intent = new Intent(mContext, EduTeacherAllCommActivity.class);
			intent.putExtra("teacher_id",
					getIntent().getStringExtra("teacher_id"));
			startActivity(intent);
			break;
		case R.id.tv_teacher_all_course:
			intent = new Intent(mContext, EduAllCourseActivity.class);
			intent.putExtra("teacher_id",
					getIntent().getStringExtra("teacher_id"));
			startActivity(intent);
			break;
		case R.id.tv_comment_all:
			intent = new Intent(mContext, EduTeacherAllCommActivity.class);
			intent.putExtra("teacher_id",
					getIntent().getStringExtra("teacher_id"));
			startActivity(intent);
			break;
		}

	}

	/**
	 * Sends type 2 with the teacher id and member id. Success marks the teacher as favourited. A
	 * failure whose message contains "已经被收藏过" is also treated as favourited; any other failure
	 * resets the button to the unfavourited state. A null error leaves the state unchanged.
	 */
	private void addCollectRequset() {
		EduAddCollectRequest request = new EduAddCollectRequest(mContext);
		request.type = 2;
		request.object_id = bean.getInfo().getTeacher_id();
		request.user_id = cache.getMemberId(mContext);
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				ToastUtils.show(mContext, "收藏成功！");
				isCollect = true;
				tv_tracher_save.setText("取消收藏");
				iv_tracher_save.setImageResource(R.drawable.icon_favourite_yellow);
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				if (error != null) {
					ToastUtils.show(mContext, error.getMessage());
					if (error.getMessage() != null && error.getMessage().contains("已经被收藏过")) {
						isCollect = true;
						tv_tracher_save.setText("取消收藏");
						iv_tracher_save
								.setImageResource(R.drawable.icon_favourite_yellow);
					} else {
						tv_tracher_save.setText("收藏");
						isCollect = false;
						iv_tracher_save
								.setImageResource(R.drawable.icon_favourite_gray);
					}
				}
			}
		});
		request.startRequest();
	}

	private void cancelCollectRequset() {
		// Mirrors addCollectRequset with the same type 2. Success clears the favourite. A failure
		// message containing "未被收藏" also means not favourited; other failures restore the
		// favourited state.
		EduCancleCollectRequest request = new EduCancleCollectRequest(mContext);
		request.type = 2;
		request.object_id = bean.getInfo().getTeacher_id();
		request.user_id = cache.getMemberId(mContext);
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				ToastUtils.show(mContext, "取消收藏成功！");
				isCollect = false;
				tv_tracher_save.setText("收藏");
				iv_tracher_save.setImageResource(R.drawable.icon_favourite_gray);

			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				if (error != null) {
					ToastUtils.show(mContext, error.getMessage());
					if (error.getMessage() != null && error.getMessage().contains("未被收藏")) {
						isCollect = false;
						tv_tracher_save.setText("收藏");
						iv_tracher_save
								.setImageResource(R.drawable.icon_favourite_gray);
					} else {
						tv_tracher_save.setText("取消收藏");
						isCollect = true;
						iv_tracher_save
								.setImageResource(R.drawable.icon_favourite_yellow);
					}
				}
			}
		});
		// The button only changes inside the callbacks, so isCollect keeps its old value until the
		// server answers.
		request.startRequest();
	}

}
