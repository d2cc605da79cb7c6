/*
 * Shows a paged list of coupons for the user's cached location in a pull-to-refresh list. onCreate
 * builds the views, wires the refresh listener and loads page 1. Pulling down resets the shared
 * page counter to 1 and rebuilds the adapter through requesHttp, while pulling up advances the
 * counter and hands the next page to the existing adapter through requesHttp1. Both requests read
 * member id, coordinates and platform id from the cache, and both close the refresh indicator in
 * their success and failure callbacks. The back image finishes the activity, and the my-coupon
 * label opens UserCouponActivity.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.DiscoverCouponListAdapter;
import com.sysazo.qiqiaoguo.bean.DiscoverCouponListBean;
import com.sysazo.qiqiaoguo.request.DiscoverCouponListRequest;
import com.sysazo.qiqiaoguo.util.DataUtils;

import org.apache.http.Header;
import org.json.JSONObject;

public class DiscoverCouponListActivity extends BaseActivity {

	private PullToRefreshListView listView;

	private DiscoverCouponListBean bean;

	private DiscoverCouponListAdapter adapter;

	/**
	 * 1-based page number sent as currentPage; pull-down sets it to 1, pull-up raises it before
	 * requesting, and a failed requesHttp1 lowers it again, so after a failed load of page 3 the
	 * next pull-up asks for page 3 again.
	 */
	private int page = 1;

	private ImageView img;
	private TextView myCoupon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_discover_coupon_list);
		initView();
		initEvent();
		requesHttp();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// "My coupons" is only shown to logged-in users
		if(cache.getUsername(this)==null||cache.getUsername(this).equals("")){
			myCoupon.setVisibility(View.INVISIBLE);
		}else{
			myCoupon.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void initView() {
		listView = (PullToRefreshListView) findViewById(R.id.lv_discover_coupon_list);
		img = (ImageView) findViewById(R.id.discover_coupon_list_img);
		img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		myCoupon = (TextView) findViewById(R.id.discover_coupon_list_my_coupon);
		myCoupon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DiscoverCouponListActivity.this,
						UserCouponActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void initEvent() {
		// BOTH enables the pull-down header and the pull-up footer; the first proxy call reaches
		// only the header labels, the second only the footer labels.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);
		// The hour is read once here, so the header keeps the time from when the screen opened
		// rather than the last refresh.
		startLabels.setLastUpdatedLabel("最后更新：今天　" + DataUtils.getHour());
		startLabels.setPullLabel("");
		startLabels.setRefreshingLabel("正在刷新");
		startLabels.setReleaseLabel("松开立即刷新");
		
		ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);
		endLabels.setLastUpdatedLabel("上拉加载下一页数据");
		endLabels.setPullLabel("");
		endLabels.setRefreshingLabel("正在加载...");
		endLabels.setReleaseLabel("松开立即刷新...");
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				page = 1;
				requesHttp();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// The counter must be raised before the call, because requesHttp1 copies it into
				// currentPage when it builds the request.
				page = page + 1;
				requesHttp1();
			}
		});
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void requesHttp() {
		// Replaces the whole list with the page held in page, which is 1 on first open and after
		// pull-down.
		DiscoverCouponListRequest request = new DiscoverCouponListRequest(this);
		request.memberId = cache.getMemberId(this);
        request.currentPage = page+"";
		request.lat = cache.getLat(this);
		request.lng = cache.getLng(this);
		request.platformId = cache.getPlatform_id(mContext);
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				try {
					// If parsing throws, bean keeps the previous response, so the list is rebuilt
					// from the older data instead of being emptied.
					bean = gson.fromJson(
							jsonObject.getJSONObject("content").toString(),
							DiscoverCouponListBean.class);
				} catch (Exception e) {
                    e.printStackTrace();
				}
				// An empty first page drops the current adapter and rows; the refresh indicator is
				// still closed before returning.
				if (bean == null || bean.coupons.size() == 0) {
					adapter = null;
					listView.setAdapter(null);
					listView.onRefreshComplete();
					return;
				}
				adapter = new DiscoverCouponListAdapter(
						DiscoverCouponListActivity.this, bean);
				listView.setAdapter(adapter);
				listView.onRefreshComplete();
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
				listView.onRefreshComplete();
			}
		});
		request.startRequest();
	}

	/**
	 * Passes the next page to the current adapter through onRefresh; if the last page-1 load came
	 * back empty the adapter is null and the fetched rows are not shown.
	 */
	private void requesHttp1() {
		DiscoverCouponListRequest request = new DiscoverCouponListRequest(this);
		request.memberId = cache.getMemberId(this);
        request.currentPage = page+"";
		request.lat = cache.getLat(this);
		request.lng = cache.getLng(this);
		request.platformId = cache.getPlatform_id(mContext);
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				try {
					bean = gson.fromJson(
							jsonObject.getJSONObject("content").toString(),
							DiscoverCouponListBean.class);
				} catch (Exception e) {
					// On a parse failure the indicator is closed and the method returns before the
					// adapter is touched.
					e.printStackTrace();
					listView.onRefreshComplete();
					return;
				}
				
				if(adapter!=null){
					adapter.onRefresh(bean);
				}
				listView.onRefreshComplete();
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
				page = page - 1;
				listView.onRefreshComplete();
			}
		});
		request.startRequest();
	}

}
