/*
 * Builds a pull-to-refresh list of a shop's activities and loads them page by page from a remote
 * request. The constructor inflates the layout and wires the pull listeners. setViewPager starts
 * the first load only once, and getView hands the inflated view to its host. Pulling down resets
 * page to 1 and rebuilds the adapter through requesHttp. Pulling up raises page and has
 * requesHttp1 merge the next page into the existing adapter. Both paths share page, bean and
 * adapter, and every callback ends the refresh indicator.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.NearShopDetailsActivityAdapter;
import com.sysazo.qiqiaoguo.bean.NearShopDetailsActivityBean;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.request.NearShopDetailsActivityRequest;
import com.sysazo.qiqiaoguo.util.DataUtils;

import org.apache.http.Header;
import org.json.JSONObject;

public class NearbyShopDetailsActivityPager {

	private final Gson gson = new Gson();
	private final SharePreferencesCache cache = new SharePreferencesCache();

	private Context context;

	private View view;

	/**
	 * Last parsed response, shared and overwritten by both request paths.
	 */
	private NearShopDetailsActivityBean bean;

	/**
	 * Null while nothing is shown. requesHttp1 merges pages only into an existing adapter, so a
	 * pull-up after an empty first page adds nothing.
	 */
	private NearShopDetailsActivityAdapter adapter;

	private PullToRefreshListView listView;
	private LinearLayout imgLayout;

	/**
	 * One-based page number sent as currentPage.
	 */
	private int page = 1;

	private String shopVid;

	private String companyId;

	/**
	 * Makes setViewPager load only on its first call; after it turns false, further loads come
	 * only from pull gestures.
	 */
	private boolean isFirst = true;

	public NearbyShopDetailsActivityPager(Context context, String shopVid, String companyId) {
		this.context = context;
		this.shopVid = shopVid;
		this.companyId = companyId;
		view = View.inflate(context, R.layout.pager_near_shop_activity, null);

		listView = (PullToRefreshListView) view.findViewById(R.id.pager_nearby_shop_activity);
		imgLayout = (LinearLayout) view.findViewById(R.id.pager_nearby_shop_promotion_layout);

		initEvent();
	}

	public void setViewPager() {
		if (isFirst) {
			requesHttp();
			isFirst = !isFirst;
		}
	}

	// PullToRefreshListView上拉下拉事件
	private void initEvent() {
		// 设置上拉或者下拉
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// 下拉显示的信息
		ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);
		startLabels.setLastUpdatedLabel("最后更新：今天　" + DataUtils.getHour());
		startLabels.setPullLabel("");
		startLabels.setRefreshingLabel("正在刷新");
		startLabels.setReleaseLabel("松开立即刷新");
		// 上拉显示的信息
		ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);
		endLabels.setLastUpdatedLabel("上拉加载下一页数据");
		endLabels.setPullLabel("");
		endLabels.setRefreshingLabel("正在加载...");
		endLabels.setReleaseLabel("松开立即刷新...");
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				// Hides the empty-state image before reloading; requesHttp shows it again if the
				// page comes back empty or the request fails.
				imgLayout.setVisibility(View.GONE);
				requesHttp();

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The page number goes up before the request. It stays up if the request returns
				// an empty list, and goes back down if the request fails.
				page = page + 1;
				requesHttp1();
			}
		});

	}

	/**
	 * Loads the current page into a new adapter, replacing whatever the list showed. An empty page
	 * shows imgLayout and drops the previous adapter.
	 */
	private void requesHttp() {
		NearShopDetailsActivityRequest request = new NearShopDetailsActivityRequest(context);
		request.userId = cache.getMemberId(context);
		request.shopId = shopVid;
		request.companyId = companyId;
		// Example: after two pull-ups and then a pull-down, page is back to 1, so currentPage is
		// "1".
		request.currentPage = page + "";

		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);

				try {
					bean = gson.fromJson(jsonObject.getJSONObject("content").toString(),
							NearShopDetailsActivityBean.class);
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (bean == null || bean.list == null || bean.list.size() == 0) {
					imgLayout.setVisibility(View.VISIBLE);
					adapter = null;
					listView.setAdapter(null);
				} else {
					adapter = new NearShopDetailsActivityAdapter(context, bean);
					listView.setAdapter(adapter);
				}
				// Ends the pull indicator on every successful response, whether the page was empty
				// or not.
				listView.onRefreshComplete();

			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
				imgLayout.setVisibility(View.VISIBLE);
				listView.onRefreshComplete();
			}
		});
		request.startRequest();
	}

	private void requesHttp1() {
		NearShopDetailsActivityRequest request = new NearShopDetailsActivityRequest(context);
		request.userId = cache.getMemberId(context);
		request.shopId = shopVid;
		request.companyId = companyId;
		request.currentPage = page + "";

		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);

				try {
					bean = gson.fromJson(jsonObject.getJSONObject("content").toString(),
							NearShopDetailsActivityBean.class);
				} catch (Exception e) {
					e.printStackTrace();
					// Clears bean so a parse failure counts as an empty page instead of merging
					// the previous response again.
					bean = null;
				}

				// With no adapter the page is dropped, though the toast below can still show.
				if (adapter != null && bean != null) {
					adapter.onRefresh(bean);
				}

				if (bean == null || bean.list == null || bean.list.size() == 0) {
					Toast.makeText(context, "没有更多活动!", Toast.LENGTH_SHORT).show();
				}

				listView.onRefreshComplete();
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
				// Undoes the increment from onPullUpToRefresh so the next pull-up asks for the
				// same page again; e.g. page 3 fails, page drops to 2, and the next pull requests
				// 3.
				page = page - 1;
				listView.onRefreshComplete();
			}
		});
		request.startRequest();
	}

	/**
	 * Returns the same inflated view on every call, for the host to display.
	 */
	public View getView() {
		return view;
	}
}
