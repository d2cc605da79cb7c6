/*
 * Shows the current user's favorite activities as a pull-to-refresh list in both pull directions,
 * backed by numbered pages fetched through UserMyActivityRequest with whichType "1". Nothing loads
 * until the activity calls setViewPager, which fetches once; onRefresh and pull-down reload page 1
 * into a fresh adapter through requesHttp. Pull-up moves page forward and hands the result to
 * requesHttp1, which steps page back whenever that load fails or comes back empty. Both request
 * paths share the page counter and adapter, and a null adapter is what sends pull-up back to a
 * first-page load.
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

public class UserMyActivityFavoritePager {

	private View view;
	private NearShopDetailsActivityBean bean;
	private PullToRefreshListView listView;
	private Context context;
	private NearShopDetailsActivityAdapter adapter;
	private final Gson gson = new Gson();
	private final SharePreferencesCache cache = new SharePreferencesCache();
	/**
	 * 1-based page number sent with the next request; requesHttp1 raises and lowers it as pages
	 * load.
	 */
	private int page = 1;
	/**
	 * Cleared after the first setViewPager call so that returning to this tab does not reload the
	 * list.
	 */
	private boolean isFirst = true;
	private LinearLayout imgLayout;

	public UserMyActivityFavoritePager(Context context) {
		this.context = context;
		view = View.inflate(context, R.layout.pager_near_shop_activity, null);
		listView = (PullToRefreshListView) view
				.findViewById(R.id.pager_nearby_shop_activity);
		imgLayout = (LinearLayout) view
				.findViewById(R.id.pager_nearby_shop_promotion_layout);
		initEvent();
	}

	/**
	 * 第一次滑动到收藏时自动刷新
	 */
	public void setViewPager() {
		if (isFirst) {
			requesHttp();
			isFirst = !isFirst;
		}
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
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				// Hides the empty-state image while the reload runs; requesHttp shows it again if
				// the result is empty or the request fails.
				imgLayout.setVisibility(View.GONE);
				requesHttp();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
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

	/**
	 * Loads the current page and replaces the whole list with a new adapter. onRefresh resets
	 * page to 1 first.
	 */
	private void requesHttp() {
		UserMyActivityRequest request = new UserMyActivityRequest(
				context);
		request.userId = cache.getMemberId(context);
		request.whichType = "1";// type 0报名的，1收藏的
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
					imgLayout.setVisibility(View.VISIBLE);
					listView.onRefreshComplete();
					return;
				}
				// An empty page drops the adapter, so the next pull-up goes through requesHttp for
				// page 1 instead of asking for page 2.
				if (bean.list.size() == 0) {
					adapter = null;
					listView.setAdapter(null);
					imgLayout.setVisibility(View.VISIBLE);
				} else {
					imgLayout.setVisibility(View.GONE);
					adapter = new NearShopDetailsActivityAdapter(context,
							bean);
					listView.setAdapter(adapter);
				}
				// Each branch ends with onRefreshComplete so that the pull header or footer stops
				// spinning.
				listView.onRefreshComplete();
			}

			@Override
			public void onFailure(Header[] headers, byte[] content,
					Throwable error) {
				super.onFailure(headers, content, error);
				imgLayout.setVisibility(View.VISIBLE);
				listView.onRefreshComplete();
			}
		});
		request.startRequest();
	}

	/**
	 * Loads the next page into the existing adapter. It creates the adapter if no earlier
	 * requesHttp did.
	 */
	private void requesHttp1() {
		UserMyActivityRequest request = new UserMyActivityRequest(
				context);
		request.userId = cache.getMemberId(context);
		request.whichType = "1";// type 0报名的，1收藏的
		request.currentPage = page + "";
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject statusCode) {
				super.onSuccess(headers, statusCode);
				// A local bean, so a next-page result never replaces the field that requesHttp
				// filled.
				NearShopDetailsActivityBean bean = null;
				try {
					bean = gson.fromJson(statusCode
							.getJSONObject("content").toString(),
							NearShopDetailsActivityBean.class);
				} catch (Exception e) {
					e.printStackTrace();
					// Undoes the increment from pull-up so that the next pull-up asks for the same
					// page again. For example, after page 2 has loaded, a failed page 3 leaves
					// page at 2.
					page--;
					listView.onRefreshComplete();
					return;
				}
				if (bean.list.size() > 0) {
					if (adapter == null) {
						adapter = new NearShopDetailsActivityAdapter(context,
								bean);
						listView.setAdapter(adapter);
					} else {
						// When a list already exists, the new page goes to that adapter through
						// its onRefresh.
						adapter.onRefresh(bean);
					}
				} else {
					// An empty page means there is nothing beyond it, so page returns to the last
					// one that had entries.
					page--;
				}
				listView.onRefreshComplete();
			}

			@Override
			public void onFailure(Header[] headers, byte[] content,
					Throwable error) {
				super.onFailure(headers, content, error);
				page--;
				listView.onRefreshComplete();
			}
		});
		request.startRequest();
	}

	public View getView() {
		return view;
	}

}
