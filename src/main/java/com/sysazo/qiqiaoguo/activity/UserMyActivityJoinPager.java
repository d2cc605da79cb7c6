/*
 * Shows the activities the current user signed up for, as a pull-to-refresh list fed by
 * UserMyActivityRequest with whichType "0". The constructor requests page 1 at once, so the list
 * starts loading as soon as the activity builds this pager. onRefresh and pull-down reload page 1
 * into a new adapter through requesHttp, and pull-up advances page and passes the result to
 * requesHttp1. Both paths write the shared bean field, and a null adapter, left by an empty or
 * failed first load, makes pull-up restart from page 1.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.NearShopDetailsActivityAdapter;
import com.sysazo.qiqiaoguo.bean.NearShopDetailsActivityBean;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.request.UserMyActivityRequest;
import com.sysazo.qiqiaoguo.util.DataUtils;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 我报名的活动
 */
public class UserMyActivityJoinPager {

	protected final Gson gson = new Gson();
	protected final SharePreferencesCache cache = new SharePreferencesCache();
	private Context context;
	private View view;
	private LinearLayout imgLayout;
	private NearShopDetailsActivityBean bean;
	private PullToRefreshListView listView;
	private NearShopDetailsActivityAdapter adapter;
	/**
	 * 1-based page number sent with each request; pull-down and onRefresh reset it to 1.
	 */
	private int page = 1;

	public UserMyActivityJoinPager(Context context) {
		this.context = context;
		view = View.inflate(context, R.layout.pager_near_shop_activity, null);
		listView = (PullToRefreshListView) view
				.findViewById(R.id.pager_nearby_shop_activity);
		imgLayout = (LinearLayout) view
				.findViewById(R.id.pager_nearby_shop_promotion_layout);
		initEvent();
		// The first page is requested here, unlike the favorite pager, which waits for
		// setViewPager.
		requesHttp();
	}

	public void onRefresh() {
		page = 1;
		requesHttp();
	}

	private void initEvent() {
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// 拉起头部更新样式
		ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);
		startLabels.setLastUpdatedLabel("最后更新：今天　" + DataUtils.getHour());// 刷新时间
		startLabels.setPullLabel("");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("正在刷新");// 刷新时
		startLabels.setReleaseLabel("松开立即刷新");// 下来达到一定距离时，显示的提示
		ILoadingLayout endLabels = listView
				.getLoadingLayoutProxy(false, true);
		endLabels.setLastUpdatedLabel("上拉加载下一页数据");
		endLabels.setPullLabel("");
		endLabels.setRefreshingLabel("正在加载...");
		endLabels.setReleaseLabel("松开立即刷新");
		// 刷新监听
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				page = 1;
				// Hides the empty-state image until the reload's result decides whether to show it
				// again.
				imgLayout.setVisibility(View.GONE);
				requesHttp();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// With no list yet (the first load was empty or failed), the first page is loaded.
				if (adapter == null) {
					page = 1;
					requesHttp();
					return;
				}
				page++;
				requesHttp1();
			}
		});
	}

	public View getView() {
		return view;
	}

	/**
	 * Loads the current page and replaces the list with a new adapter. The activity reaches this
	 * through onRefresh, which resets page to 1 first.
	 */
	protected void requesHttp() {
		UserMyActivityRequest request = new UserMyActivityRequest(
				context);
		request.userId = cache.getMemberId(context);
		request.whichType = "0";// type 0报名的，1收藏的
		request.currentPage = page + "";
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject statusCode) {
				super.onSuccess(headers, statusCode);
				try {
					bean = gson.fromJson(
							statusCode.getJSONObject("content").toString(),
							NearShopDetailsActivityBean.class);
				} catch (Exception e) {
					e.printStackTrace();
					// Clearing bean routes a parse failure into the empty-state branch below, the
					// same as a page with no entries.
					bean = null;
				}
				if (bean == null || bean.list.size() == 0) {
					listView.setAdapter(null);
					adapter = null;
					imgLayout.setVisibility(View.VISIBLE);
				} else {
					imgLayout.setVisibility(View.GONE);
					adapter = new NearShopDetailsActivityAdapter(context,
							bean);
					listView.setAdapter(adapter);
				}
				listView.onRefreshComplete();
			}

			@Override
			public void onFailure(Header[] headers, byte[] content,
					Throwable error) {
				super.onFailure(headers, content, error);
				// A network failure also drops the adapter, so the next pull-up reloads page 1
				// rather than requesting the next page.
				listView.setAdapter(null);
				adapter = null;
				imgLayout.setVisibility(View.VISIBLE);
				listView.onRefreshComplete();
			}
		});
		request.startRequest();
	}

	private void requesHttp1() {
		UserMyActivityRequest request = new UserMyActivityRequest(
				context);
		request.userId = cache.getMemberId(context);
		request.whichType = "0";// type 0报名的，1收藏的
		request.currentPage = page + "";
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject statusCode) {
				super.onSuccess(headers, statusCode);
				try {
					bean = gson.fromJson(
							statusCode.getJSONObject("content").toString(),
							NearShopDetailsActivityBean.class);
				} catch (Exception e) {
					e.printStackTrace();
					bean = null;
				}
				// The next page reaches the adapter only when it parsed, has entries and a list
				// already exists; in either case the refresh footer is stopped.
				if (bean != null && bean.list.size() > 0 && adapter != null) {
					adapter.onRefresh(bean);
				}
				listView.onRefreshComplete();
			}

			@Override
			public void onFailure(Header[] headers, byte[] content,
					Throwable error) {
				super.onFailure(headers, content, error);
				// Steps back the page that pull-up advanced, so the next pull-up retries it.
				page--;
				listView.onRefreshComplete();
			}
		});
		request.startRequest();
	}
	
}
