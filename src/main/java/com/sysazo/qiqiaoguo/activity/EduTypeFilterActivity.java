/*
 * Hosts a search screen with three tabs (course, teacher, organization), each showing its own
 * fragment inside search_frame. onCreate measures the display, loads the course fragment and
 * styles the course tab as selected. Tab taps go through chageTiterView, which replaces the
 * fragment, records the shown tab in currentFragment and restyles all three tab labels. The search
 * label opens EduTypeSearchActivity for a result. A returned keyword is stored in the static
 * keyword field, and the fragment matching currentFragment is told to refresh.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.util.Loger;

/**
 * @description 课程筛选界面
 */
public class EduTypeFilterActivity extends FragmentActivity {

	private TextView tvCourse, tvTeacher, tvOrganization, tvSearch, tvType,
			tvFilter, tvRank;
	private ImageView arrowType, arrowFilter, arrowRank, ivClose;
	private LinearLayout layoutType, layoutFilter, layoutRank, layout;
	private PullToRefreshListView listView;
	/**
	 * Request code for the search screen; onActivityResult matches on it to recognise the search
	 * result.
	 */
	private final int INTENT_SEARCH = 17;

	/**
	 * Static, so the last measured display size is shared across instances; both stay 0 until
	 * onCreate measures the display.
	 */
	public static int screen_width = 0, screen_height = 0;
	/**
	 * Which tab's fragment is showing: 1 course, 2 teacher, 3 organization. It starts at 1 because
	 * onCreate loads the course fragment.
	 */
	private int currentFragment = 1;
	EduSeacherCourseFragment courseFragment;
	/**
	 * Last keyword returned by the search screen; being public static, it outlives the search
	 * activity and can be read from outside this class.
	 */
	public  static String keyword;
	FragmentTransaction fragmentTransaction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edu_type_filter);
		initView();

		// Measured before InitFragment so the fragment arguments carry the real pixel size instead
		// of the initial 0.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screen_width = dm.widthPixels;
		screen_height = dm.heightPixels;
		InitFragment();// 这里放置课程列表fragment
		// Selected-tab look is a white background with yellow text; the other two tabs get the
		// border drawable and white text, matching what chageTiterView(1) applies.
		tvCourse.setBackgroundColor(getResources().getColor(R.color.white));
		tvCourse.setTextColor(getResources().getColor(R.color.edu_yellow));
		tvTeacher.setBackgroundResource(R.drawable.edu_type_search_border);
		tvOrganization.setBackgroundResource(R.drawable.edu_type_search_border);
		tvTeacher.setTextColor(getResources().getColor(R.color.white));
		tvOrganization.setTextColor(getResources().getColor(R.color.white));
	}

	private FragmentManager mFManager;
	EduSearchTeacherFragment teacherFragment;
	EduSearchStoreFragment storeFragment;

	/**
	 * fragment切换
	 * 
	 * @param position
	 */
	private void chageTiterView(int position) {
		// A new fragment is built on every tap, even for the tab already shown, so its state
		// starts over each time.
		mFManager = getSupportFragmentManager();
		FragmentTransaction bTrans = mFManager.beginTransaction();
		Bundle bundle = new Bundle();
		bundle.putInt("screen_width", screen_width);
		bundle.putInt("screen_height", screen_height);
		int noCheck = R.drawable.edu_type_search_border;
		switch (position) {
		case 1:
			currentFragment = 1;
			courseFragment = new EduSeacherCourseFragment();
			courseFragment.setArguments(bundle);
			bTrans.replace(R.id.search_frame, courseFragment);
			// commitAllowingStateLoss lets the swap go through even after the activity has saved
			// its state, at the cost that such a swap may be lost on restore.
			bTrans.commitAllowingStateLoss();
			tvCourse.setBackgroundColor(getResources().getColor(R.color.white));
			tvCourse.setTextColor(getResources().getColor(R.color.edu_yellow));
			tvTeacher.setBackgroundResource(noCheck);
			tvOrganization.setBackgroundResource(noCheck);
			tvTeacher.setTextColor(getResources().getColor(R.color.white));
			tvOrganization.setTextColor(getResources().getColor(R.color.white));
			break;
		case 2:
			currentFragment = 2;
			teacherFragment = new EduSearchTeacherFragment();
			teacherFragment.setArguments(bundle);
			bTrans.replace(R.id.search_frame, teacherFragment);
			bTrans.commitAllowingStateLoss();
			tvCourse.setBackgroundResource(noCheck);
			tvTeacher
					.setBackgroundColor(getResources().getColor(R.color.white));
			tvTeacher.setTextColor(getResources().getColor(R.color.edu_yellow));
			tvOrganization.setBackgroundResource(noCheck);
			tvCourse.setTextColor(getResources().getColor(R.color.white));
			tvOrganization.setTextColor(getResources().getColor(R.color.white));
			break;

		case 3:
			currentFragment = 3;
			storeFragment = new EduSearchStoreFragment();
			storeFragment.setArguments(bundle);
			bTrans.replace(R.id.search_frame, storeFragment);
			bTrans.commitAllowingStateLoss();
			tvCourse.setBackgroundResource(noCheck);
			tvTeacher.setBackgroundResource(noCheck);
			tvOrganization.setBackgroundColor(getResources().getColor(
					R.color.white));
			tvOrganization.setTextColor(getResources().getColor(
					R.color.edu_yellow));
			tvCourse.setTextColor(getResources().getColor(R.color.white));
			tvTeacher.setTextColor(getResources().getColor(R.color.white));
			break;
		}
	}

	protected void initView(View view) {

	}

	private FrameLayout frameLayout;

	private void initView() {
		// Each clickable view is routed to the single onClickListener, which dispatches on the
		// view id.
		ivClose = (ImageView) findViewById(R.id.activity_edu_type_filter_close);
		ivClose.setOnClickListener(onClickListener);
		tvCourse = (TextView) findViewById(R.id.activity_edu_type_filter_course);
		tvCourse.setOnClickListener(onClickListener);
		tvTeacher = (TextView) findViewById(R.id.activity_edu_type_filter_teacher);
		tvTeacher.setOnClickListener(onClickListener);
		tvOrganization = (TextView) findViewById(R.id.activity_edu_type_filter_organization);
		tvOrganization.setOnClickListener(onClickListener);
		tvSearch = (TextView) findViewById(R.id.activity_edu_type_filter_search);
		tvSearch.setOnClickListener(onClickListener);
		frameLayout = (FrameLayout) findViewById(R.id.search_frame);

	}

	protected void initEvent() {

	}

	protected void initData() {

	}

	protected void requesHttp() {

	}

	/**
	 * Close finishes the screen, the three tabs map to positions 1 to 3 of chageTiterView, and
	 * search starts EduTypeSearchActivity expecting a result under INTENT_SEARCH.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.activity_edu_type_filter_close:
				finish();
				break;

			case R.id.activity_edu_type_filter_course:
				chageTiterView(1);
				break;
			case R.id.activity_edu_type_filter_teacher:
				chageTiterView(2);
				break;
			case R.id.activity_edu_type_filter_organization:

				chageTiterView(3);
				break;
			case R.id.activity_edu_type_filter_search:
				Intent intent = new Intent(EduTypeFilterActivity.this,
						EduTypeSearchActivity.class);
				startActivityForResult(intent, INTENT_SEARCH);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * @Description 增加一个fragment
	 */
	private void InitFragment() {
		// Uses replace, so a fragment restored into search_frame does not stay under this one.
		fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		courseFragment = new EduSeacherCourseFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("screen_width", screen_width);
		bundle.putInt("screen_height", screen_height);
		courseFragment.setArguments(bundle);
		fragmentTransaction.replace(R.id.search_frame, courseFragment);
		// A plain commit fits here because it runs from onCreate, before any state has been saved.
		fragmentTransaction.commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results, such as leaving the search screen by its back button, skip the
		// keyword update and the refresh.
		if (resultCode == RESULT_OK) {

			switch (requestCode) {

			case INTENT_SEARCH:
				Loger.e("", "keyword-" + data.getStringExtra("keyword"));
				// Stored before the refresh call so the new value is already in place while the
				// fragment refreshes; for example, a search made while currentFragment is 2
				// refreshes teacherFragment.
				keyword = data.getStringExtra("keyword");
				
				
				switch (currentFragment) {
				case 1:
					courseFragment.onRefresh();
					break;
				case 2:
					teacherFragment.onRefresh();
					break;
				case 3:
					storeFragment.onRefresh();
					break;
		
				default:
					break;
				}
				break;
			}

		}
		// Passed on so FragmentActivity can still route results that were requested by its
		// fragments.
		super.onActivityResult(requestCode, resultCode, data);
	}

}
