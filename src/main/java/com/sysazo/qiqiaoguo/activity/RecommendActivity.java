/*
 * Shows recommended goods as either a list or a grid, both backed by the same data. onCreate
 * builds the views, sends one recommendation request and registers item clicks. The success
 * callback parses the whole JSON response with fastjson into recommendBean and hands its info list
 * to both a list adapter and a grid adapter, so switching views needs no reload. Tapping an item
 * in either view sends that item to GoodsDetailsActivity as a Serializable extra under
 * "recommendBean".
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.BaseRequest;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.RecommendGridViewAdapter;
import com.sysazo.qiqiaoguo.adapter.RecommendListViewAdapter;
import com.sysazo.qiqiaoguo.bean.RecommendBean;
import com.sysazo.qiqiaoguo.request.GetRecRecommendRequst;
import com.sysazo.qiqiaoguo.util.FontsOverride;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 推荐的页面
 */

public class RecommendActivity extends BaseActivity {

	private Typeface face;
	
	private String sid = "";
	private PullToRefreshGridView recommendGirdView = null;
	private RecommendListViewAdapter listadapter = null;
	private RecommendGridViewAdapter gridadapter = null;
	private ImageView changeIView = null;
	private RelativeLayout backgroundRelative = null;
	private ImageView finishiIView = null;
	private PullToRefreshListView recommendListView = null;
	
	private int page = 1;
	private int pageCount = 0;
	private Intent intent = new Intent();
	private RecommendBean recommendBean = null;
	private AsyncImageLoaderUtil imageLoaderUtil = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_recomment);

		initData();
		initView();
		// Runs after initView because its callback sets adapters on the two views found there.
		RecRecommendRequst();
		initEvent();
	}

	@Override
	protected void initView() {
		// One loader, with loading_xiangqing_2x as its placeholder, is shared by both adapters.
		imageLoaderUtil = new AsyncImageLoaderUtil(getApplicationContext());
		imageLoaderUtil.init(R.drawable.loading_xiangqing_2x);
		// The font is loaded once from assets and handed to both adapters.
		face = FontsOverride.setFont(getApplication(),
				"fonts/dfpshaonvw5.ttc");
		recommendListView = (PullToRefreshListView) findViewById(R.id.recommendListView_recomment);
		recommendGirdView = (PullToRefreshGridView) findViewById(R.id.recommendGirdView_recomment);
		changeIView = (ImageView) findViewById(R.id.changeIView_recomment);
		// Clicks on these images go to this class's onClick override.
		changeIView.setOnClickListener(this);
		backgroundRelative = (RelativeLayout) findViewById(R.id.backgroundRelative_recomment);
		finishiIView = (ImageView) findViewById(R.id.finishiIView_recomment);
		finishiIView.setOnClickListener(this);
	}

	@Override
	protected void initEvent() {
		// Pull-to-refresh is turned off for the list, and there is no refresh handler.
		recommendListView.setMode(PullToRefreshBase.Mode.DISABLED);
		recommendListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int pos, long id) {
						intent = new Intent();
						intent.setClass(getApplicationContext(),
								GoodsDetailsActivity.class);
						Bundle mBundle = new Bundle();
						// pos is used directly as an index into recommendBean.info, the same list
						// the adapters display.
						mBundle.putSerializable("recommendBean",
								recommendBean.info.get(pos));
						intent.putExtras(mBundle);
						startActivity(intent);

					}
				});
		recommendGirdView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int pos, long id) {
						intent = new Intent();
						intent.setClass(getApplicationContext(),
								GoodsDetailsActivity.class);
						Bundle mBundle = new Bundle();
						// The grid handler only starts the detail screen when info is non-null.
						if (recommendBean.info != null) {
							mBundle.putSerializable("recommendBean",
									recommendBean.info.get(pos));
							intent.putExtras(mBundle);
							startActivity(intent);
						}

					}
				});
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void requesHttp() {

	}

	protected void RecRecommendRequst() {
		GetRecRecommendRequst request = new GetRecRecommendRequst(this);
		// Uses the static BaseRequest.sid, not this class's sid field.
		request.sid = BaseRequest.sid;
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);

				// Parses the full response object, not a nested "content" object.
				recommendBean = JSON.parseObject(jsonObject.toString(),
						RecommendBean.class);
				listadapter = new RecommendListViewAdapter(
						getApplicationContext(), recommendBean.info, face,imageLoaderUtil);
				gridadapter = new RecommendGridViewAdapter(
						getApplicationContext(), recommendBean.info, face,imageLoaderUtil);
				// Both views get fresh adapters on each success, whichever one is currently
				// visible.
				recommendListView.setAdapter(listadapter);
				recommendGirdView.setAdapter(gridadapter);

			}

			@Override
			public void onFailure(Header[] header, byte[] responseBody,
					Throwable error) {
				super.onFailure(header, responseBody, error);
			}

		});
		request.startRequest();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.finishiIView_recomment:
			finish();
			break;
		case R.id.changeIView_recomment:
			// 列表与宫格视图切换
			if (recommendListView.getVisibility() == View.VISIBLE) {
				recommendListView.setVisibility(View.GONE);
				recommendGirdView.setVisibility(View.VISIBLE);
				changeIView
						.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.icon_home_new_cube_four2x));
			} else {
				recommendListView.setVisibility(View.VISIBLE);
				recommendGirdView.setVisibility(View.GONE);
				changeIView.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.icon_home_new_cube2x));
			}
			break;
		}
	}

}
