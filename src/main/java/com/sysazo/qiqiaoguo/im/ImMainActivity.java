/*
 * Shows the group-browsing screen: a ViewPager of group-list pages from ImMainPageAdapter, with a
 * TabPageIndicator as tabs. Page 0 at start, and each page when selected, is asked after a 500 ms
 * delay to load with a pull-down request, which the page skips if its list already has data. On
 * restart, the public static teamId and isJoin are applied to the current page's list and then
 * reset.
 */
package com.sysazo.qiqiaoguo.im;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Window;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.sysazo.qiqiaoguo.BaseApplication;
import com.sysazo.qiqiaoguo.BaseFragmentActivity;
import com.sysazo.qiqiaoguo.R;
import com.viewpagerindicator.TabPageIndicator;

/**
 * 
 * IM 首页
 */
public class ImMainActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener{

	private FragmentManager fragmentManager;
	private ImMainPageAdapter adapter;
	private TabPageIndicator indicator;
	private ViewPager pager;
	public static  String teamId = "";
	public static  int isJoin = -1; 
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置无标题
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// Must follow requestFeature above, since Android throws if a window feature is requested
		// after content is set.
		setContentView(R.layout.activity_im_main);
		initHeader("", "巧妈帮", "");
		initView();
		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 登录聊天服务器
		BaseApplication.getInstance().onLoginIm();
	}

	@Override
	protected void initView() {
		indicator = (TabPageIndicator) findViewById(R.id.indicator);
		pager = (ViewPager) findViewById(R.id.pager);
		adapter = new ImMainPageAdapter(getSupportFragmentManager(), this);
		pager.setAdapter(adapter);
		indicator.setViewPager(pager);
		indicator.setOnPageChangeListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		derlayLoadData(arg0);
	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void initData() {
		derlayLoadData(0);

	}

	@Override
	protected void requesHttp() {

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		int index = pager.getCurrentItem();
		MainPageFragment mainPageFragment = adapter.getItem(index);
		mainPageFragment.setRefresh(teamId, isJoin);
		// Resetting to "" and -1 keeps one join change from being applied again on a later
		// restart.
		teamId = "";
		isJoin = -1;
	}

	/**
	 * The Runnable runs on the main thread through the activity's Handler, and getItem is looked
	 * up when it fires, so it reaches whichever fragment the adapter holds for that position at
	 * that moment.
	 */
	private void derlayLoadData(final int postion) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				adapter.getItem(postion).requst(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
			}
		}, 500);

	}

}
