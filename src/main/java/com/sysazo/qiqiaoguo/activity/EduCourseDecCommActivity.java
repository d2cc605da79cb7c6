/*
 * Shows a two-page course screen in a ViewPager, with a description page at index 0 and a comments
 * page at index 1, each driven by a clickable tab. The starting page comes from the intent's
 * "type" extra, which defaults to 0. Tab clicks move the pager, and swipes reach onPageSelected;
 * both paths clear the tabs with cleanView and then highlight one tab and set the title. getHtml
 * hands out the intent's "html" extra.
 */
package com.sysazo.qiqiaoguo.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.BaseFragmentActivity;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.fragment.EduCourseDetailComentFragment;
import com.sysazo.qiqiaoguo.fragment.EduCourseDetailDecFragment;

import java.util.ArrayList;

public class EduCourseDecCommActivity extends BaseFragmentActivity {
	private ImageView tv_back;
	private TextView tv_title;
	private ViewPager vp_main;
	private TextView tv_comment;
	private TextView tv_dec;
	private View line_comment;
	private View line_dec;
	private RelativeLayout rl_dec;
	private RelativeLayout rl_comment;

	private ArrayList<Fragment> fragments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edu_comm_img);
		initView();
		// Must run after initView, because it uses vp_main and the tab views that initView looks
		// up.
		initViewPager();
		initData();
		initEvent();
	}

	@Override
	protected void initView() {
		tv_back = (ImageView) findViewById(R.id.tv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		vp_main = (ViewPager) findViewById(R.id.vp_main);
		tv_comment = (TextView) findViewById(R.id.tv_comment);
		tv_dec = (TextView) findViewById(R.id.tv_dec);
		line_comment = findViewById(R.id.line_comment);
		line_dec = findViewById(R.id.line_dec);
		rl_dec = (RelativeLayout) findViewById(R.id.rl_dec);
		rl_comment = (RelativeLayout) findViewById(R.id.rl_comment);
	}

	@Override
	protected void initEvent() {
		tv_back.setOnClickListener(this);
		rl_dec.setOnClickListener(this);
		rl_comment.setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void requesHttp() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_dec:
			// Both tabs are reset first so that only the chosen tab keeps the highlight colour and
			// underline.
			cleanView();
			tv_dec.setTextColor(Color.parseColor("#ff6308"));
			line_dec.setVisibility(View.VISIBLE);
			// When this changes the page, the listener's onPageSelected also fires and applies the
			// same styling again.
			vp_main.setCurrentItem(0);
			tv_title.setText("图文详情");
			break;
		case R.id.rl_comment:
			cleanView();
			tv_comment.setTextColor(Color.parseColor("#ff6308"));
			line_comment.setVisibility(View.VISIBLE);
			vp_main.setCurrentItem(1);
			tv_title.setText("全部评价");
			break;
		case R.id.tv_back:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 初始化ViewPager
	 * */
	public void initViewPager() {
		// The order of adds fixes the page indices: description is 0 and comments is 1. onClick,
		// the "type" extra and onPageSelected all rely on that numbering.
		fragments = new ArrayList<Fragment>();
		Fragment commFragment = new EduCourseDetailComentFragment();
		Fragment decFragment = new EduCourseDetailDecFragment();
		fragments.add(decFragment);
		fragments.add(commFragment);
		vp_main.setAdapter(new MyFragmentPagerAdapter(
				getSupportFragmentManager()));
		vp_main.setCurrentItem(getIntent().getIntExtra("type", 0));
		cleanView();
		// A "type" of 0 or 1 highlights the matching tab. Any other value leaves both tabs in the
		// cleared state from cleanView.
		switch (getIntent().getIntExtra("type", 0)) {
		case 0:
			tv_dec.setTextColor(Color.parseColor("#ff6308"));
			line_dec.setVisibility(View.VISIBLE);
			tv_title.setText("图文详情");
			break;
		case 1:
			tv_comment.setTextColor(Color.parseColor("#ff6308"));
			line_comment.setVisibility(View.VISIBLE);
			tv_title.setText("全部评价");
			break;

		default:
			break;
		}
		// The listener is attached after the initial styling, so the setCurrentItem above is
		// styled by the switch rather than by the listener.
		vp_main.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	private void cleanView() {
		tv_dec.setTextColor(Color.BLACK);
		tv_comment.setTextColor(Color.BLACK);
		line_dec.setVisibility(View.INVISIBLE);
		line_comment.setVisibility(View.INVISIBLE);
	}

	/**
	 * Serves the activity's fragments list, so getCount is 2 and position maps straight to the
	 * fragment added at that index.
	 */
	class MyFragmentPagerAdapter extends FragmentPagerAdapter {

		public MyFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {

			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {

			return fragments.get(position);
		}

	}

	/**
	 * Only page selection is handled; scroll callbacks do nothing. A swipe to page 1 gives
	 * position 1, which highlights the comments tab and sets its title.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			cleanView();
			switch (position) {
			case 0:
				tv_dec.setTextColor(Color.parseColor("#ff6308"));
				line_dec.setVisibility(View.VISIBLE);
				tv_title.setText("图文详情");
				break;
			case 1:
				tv_comment.setTextColor(Color.parseColor("#ff6308"));
				line_comment.setVisibility(View.VISIBLE);
				tv_title.setText("全部评价");
				break;

			default:
				break;
			}

		}

	}
	
	/**
	 * Returns null when the intent carries no "html" extra.
	 */
	public String getHtml(){
		return getIntent().getStringExtra("html");
	}

}
