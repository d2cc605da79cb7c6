/*
 * Builds the pull-to-refresh list page of promotion coupons for one shop, loaded page by page. The
 * constructor inflates the layout, wires the pull handlers and sets the static
 * UserFragment.ISREFRESH flag. setViewPager runs the first load only once. Pulling down resets to
 * page 1 and rebuilds the adapter through requesHttp. Pulling up advances the page and passes the
 * result to the current adapter through requesHttp1. Only the first-page request sends the member
 * id from SharePreferencesCache; requesHttp1 never sets userId.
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
import com.sysazo.qiqiaoguo.adapter.NearShopDetailsCouponAdapter;
import com.sysazo.qiqiaoguo.bean.NearShopDetailsCouponBean;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.fragment.UserFragment;
import com.sysazo.qiqiaoguo.request.NearShopDetailsCouponRequest;
import com.sysazo.qiqiaoguo.util.DataUtils;

import org.apache.http.Header;
import org.json.JSONObject;

/**
* @Description: 《商店详情》==促销优惠卷
 */
public class NearbyShopDetailsPromotionPager {

	private Context context;
	
	/* 控件 */
	private View view;
	
	/**
	 * Placeholder layout; it is hidden once a non-empty first page arrives and shown again when a
	 * reload comes back empty.
	 */
	private LinearLayout imgLayout;

	/** 下啦刷新 */
	private PullToRefreshListView listView;

	private NearShopDetailsCouponAdapter adapter;
	
	private NearShopDetailsCouponBean bean;
	
	private String shopId;

	private final Gson gson = new Gson();

	private final SharePreferencesCache cache = new SharePreferencesCache();
	
	/**
	 * 1-based page number. Pull-down resets it to 1, pull-up increments it, and a failed pull-up
	 * decrements it back.
	 */
	private int page = 1;
	
	private boolean isFirst = true;

	public NearbyShopDetailsPromotionPager(Context base, String id) {

		this.context = base;
		this.shopId = id;
		view = View.inflate(base, R.layout.pager_nearby_shop_promotion, null);
		listView = (PullToRefreshListView) view
				.findViewById(R.id.pager_nearby_shop_promotion);
		imgLayout = (LinearLayout) view.findViewById(R.id.pager_nearby_shop_promotion_layout);
		// The placeholder is visible from construction until a page of coupons arrives.
		imgLayout.setVisibility(View.VISIBLE);
		initEvent();
		
		// Each construction sets this shared static to 1, before and regardless of any load
		// result.
		UserFragment.ISREFRESH = 1;
	}

	public void setViewPager() {
		// isFirst flips to false after the first call and never returns to true, so repeated calls
		// don't refetch.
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
		NearShopDetailsCouponRequest request = new NearShopDetailsCouponRequest(
				context);
		// The member id is read from the preference cache at each reload, so a change of member is
		// picked up on the next pull-down.
		request.userId = cache.getMemberId(context);
		request.storeId = shopId;
		request.currentPage = String.valueOf(page);
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject response) {
				super.onSuccess(headers, response);
				try {
					// On a parse error only the indicator is stopped. Unlike the failure path in
					// the message pager, the placeholder is left as it was.
					bean = gson.fromJson(response.getJSONObject("content").toString(),
							NearShopDetailsCouponBean.class);
				} catch (Exception e) {
					e.printStackTrace();
					listView.onRefreshComplete();
					return;
				}
				// A non-empty page hides the placeholder and installs a new adapter. An empty page
				// shows the placeholder and nulls the adapter, so requesHttp1 has nothing to add
				// to.
				if (bean.list.size() != 0) {
					imgLayout.setVisibility(View.GONE);
					adapter = new NearShopDetailsCouponAdapter(context, bean, shopId);
					listView.setAdapter(adapter);
				} else {
					imgLayout.setVisibility(View.VISIBLE);
					adapter = null;
					listView.setAdapter(null);
				}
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
				// The indicator is closed at once, before the request returns. The callbacks call
				// onRefreshComplete again when the request finishes.
				listView.onRefreshComplete();
				requesHttp();
			}

			/**
			 * 上拉加载更多
			 */
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 上拉处理
				page ++;
				// Example: with page at 1 this pull sets it to 2, collapses the footer
				// immediately, and then requests page 2.
				listView.onRefreshComplete();
				requesHttp1();
			}
		});

	}
	
	private void requesHttp1() {
		NearShopDetailsCouponRequest request = new NearShopDetailsCouponRequest(
				context);
		request.storeId = shopId;
		request.currentPage = String.valueOf(page);
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject response) {
				super.onSuccess(headers, response);
				try {
					bean = gson.fromJson(response.getJSONObject("content").toString(),
							NearShopDetailsCouponBean.class);
				} catch (Exception e) {
					e.printStackTrace();
					listView.onRefreshComplete();
					return;
				}
				// The page is shown only if a non-empty first page created an adapter. Unlike the
				// message pager, an empty result here gives the user no notice.
				if (adapter != null) {
					adapter.onRefresh(bean);
				}
				listView.onRefreshComplete();
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
				// Rolls back the increment so the next pull-up retries the same page.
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
