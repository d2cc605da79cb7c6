/*
 * Hosts the "my activities" screen: a two-page ViewPager holding the joined list (page 0) and the
 * favorite list (page 1), with a sliding cursor image and two tab labels above it. onCreate runs
 * initView before initPager, since initeCursor writes to the cursor ImageView that initView looks
 * up. A tab tap or a swipe ends in onPageSelected, which slides the cursor, asks the favorite
 * pager for its first load and recolors the tabs once the slide ends. currentItem is the shared
 * record of the selected page, and onStart reads it to refresh only the visible list.
 */
package com.sysazo.qiqiaoguo.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.ViewPageAdapter;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.UserTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的活动：报名的和收藏的两个页面
 */
public class UserMyActivityActivity extends BaseActivity {

	private ViewPager viewPager;
	private int bmWidth;// 图片宽度
	private Bitmap cursor;// 游标图片
	/**
	 * Gap left on each side of the cursor so that it sits centered in its half of the screen; see
	 * initeCursor.
	 */
	private int offSet;// 偏移量
	private ImageView pagerImg;
	private Animation animation;
	private Matrix matrix = new Matrix();
	private TextView joinText, favoriteText;
	/**
	 * Index of the page the cursor is at; onPageSelected reads it as the start of the slide before
	 * overwriting it.
	 */
	private int currentItem;// 滑动到的页面
	private UserTitleView userTitleView;
	private List<View> views;
	private ViewPageAdapter viewPageAdapter;
	private UserMyActivityJoinPager joinPager;
	private UserMyActivityFavoritePager favoritePager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_my_activity);
		initView();
		initPager();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// When this static flag is true, the visible list reloads once on return to this screen;
		// clearing it stops later onStart calls from reloading again.
		if (ActivityDetailsActivity.is_apply) {
			if (currentItem == 0) {
				joinPager.onRefresh();
			} else {
				favoritePager.onRefresh();
			}
			ActivityDetailsActivity.is_apply = false;
		}
	}

	/**
	 * 初始化ViewPager和两个页面，并初始化游标
	 */
	private void initPager() {
		joinPager = new UserMyActivityJoinPager(this);
		favoritePager = new UserMyActivityFavoritePager(this);
		viewPager = (ViewPager) findViewById(R.id.my_activity_viewPager);
		views = new ArrayList<View>();
		views.clear();
		views.add(joinPager.getView());
		views.add(favoritePager.getView());
		viewPageAdapter = new ViewPageAdapter(this, views);
		viewPager.setAdapter(viewPageAdapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(onPageChangeListener);
		// Needs pagerImg, which initView has already found, and the cursor bitmap width for its
		// offset math.
		initeCursor();
	}

	/**
	 * 初始化偏移量,计算出各个界面的偏移量.
	 */
	private void initeCursor() {
		cursor = BitmapFactory.decodeResource(getResources(),
				R.drawable.pager_stroll_img);
		bmWidth = cursor.getWidth();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Splits the free width into four equal gaps, two around each cursor. For example, with a
		// width of 1080 px and bmWidth 140: (1080 - 280) / 4 = 200, so the cursor starts at x =
		// 200, centered in the left half.
		offSet = (dm.widthPixels - bmWidth * 2) / 4;
		// Positions the image inside pagerImg; the slide animations below move the view by deltas
		// measured from this spot.
		matrix.setTranslate(offSet, 0);
		pagerImg.setImageMatrix(matrix);
		currentItem = 0;
	}

	/**
	 * 根据滑动的页面加载相应的页面数据
	 * 
	 * @param positon
	 */
	private void pagerRequest(int positon) {
		// Only the favorite page loads lazily here; the join pager already requested its first
		// page in its constructor.
		switch (positon) {
			case 1:
				favoritePager.setViewPager();
				break;
			default:
				break;
		}
	}

	/**
	 * 判断滑动的页面动画效果
	 */
	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(final int arg) {
			// 当视图在第一个页面时
			switch (arg) {
				case 0:
					if (currentItem == 1) {
						animation = new TranslateAnimation(offSet * 2 + bmWidth,
								0, 0, 0);
					} else if (currentItem == 2) {
						animation = new TranslateAnimation(offSet * 4
								+ bmWidth * 2, 0, 0, 0);
					} else if (currentItem == 3) {
						animation = new TranslateAnimation(offSet * 6
								+ bmWidth * 3, 0, 0, 0);
					}
					break;
				// 当视图在第二个页面的时候
				case 1:
					if (currentItem == 0) {
						animation = new TranslateAnimation(0, offSet * 2
								+ bmWidth, 0, 0);
					} else if (currentItem == 2) {
						animation = new TranslateAnimation(offSet * 4
								+ bmWidth * 2, offSet * 2 + bmWidth, 0, 0);
					} else if (currentItem == 3) {
						animation = new TranslateAnimation(offSet * 6
								+ bmWidth * 3, offSet * 2 + bmWidth, 0, 0);
					}
					break;
				case 2:
					if (currentItem == 0) {
						animation = new TranslateAnimation(0, offSet * 4
								+ bmWidth * 2, 0, 0);
					} else if (currentItem == 1) {
						animation = new TranslateAnimation(offSet * 2 + bmWidth,
								offSet * 4 + bmWidth * 2, 0, 0);
					} else if (currentItem == 3) {
						animation = new TranslateAnimation(offSet * 6
								+ bmWidth * 3, offSet * 4 + bmWidth * 2, 0, 0);
					}
					break;
				case 3:
					if (currentItem == 0) {
						animation = new TranslateAnimation(0, offSet * 6
								+ bmWidth * 3, 0, 0);
					} else if (currentItem == 1) {
						animation = new TranslateAnimation(offSet * 2 + bmWidth,
								offSet * 6 + bmWidth * 3, 0, 0);
					} else if (currentItem == 2) {
						animation = new TranslateAnimation(offSet * 4
								+ bmWidth * 2, offSet * 6 + bmWidth * 3, 0, 0);
					}
					break;
			}
			// currentItem is updated only after the animation is built, because the branches above
			// read it as the page being left.
			pagerRequest(arg);
			currentItem = arg;
			Loger.e("", "currentItem" + currentItem + "-arg" + arg);
			animation.setDuration(200);
			// Fill-after keeps the cursor at its new spot when the animation ends instead of
			// letting it snap back.
			animation.setFillAfter(true);
			pagerImg.startAnimation(animation);
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation arg0) {
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					// Tabs recolor only after the 200 ms slide finishes, and they read currentItem
					// at that moment.
					setPagerText(currentItem);
				}
			});

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};

	/**
	 * Marks the selected tab red with the underline drawable and resets the other tab to black on
	 * white; positions other than 0 and 1 change nothing.
	 */
	private void setPagerText(int position) {
		switch (position) {
			case 0:
				joinText.setTextColor(getResources().getColor(R.color.red));
				joinText.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.red_line2));
				favoriteText.setTextColor(getResources()
						.getColor(R.color.black));
				favoriteText.setBackgroundDrawable(getResources().getDrawable(
						R.color.white));
				break;
			case 1:
				joinText.setTextColor(getResources().getColor(R.color.black));
				joinText.setBackgroundDrawable(getResources().getDrawable(
						R.color.white));
				favoriteText.setTextColor(getResources().getColor(R.color.red));
				favoriteText.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.red_line2));
				break;
			default:
				break;
		}
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.my_activity_join:
					// setCurrentItem raises onPageSelected when the page changes, so a tap runs
					// the same cursor and load path as a swipe.
					viewPager.setCurrentItem(0);
					break;
				case R.id.my_activity_favorite:
					viewPager.setCurrentItem(1);
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected void initView() {
		pagerImg = (ImageView) findViewById(R.id.discover_stroll_img);
		joinText = (TextView) findViewById(R.id.my_activity_join);
		joinText.setOnClickListener(onClickListener);
		favoriteText = (TextView) findViewById(R.id.my_activity_favorite);
		favoriteText.setOnClickListener(onClickListener);
		// Sets the starting tab colors to match page 0, the page that initPager selects.
		setPagerText(0);
		userTitleView = (UserTitleView) findViewById(R.id.user_title);
		userTitleView.setTitle("我的活动");
	}

	@Override
	protected void initEvent() {
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void requesHttp() {

	}

}
