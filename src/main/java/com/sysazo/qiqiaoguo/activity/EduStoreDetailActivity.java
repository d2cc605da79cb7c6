/*
 * Shows one organisation's detail page. onCreate reads org_id from the launching intent, binds the
 * views, wires the listeners and then fires a details request. That request's success callback
 * parses the JSON into bean and calls initData to fill the header, tag chips, course grid, teacher
 * list and comment list. bean stays null until that callback runs, so any handler that reads it
 * depends on the request having returned. isCollect mirrors the favourite state and decides
 * whether the save button sends an add or a cancel request, and every favourite callback that acts
 * rewrites the flag and the icon.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.EduStoreDetailsEvaluateListViewAdapter;
import com.sysazo.qiqiaoguo.adapter.EduStoreDetailsGridViewAdapter;
import com.sysazo.qiqiaoguo.adapter.EduStoreDetailsTeacherListViewAdapter;
import com.sysazo.qiqiaoguo.bean.EduStoreDetailsBean;
import com.sysazo.qiqiaoguo.request.EduAddCollectRequest;
import com.sysazo.qiqiaoguo.request.EduCancleCollectRequest;
import com.sysazo.qiqiaoguo.request.EduStoreDetailsRequest;
import com.sysazo.qiqiaoguo.share.UmWeiXinShare;
import com.sysazo.qiqiaoguo.util.StringUtil;
import com.sysazo.qiqiaoguo.util.ToastUtils;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;
import com.sysazo.qiqiaoguo.view.FlowLayout;
import com.sysazo.qiqiaoguo.view.MyListView;
import com.sysazo.qiqiaoguo.view.MyScrollView3;
import com.sysazo.qiqiaoguo.view.NoScrollGridView;

import org.apache.http.Header;
import org.json.JSONObject;

public class EduStoreDetailActivity extends BaseActivity{

	private ImageView imgClose,img,isCheck;

	private TextView name,courseNum,teacherNum,evaluateNum,address,introduce,allCourse,allTeacher,allEvaluate,iv_no_course,iv_no_comment,iv_no_teacher;
    private LinearLayout ll_course_num,ll_teacher_num,ll_comment_num,ll_introduce;
	private AsyncImageLoaderUtil asyncImageLoaderUtil;

	/**
	 * Taken from the "org_id" intent extra and never changed afterwards; it is sent with every
	 * request here and passed on to the all-message screen.
	 */
	private String org_id;

	private EduStoreDetailsBean bean;

	private FlowLayout lableLayout;

	private NoScrollGridView gridView;
	private EduStoreDetailsGridViewAdapter gridViewAdapter;

	private MyListView teacherLv;
	private EduStoreDetailsTeacherListViewAdapter teacherListViewAdapter;

	private MyListView evaluateLv;
	private EduStoreDetailsEvaluateListViewAdapter evaluateListViewAdapter;
	private TextView tv_signature;
	private LinearLayout ll_tracher_save;
	private ImageView back1;

	private LinearLayout ll_teacher_consult;
	/**
	 * True while the introduction is collapsed to one line; it starts true to match the
	 * single-line setup at the end of initView and is flipped by taps on ll_introduce.
	 */
	private boolean isSingle = true;

	private LinearLayout ll_teacher_share;

	private TextView tv_tracher_save;
	private ImageView iv_tracher_save;

	private LinearLayout courseLayout,teacherLayout,evaluateLayout;
	private View courseLayoutUp,teacherLayoutUp,evaluateLayoutUp,evaluateLine1,evaluateLine2;

	private MyScrollView3 sv_main;
	private LinearLayout ll_title;
	/**
	 * Scroll threshold for showing the compact title bar; it stays 0 until the window first gains
	 * focus, so before then any positive scroll shows the bar.
	 */
	private int title_height;

	/**
	 * Local copy of the favourite state, first set from the details response and then updated by
	 * the add and cancel callbacks.
	 */
	private boolean isCollect;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edu_store_details);
		org_id = getIntent().getStringExtra("org_id");
		initView();
        initEvent();
        // Order matters: initEvent attaches listeners to views that initView looks up, and the
        // request goes last so initData finds every view already bound.
        requesHttp();
	}

	public void onWindowFocusChanged(boolean hasFocus){
		super.onWindowFocusChanged(hasFocus);
		if(hasFocus){
			// View heights are only known after layout, which is why the threshold is measured
			// here rather than in onCreate; it is measured again each time focus returns.
			title_height = imgClose.getHeight();

			// Puts the page back at the top every time the window regains focus, for example after
			// returning from a course or teacher screen.
			sv_main.scrollTo(0, 0);
			sv_main.smoothScrollTo(0, 0);
		}
	}

	@Override
	protected void initView() {
		sv_main = (MyScrollView3) findViewById(R.id.sv_main);
		imgClose = (ImageView) findViewById(R.id.edu_store_details_back);
		imgClose.setOnClickListener(onClickListener);
		img = (ImageView) findViewById(R.id.edu_store_details_face);
		name = (TextView) findViewById(R.id.edu_store_details_name);
		courseNum = (TextView) findViewById(R.id.edu_store_details_course_num);
		teacherNum = (TextView) findViewById(R.id.edu_store_details_teacher_num);
		evaluateNum = (TextView) findViewById(R.id.edu_store_details_evaluate_num);
		address = (TextView) findViewById(R.id.edu_store_details_address);
		isCheck = (ImageView) findViewById(R.id.edu_store_details_is_check);
		introduce = (TextView) findViewById(R.id.edu_store_details_introduce);
		tv_signature = (TextView) findViewById(R.id.tv_signature);
		lableLayout = (FlowLayout) findViewById(R.id.edu_store_details_lable_layout);
		allCourse = (TextView) findViewById(R.id.edu_store_details_all_course);
		allCourse.setOnClickListener(onClickListener);
		allTeacher = (TextView) findViewById(R.id.edu_store_details_all_teacher);
		allTeacher.setOnClickListener(onClickListener);
		allEvaluate = (TextView) findViewById(R.id.edu_store_details_all_evaluate);
		allEvaluate.setOnClickListener(onClickListener);
		gridView = (NoScrollGridView) findViewById(R.id.edu_store_details_course_gridview);
		teacherLv = (MyListView) findViewById(R.id.edu_store_details_teacher_listview);
		evaluateLv = (MyListView) findViewById(R.id.edu_store_details_evaluate_listview);
		asyncImageLoaderUtil = new AsyncImageLoaderUtil(mContext);

		ll_tracher_save = (LinearLayout) findViewById(R.id.ll_tracher_save);
		ll_teacher_consult = (LinearLayout) findViewById(R.id.ll_teacher_consult);
		ll_teacher_share = (LinearLayout) findViewById(R.id.ll_teacher_share);

		iv_tracher_save = (ImageView) findViewById(R.id.iv_tracher_save);

		ll_tracher_save.setOnClickListener(onClickListener);
		ll_teacher_consult.setOnClickListener(onClickListener);
		ll_teacher_share.setOnClickListener(onClickListener);
		courseLayout = (LinearLayout) findViewById(R.id.edu_store_details_layout_course);
		teacherLayout = (LinearLayout) findViewById(R.id.edu_store_details_layout_teacher);
		evaluateLayout = (LinearLayout) findViewById(R.id.edu_store_details_layout_evaluate);
		courseLayoutUp = findViewById(R.id.edu_store_details_layout_course_up);
		teacherLayoutUp = findViewById(R.id.edu_store_details_layout_teacher_up);
		evaluateLayoutUp = findViewById(R.id.edu_store_details_layout_evaluate_up);
		evaluateLine1 = findViewById(R.id.all_evaluate_line1);
		evaluateLine2 = findViewById(R.id.all_evaluate_line2);
		iv_no_course = (TextView) findViewById(R.id.iv_no_course);
		iv_no_comment = (TextView) findViewById(R.id.iv_no_comment);
		iv_no_teacher = (TextView) findViewById(R.id.iv_no_teacher);

		ll_course_num = (LinearLayout)findViewById(R.id.ll_course_num);
		ll_teacher_num = (LinearLayout)findViewById(R.id.ll_teacher_num);
		ll_comment_num = (LinearLayout)findViewById(R.id.ll_comment_num);
		ll_introduce = (LinearLayout)findViewById(R.id.ll_introduce);

		tv_tracher_save = (TextView)findViewById(R.id.tv_tracher_save);

		ll_title = (LinearLayout) findViewById(R.id.ll_title);
		back1 = (ImageView)findViewById(R.id.tv_back1);

		// The introduction starts collapsed with a trailing ellipsis, which matches isSingle being
		// true.
		introduce.setSingleLine(true);
		introduce.setEllipsize(TextUtils.TruncateAt.END);
	}

	@Override
	protected void initEvent() {
		ll_course_num.setOnClickListener(onClickListener);
		ll_teacher_num.setOnClickListener(onClickListener);
		ll_comment_num.setOnClickListener(onClickListener);
		ll_introduce.setOnClickListener(onClickListener);
		back1.setOnClickListener(onClickListener);
		teacherLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mContext, EduTeacherDetailActivity.class);
				// The tapped position is used as an index into bean.teacherList, the same bean the
				// adapter was built from, so the id matches the row only while rows keep that
				// list's order.
				intent.putExtra("teacher_id",bean.teacherList.get(position).teacher_id);
				startActivity(intent);

			}
		});

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mContext, EduCourseDetailActivity.class);
				// Same indexing rule as the teacher list, applied to bean.courseList.
				intent.putExtra("course_id", bean.courseList.get(position).course_id);
				startActivity(intent);
			}
		});

		sv_main.setOnScrollListener(new MyScrollView3.OnScrollListener() {
			@Override
			public void onScroll(int scrollY) {
				// The two bounds give hysteresis: the bar appears above title_height and hides
				// only below 40, and anything in between keeps the current state. For example,
				// with title_height 120 a scroll of 80 leaves the bar as it was.
				if(scrollY>title_height){
					ll_title.setVisibility(View.VISIBLE);
				}else if(scrollY<40){
					ll_title.setVisibility(View.GONE);
				}
			}
		});
	}
   private View.OnClickListener onClickListener = new View.OnClickListener() {
	   @Override
	   public void onClick(View view) {
		   Intent intent;
		   // The course, teacher and evaluate links and their count blocks open the same screen,
		   // passing type 0, 1 or 2 together with org_id.
		   switch (view.getId()){
			   case R.id.edu_store_details_back:
				   finish();
				   break;
			   case R.id.edu_store_details_all_course:
				   intent = new Intent(mContext,EduStoreDetailsAllMessageActivity.class);
				   intent.putExtra("type",0);
				   intent.putExtra("org_id",org_id);
				   startActivity(intent);
				   break;
			   case R.id.edu_store_details_all_teacher:
				   intent = new Intent(mContext,EduStoreDetailsAllMessageActivity.class);
				   intent.putExtra("type",1);
				   intent.putExtra("org_id",org_id);
				   startActivity(intent);
				   break;
			   case R.id.edu_store_details_all_evaluate:
				   intent = new Intent(mContext,EduStoreDetailsAllMessageActivity.class);
				   intent.putExtra("type",2);
				   intent.putExtra("org_id",org_id);
				   startActivity(intent);
				   break;
			   case R.id.ll_course_num:
				   intent = new Intent(mContext,EduStoreDetailsAllMessageActivity.class);
				   intent.putExtra("type",0);
				   intent.putExtra("org_id",org_id);
				   startActivity(intent);
				   break;
			   case R.id.ll_teacher_num:
				   intent = new Intent(mContext,EduStoreDetailsAllMessageActivity.class);
				   intent.putExtra("type",1);
				   intent.putExtra("org_id",org_id);
				   startActivity(intent);
				   break;
			   case R.id.ll_comment_num:
				   intent = new Intent(mContext,EduStoreDetailsAllMessageActivity.class);
				   intent.putExtra("type",2);
				   intent.putExtra("org_id",org_id);
				   startActivity(intent);
				   break;
			   case R.id.tv_back1:
				   finish();
				   break;
			   case R.id.ll_tracher_save:
				   // Without a session id the user is sent to login and no favourite request is
				   // made; the user has to tap again after logging in.
				   if(StringUtil.isEmpty(cache.getSessionId(mContext))){
					   intent = new Intent(mContext, UserLoginActivity.class);
					   startActivity(intent);
					   return;
				   }
				   // isCollect decides the direction, so a tap on the save button toggles the
				   // current favourite state on the server.
				   if(isCollect){
					   cancelCollectRequset();
				   }else {
					   addCollectRequset();
				   }
				   break;
			   case R.id.ll_teacher_share:
				   // Sharing is ignored until the details response has filled bean, because the
				   // share URL and name come from it.
				   if(bean == null){
					   break;
				   }
				   UmWeiXinShare share = new UmWeiXinShare(EduStoreDetailActivity.this);
				   share.startWeiXinShare("分享机构", bean.info.sharUrl, null, bean.info.sharUrl,null,bean.info.name+"的精彩主页");
				   break;
			   case R.id.ll_introduce:
				   // Flips between one ellipsized line and the full text; the ellipsis setting is
				   // the same in both branches and only the line mode changes.
				   if(isSingle){
					   isSingle = false;
					   introduce.setSingleLine(false);
					   introduce.setEllipsize(TextUtils.TruncateAt.END);
				   }else{
					   isSingle = true;
					   introduce.setSingleLine(true);
					   introduce.setEllipsize(TextUtils.TruncateAt.END);
				   }

				   break;
		   }
	   }
   };
	@Override
	protected void initData() {
		// Runs only from the details success callback, so bean, bean.info and its lists are read
		// here just after parsing.
		asyncImageLoaderUtil.SetAsyncImage(bean.info.head_img, img);
		name.setText(bean.info.name);
		courseNum.setText(bean.info.course_count+"");
		teacherNum.setText(bean.info.teacher_count+"");
		evaluateNum.setText(bean.info.comment_count+"");
		// The four address parts are joined without any separator.
		address.setText(bean.info.province+bean.info.city+bean.info.area+bean.info.address);
		// Only the value "0" changes this background; any other value keeps the one from the
		// layout.
		if(bean.info.licence_audit.equals("0")){
			isCheck.setBackgroundResource(R.drawable.radio_btn);
		}
		tv_signature.setText(bean.info.signature);

		// A single LayoutParams is shared by every chip, giving each one a 50-pixel right margin.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0,0,50,0);
		// Clearing first means a second call does not add duplicate chips.
		lableLayout.removeAllViews();
		for(int i =0; i < bean.info.tagList.size();i++){
			TextView tv = new TextView(mContext);
			tv.setTextSize(12);
			tv.setTextColor(Color.parseColor("#9b9b9b"));
			tv.setText(bean.info.tagList.get(i).tag_name);
			tv.setPadding(10, 5, 10, 5);
			tv.setBackgroundResource(R.drawable.edu_teacher_card_stroke);
			lableLayout.addView(tv, layoutParams);
		}
		// Only 1 counts as already favourited; any other value shows the gray icon and sets
		// isCollect to false.
		if (bean.info.isExitsCollect == 1){
			isCollect = true;
			iv_tracher_save.setImageResource(R.drawable.icon_favourite_yellow);
		}else {
			isCollect = false;
			iv_tracher_save.setImageResource(R.drawable.icon_favourite_gray);
		}
		introduce.setText(bean.info.intro);

		// All three adapters receive the whole bean rather than a single list.
		gridViewAdapter = new EduStoreDetailsGridViewAdapter(mContext,bean);
		gridView.setAdapter(gridViewAdapter);

		teacherListViewAdapter = new EduStoreDetailsTeacherListViewAdapter(mContext,bean);
		teacherLv.setAdapter(teacherListViewAdapter);
		teacherLv.setPreventScroll(true);

		evaluateListViewAdapter = new EduStoreDetailsEvaluateListViewAdapter(mContext,bean);
		evaluateLv.setAdapter(evaluateListViewAdapter);
		evaluateLv.setPreventScroll(true);

		// An empty list shows its placeholder and hides the "all" link and header pieces. A
		// non-empty list only hides the placeholder and leaves the other views as the layout set
		// them.
		if(bean.courseList.size() == 0){
			iv_no_course.setVisibility(View.VISIBLE);
			allCourse.setVisibility(View.GONE);
			courseLayoutUp.setVisibility(View.GONE);
		}else{
			iv_no_course.setVisibility(View.GONE);
		}
		if(bean.teacherList.size() == 0){
			iv_no_teacher.setVisibility(View.VISIBLE);
			allTeacher.setVisibility(View.GONE);
			teacherLayoutUp.setVisibility(View.GONE);
		}else{
			iv_no_teacher.setVisibility(View.GONE);
		}
		if(bean.commentInfo.list.size() == 0){
			iv_no_comment.setVisibility(View.VISIBLE);
			allEvaluate.setVisibility(View.GONE);
			evaluateLayoutUp.setVisibility(View.GONE);
			evaluateLine1.setVisibility(View.GONE);
			evaluateLine2.setVisibility(View.GONE);
		}else{
			iv_no_comment.setVisibility(View.GONE);
		}
	}

	@Override
	protected void requesHttp() {
		EduStoreDetailsRequest request  = new EduStoreDetailsRequest(mContext);
		request.org_id = org_id;
		// The member id from the cache is sent together with org_id.
		request.user_id = cache.getMemberId(mContext);
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				// Each successful response replaces bean entirely before the views are refilled.
				bean = gson.fromJson(jsonObject.toString(),EduStoreDetailsBean.class);
				initData();
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				// Failure only goes to the superclass, so bean stays null and the page keeps its
				// layout defaults.
				super.onFailure(headers, responseBody, error);
			}
		});
		request.startRequest();
	}

	//收藏机构
	private void addCollectRequset(){
		EduAddCollectRequest request = new EduAddCollectRequest(mContext);
		// type 3 with object_id set to org_id identifies the favourite; the cancel request sends
		// the same pair.
		request.type = 3;
		request.object_id = org_id;
		request.user_id = cache.getMemberId(mContext);
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				ToastUtils.show(mContext,"收藏成功！");
				isCollect = true;
				iv_tracher_save.setImageResource(R.drawable.icon_favourite_yellow);
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				// With a null error nothing changes. Otherwise the server message is shown and
				// then tested: the "already favourited" phrase marks the state as favourited, and
				// any other error resets it to not favourited.
				if(error != null){
					ToastUtils.show(mContext,error.getMessage());
					if(error.getMessage() != null && error.getMessage().contains("已经被收藏过")){
						isCollect = true;
						tv_tracher_save.setText("取消收藏");
						iv_tracher_save.setImageResource(R.drawable.icon_favourite_yellow);
					}else {
						tv_tracher_save.setText("收藏");
						isCollect = false;
						iv_tracher_save.setImageResource(R.drawable.icon_favourite_gray);
					}
				}
			}
		});
		request.startRequest();
	}

	//取消收藏机构
	private void cancelCollectRequset(){
		EduCancleCollectRequest request = new EduCancleCollectRequest(mContext);
		// Same type and object pair as addCollectRequset, so a cancel undoes that favourite.
		request.type = 3;
		request.object_id = org_id;
		request.user_id = cache.getMemberId(mContext);
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				ToastUtils.show(mContext,"取消收藏成功！");
				isCollect = false;
				tv_tracher_save.setText("收藏");
				iv_tracher_save.setImageResource(R.drawable.icon_favourite_gray);
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				if(error != null){
					ToastUtils.show(mContext,error.getMessage());
					// Mirrors the add failure: the "not favourited" phrase confirms the cleared
					// state, and any other error restores the favourited state and icon.
					if(error.getMessage() != null && error.getMessage().contains("未被收藏")){
						isCollect = false;
						tv_tracher_save.setText("收藏");
						iv_tracher_save.setImageResource(R.drawable.icon_favourite_gray);
					}else {
						tv_tracher_save.setText("取消收藏");
						isCollect = true;
						iv_tracher_save.setImageResource(R.drawable.icon_favourite_yellow);
					}
				}
			}
		});
		request.startRequest();
	}
}
