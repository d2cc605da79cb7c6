/*
 * Builds a pull-to-refresh list of records fetched by FindVipSoccerRecordRequest for the member id
 * held in SharePreferencesCache, and returns its root view through getView. The constructor
 * inflates the layout, requests page 1 and wires the pull listeners. setViewPager sends one more
 * page request, but only on its first call. Pulling down resets page to 1 and rebuilds the adapter
 * from the reply, while pulling up raises page and passes the next reply to the existing adapter.
 * page, bean and soccerAdapter are shared by both request paths, and the layout panel is hidden at
 * each pull and shown again when a load yields nothing.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.FindVipSoccerRecordAdapter;
import com.sysazo.qiqiaoguo.bean.CardScoreRecordBean;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.request.FindVipSoccerRecordRequest;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class GuoMinKaPager3 {
	private Context context;
	private PullToRefreshListView listView;
	private LinearLayout layout;
	private View view;
	protected final Gson gson = new Gson();
	protected final SharePreferencesCache cache = new SharePreferencesCache();
	private FindVipSoccerRecordAdapter soccerAdapter;
	private CardScoreRecordBean bean;
	/**
	 * 1-based page number. Both request methods read it when they build their request, so it must
	 * be set before they are called.
	 */
	private int page = 1;
	/**
	 * Starts true and is flipped by the first setViewPager call, so later calls send nothing.
	 */
	private boolean isFirst=true;
	
	public GuoMinKaPager3(Context context) {
		this.context = context;
		view = View.inflate(context, R.layout.pager_privilegcard3, null);
		layout=(LinearLayout) view.findViewById(R.id.pager_nearby_shop_message_ll_privilegcard_3_LinearLayout);
		listView=(PullToRefreshListView) view.findViewById(R.id.pager_privilegcard_listview3);
		
		// The first request goes out before the listeners are set, with page still at 1.
		requesHttp();
		initEvent();
	}
	public void setViewPager(){
		if (isFirst) {
			requesHttp();
			isFirst=!isFirst;
		}
	}

	private void initEvent() {
		// getLoadingLayoutProxy(true, false) labels only the pull-down header. The (false, true)
		// call below labels only the pull-up footer.
		ILoadingLayout startLabels = listView
				.getLoadingLayoutProxy(true, false);
		startLabels.setLastUpdatedLabel("下拉刷新上一页数据");
		startLabels.setPullLabel("");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("正在刷新");// 刷新时
		startLabels.setReleaseLabel("放开以刷新");// 下来达到一定距离时，显示的提示

		ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);
		endLabels.setLastUpdatedLabel("上拉加载下一页数据");
		endLabels.setPullLabel("");// 刚上拉时，显示的提示
		endLabels.setRefreshingLabel("正在加载...");// 刷新时
		endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Resetting to 1 makes requesHttp fetch the first page, and the reply replaces the
				// adapter outright.
				page = 1;
				layout.setVisibility(View.GONE);
				requesHttp();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// page is raised before the request is sent and lowered again if the request fails.
				page++;
				layout.setVisibility(View.GONE);
				requesHttp1();
			}
		});
	}

	
	private void requesHttp() {
		FindVipSoccerRecordRequest request = new FindVipSoccerRecordRequest(context);
		request.uid = cache.getMemberId(context);
		// Sent as text, e.g. page 3 becomes "3".
		request.currentPage = page + "";
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				try {
					bean = gson.fromJson(jsonObject.getJSONObject("content").toString(),
							CardScoreRecordBean.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					bean = null;
				} catch (JSONException e) {
					e.printStackTrace();
					bean = null;
				}

				// If parsing throws, bean is cleared so the layout is shown.
				if (bean != null && bean.list != null) {
					// A new adapter is built from this reply alone, so rows added by earlier
					// pull-ups are dropped from the list.
					soccerAdapter = new FindVipSoccerRecordAdapter(
							context, bean);
					listView.setAdapter(soccerAdapter);

				} else {
					layout.setVisibility(View.VISIBLE);
				}

				// Runs on every success outcome, so the pull indicator leaves its refreshing
				// state.
				listView.onRefreshComplete();
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
				listView.onRefreshComplete();
				layout.setVisibility(View.VISIBLE);
			}

		});
		request.startRequest();
	}

	/**
	 * Next-page load. Results go to the existing adapter's onRefresh.
	 */
	private void requesHttp1() {
		FindVipSoccerRecordRequest request = new FindVipSoccerRecordRequest(context);
		request.uid = cache.getMemberId(context);
		request.currentPage = page + "";
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				try {
					bean = gson.fromJson(jsonObject.getJSONObject("content").toString(),
							CardScoreRecordBean.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					bean = null;
				} catch (JSONException e) {
					e.printStackTrace();
					bean = null;
				}
				// With no adapter from an earlier first-page load, the next page is parsed but not
				// shown. Unlike onFailure, a parse failure or a null list here leaves page raised
				// and the layout hidden.
				if (bean != null && bean.list != null && soccerAdapter != null) {
					soccerAdapter.onRefresh(bean);
				}
				listView.onRefreshComplete();
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
				page--;
				layout.setVisibility(View.VISIBLE);
				listView.onRefreshComplete();
			}
		});
		request.startRequest();

	}

	public View getView() {
		return view;
	}
}
