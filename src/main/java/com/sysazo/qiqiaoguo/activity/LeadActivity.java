package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.ViewPageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次启动的引导页：左右滑动的几页介绍，最后一页点"立即体验"进入主页。
 */
public class LeadActivity extends BaseActivity {

	private static final String[] TEXTS = { "精选好物\n一站购齐", "优质教育\n就在身边", "身边活动\n发现精彩" };
	private static final String[] COLORS = { "#E53935", "#43A047", "#FFB300" };

	private ViewPager viewPager;
	private Button start;
	private List<View> pages = new ArrayList<View>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lead);
		initView();
		initData();
		initEvent();
	}

	@Override
	protected void initView() {
		viewPager = (ViewPager) findViewById(R.id.lead_viewpager);
		start = (Button) findViewById(R.id.lead_start);
	}

	@Override
	protected void initData() {
		for (int i = 0; i < TEXTS.length; i++) {
			TextView page = new TextView(this);
			page.setText(TEXTS[i]);
			page.setTextSize(28);
			page.setTextColor(Color.WHITE);
			page.setGravity(Gravity.CENTER);
			page.setBackgroundColor(Color.parseColor(COLORS[i]));
			pages.add(page);
		}
		viewPager.setAdapter(new ViewPageAdapter(this, pages));
	}

	@Override
	protected void initEvent() {
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// 最后一页才显示进入按钮
				start.setVisibility(position == pages.size() - 1 ? View.VISIBLE : View.GONE);
			}
		});
		start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(LeadActivity.this, MainActivity.class));
				finish();
			}
		});
	}

	@Override
	protected void requesHttp() {
	}
}
