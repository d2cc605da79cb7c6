/*
 * Lists the shops the current member follows, one server page at a time, in a pull-to-refresh
 * list. Every onStart and every pull-down reset page to 1 and call requesHttp, which replaces the
 * adapter or shows the empty-state layout. A pull-up asks for the next page only while the last
 * response reports more pages, and requesHttp1 passes that page to the existing adapter. Both
 * requests write the shared bean field, whose page count decides whether further pull-ups are
 * allowed.
 */
package com.sysazo.qiqiaoguo.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.NearShopList_AttentionAdapter;
import com.sysazo.qiqiaoguo.bean.NearShopList_AttentionBean;
import com.sysazo.qiqiaoguo.request.NearShopAttentionRequest;
import com.sysazo.qiqiaoguo.util.DataUtils;
import com.sysazo.qiqiaoguo.view.UserTitleView;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class UserAttentionShopActivity extends BaseActivity{

	private PullToRefreshListView listView;
	private NearShopList_AttentionBean bean;
	private NearShopList_AttentionAdapter adapter;
	private UserTitleView userTitleView;
	/**
	 * One-based page number sent as a string; it goes up before a next-page request and back down
	 * if that request fails.
	 */
	private int page=1;
	/**
	 * Empty-state view, shown when the first page has no shops and hidden while reloading.
	 */
	private LinearLayout layout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	  	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user_attentionshop);
		initView();
		// Listeners are set up here; the first load happens in onStart, which follows onCreate.
		initEvent();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every onStart, so returning to this screen reloads from page 1.
		page=1;
		requesHttp();
	}
	
	@Override
	protected void initView() {
		layout = (LinearLayout) findViewById(R.id.activity_user_attentionshop_LinearLayout);
		listView = (PullToRefreshListView) findViewById(R.id.pager_nearby_shop_all_Shop_Attention);
		userTitleView = (UserTitleView) findViewById(R.id.Shop_Attention_user_title);
		userTitleView.setTitle("关注的店铺");
	}

	@Override
	protected void initEvent() {
		// BOTH enables pull-down to reload and pull-up to load more.
		listView.setMode(Mode.BOTH);
		ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);
        // The last-updated label is built once here from DataUtils.getHour and is not changed by
        // later refreshes.
        startLabels.setLastUpdatedLabel("最后更新："+"今天"+"　"+DataUtils.getHour());
        startLabels.setPullLabel("");
        startLabels.setRefreshingLabel("正在刷新");
        startLabels.setReleaseLabel("松开立即刷新");
        
        ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);
        endLabels.setLastUpdatedLabel("上拉加载下一页数据");
        endLabels.setPullLabel("");
        endLabels.setRefreshingLabel("正在加载...");
        endLabels.setReleaseLabel("松开立即刷新");
		listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page=1;
				layout.setVisibility(View.GONE);
				requesHttp();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// bean comes from the last response. With no page after the current one, or no
				// readable response, the footer spinner is stopped at once instead of requesting.
				if (bean != null && bean.pages.countPag>page) {
					// For example, with countPag 3 and page 1, page becomes 2 and page 2 is
					// requested; once page reaches 3 further pull-ups only stop the spinner.
					page++;
					requesHttp1();
				}else{
					listView.onRefreshComplete();
				}
			}
		});
	}

	@Override
	protected void initData() {
		
	}

	/**
	 * Loads page 1 and rebuilds the list from it; used on start and on pull-down.
	 */
	@Override
	protected void requesHttp() {
		NearShopAttentionRequest request = new NearShopAttentionRequest(this);
		request.userId = cache.getMemberId(this);
		request.currentPage = page+"";
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			
			@Override
			public void onSuccess(Header[] headers, JSONObject response) {
				super.onSuccess(headers, response);
				try {
					// If parsing throws, bean keeps the previous response, and the code below runs
					// with it.
					bean = gson.fromJson(response.getJSONObject("content").toString(), NearShopList_AttentionBean.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				// Reached when nothing has been parsed yet; the spinner is stopped and the list
				// left as it is.
				if (bean == null) {
					listView.onRefreshComplete();
					return;
				}
				if (bean.list.size()>0) {
					layout.setVisibility(View.GONE);
					// A fresh adapter holds only this page, so pages appended earlier are dropped
					// on reload.
					adapter = new NearShopList_AttentionAdapter(UserAttentionShopActivity.this, bean);
					listView.setAdapter(adapter);	
				}else{
					// Clearing the adapter removes stale rows before the empty-state view is
					// shown.
					listView.setAdapter(null);
					layout.setVisibility(View.VISIBLE);
				}
				listView.onRefreshComplete();
			}
			
			@Override
			public void onFailure(Header[] headers, byte[] errorResponse, Throwable e) {
				super.onFailure(headers, errorResponse, e);
				listView.onRefreshComplete();
			}
		});
		request.startRequest();
	}
	
	/**
	 * Loads the page already advanced by onPullUpToRefresh and adds it through the adapter built
	 * by requesHttp.
	 */
	protected void requesHttp1() {
		NearShopAttentionRequest request = new NearShopAttentionRequest(this);
		request.userId = cache.getMemberId(this);
		request.currentPage = page+"";
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			
			@Override
			public void onSuccess(Header[] headers, JSONObject response) {
				super.onSuccess(headers, response);
				try {
					bean = gson.fromJson(response.getJSONObject("content").toString(), NearShopList_AttentionBean.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					// Resetting bean on a parse failure makes the next pull-up stop at once,
					// because the page count check needs a non-null bean.
					bean = null;
				} catch (JSONException e) {
					e.printStackTrace();
					bean = null;
				}
				if (bean != null) {
					adapter.onRefresh(bean);
				}
				
				listView.onRefreshComplete();
			}
			
			@Override
			public void onFailure(Header[] headers, byte[] errorResponse, Throwable e) {
				super.onFailure(headers, errorResponse, e);
				// Rolls back the increment so the next pull-up asks for the same page again; for
				// example, a failed request for page 3 leaves page at 2.
				page--;
				listView.onRefreshComplete();
			}
		});
		request.startRequest();
	}
}
