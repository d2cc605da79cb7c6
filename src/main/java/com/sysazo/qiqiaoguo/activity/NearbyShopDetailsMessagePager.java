/*
 * Builds the pull-to-refresh list page that shows message entries for one shop, requested by page
 * number and shop id. The constructor inflates the layout and wires the pull handlers.
 * setViewPager triggers the first load just once, and getView hands the root view to the host.
 * Pulling down resets the page to 1 and rebuilds the adapter through requesHttp. Pulling up
 * increments the page and passes the result to the existing adapter through requesHttp1. Both
 * request paths share the page counter, messageBean and adapter.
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
import com.sysazo.qiqiaoguo.adapter.NearShopDetailsMessageAdapter;
import com.sysazo.qiqiaoguo.bean.NearShopDetailsMessageBean;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.request.NearShopDetailsMessageRequest;
import com.sysazo.qiqiaoguo.util.DataUtils;

import org.apache.http.Header;
import org.json.JSONObject;

/**
* @Description: TODO(附近==《商店详情》==商店简介布局)
 */
public class NearbyShopDetailsMessagePager {
	private Context context; 

	/* 控件 */
	private View view;
	
	/**
	 * Placeholder shown when the first page fails or comes back empty; a pull-down hides it again
	 * before reloading.
	 */
	private LinearLayout imgLayout; 
	/** 下啦刷新 */
	private PullToRefreshListView listView;
	
	private NearShopDetailsMessageBean messageBean;
	
	private final Gson gson = new Gson();

	private final SharePreferencesCache cache = new SharePreferencesCache();

	private NearShopDetailsMessageAdapter adapter;
	
	/**
	 * 1-based page number sent as currentPage. A pull-down resets it to 1, a pull-up increments
	 * it, and a failed pull-up decrements it back.
	 */
	private int page = 1;
	
	private String shopId;
	
	private boolean isFirst = true;

	public NearbyShopDetailsMessagePager(Context base, String id) {

		this.context = base;
		this.shopId = id;
		view = View.inflate(base, R.layout.pager_nearby_shop_message, null);
		listView = (PullToRefreshListView) view.findViewById(R.id.pager_nearby_shop_message);
		imgLayout = (LinearLayout) view.findViewById(R.id.pager_nearby_shop_promotion_layout);
		initEvent();
	}
	
	public void setViewPager() {
		// isFirst is never set back to true, so only the first call loads; later calls, such as
		// the host showing this page again, do nothing.
		if (isFirst) {
			requesHttp();
			isFirst = !isFirst;
		}
	}
	
	/**
	 * @Title: requesHttp
	 * @Description: TODO(联网搜索)
	 */
	private void requesHttp() {

		NearShopDetailsMessageRequest request = new NearShopDetailsMessageRequest(
				context);
		request.currentPage = String.valueOf(page);
		request.storeId = shopId;
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject response) {
				super.onSuccess(headers, response);
				try {
					// If "content" is missing or can't be mapped to the bean, the catch shows the
					// placeholder and stops the indicator. The return keeps the code below from
					// reading an unparsed bean.
					JSONObject content = response.getJSONObject("content");
					messageBean = gson.fromJson(content.toString(),
							NearShopDetailsMessageBean.class);

				} catch (Exception e) {
					e.printStackTrace();
					imgLayout.setVisibility(View.VISIBLE);
					listView.onRefreshComplete();
					return;
				}
				// An empty first page nulls the adapter, so later pull-ups have nothing to add
				// rows to. Otherwise a new adapter replaces the old one entirely rather than
				// merging.
				if (messageBean.list.size() == 0) {
					imgLayout.setVisibility(View.VISIBLE);
					adapter = null;
					listView.setAdapter(null);
				}else{
					adapter = new NearShopDetailsMessageAdapter(context, messageBean);
					listView.setAdapter(adapter);
				}
				// Every path ends with onRefreshComplete; without it the pull header would stay in
				// its refreshing state.
				listView.onRefreshComplete();
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
				imgLayout.setVisibility(View.VISIBLE);
				listView.onRefreshComplete();
			}
		});
		request.startRequest();

	}
	
	/**
	 * @Title: initEvent
	 * @Description: TODO(下拉上拉刷新设定)
	 */
	private void initEvent() {

		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// 实现下拉提示
		ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);
		startLabels.setLastUpdatedLabel("最后更新："+"今天"+"　"+DataUtils.getHour());// 刷新时
		startLabels.setPullLabel("");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("正在刷新");// 刷新时
		startLabels.setReleaseLabel("松开立即刷新");// 下来达到一定距离时，显示的提示
		// 实现上拉提示
		ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);
		endLabels.setLastUpdatedLabel("上拉加载下一页数据");// 刷新时
		endLabels.setPullLabel(""); // 刚上拉时，显示的提示
		endLabels.setRefreshingLabel("正在加载..."); // 刷新时
		endLabels.setReleaseLabel("松开立即刷新..."); // 上来达到一定距离时，显示的提示
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			// 下拉刷新
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 下拉处理
				page = 1;
				// Hiding the placeholder first means it reappears only if this reload also fails
				// or is empty.
				imgLayout.setVisibility(View.GONE);
				requesHttp();
			}

			/**
			 * 上拉加载更多
			 */
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 上拉处理
				page++;
				// Example: after the first load page is 1; this pull sets it to 2 and requests
				// page 2.
				requesHttp1();
			}
		});

	}
	/**
	 * @Title: requesHttp1
	 * @Description: TODO(联网搜索)
	 */
	private void requesHttp1() {
		NearShopDetailsMessageRequest request = new NearShopDetailsMessageRequest(context);
		
		request.currentPage = String.valueOf(page);
		request.storeId = shopId;
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			
			@Override
			public void onSuccess(Header[] headers, JSONObject response) {
				super.onSuccess(headers, response);
				try {
					JSONObject content = response.getJSONObject("content");
					messageBean = gson.fromJson(content.toString(),
							NearShopDetailsMessageBean.class);
					
				} catch (Exception e) {
					e.printStackTrace();
					listView.onRefreshComplete();
					return;
				}
				// The new page reaches the list only if an earlier load created an adapter. After
				// an empty first page the adapter is null, so this page is parsed but not shown.
				if (adapter != null) {
					adapter.onRefresh(messageBean);
				}
				// An empty or missing list is reported as no more entries. page stays at the value
				// just requested.
				if (messageBean.list == null || messageBean.list.size() == 0) {
					Toast.makeText(context, "没有更多店铺信息!", Toast.LENGTH_SHORT).show();
				}
				listView.onRefreshComplete();
			}
			
			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
				// Undoes the increment from onPullUpToRefresh, so the next pull-up asks for the
				// same page again.
				page--;
				listView.onRefreshComplete();
			}
		});
		request.startRequest();
	}
	
	/**
	 * Returns the root inflated in the constructor; the host attaches it, and its pull handlers
	 * are already wired.
	 */
	public View getView() {
		return view;
	}

}
