/*
 * Provides a pull-to-refresh list of card top-up records, fetched with FindCardAddRecordRequest,
 * as a view for a host to embed through getView. Only setViewPager and getView are public; the
 * constructor calls the private requesHttp and initEvent itself. A pull down resets to page 1 and
 * rebuilds the adapter through requesHttp. A pull up advances page and calls requesHttp1, which
 * feeds the new bean to the existing adapter's onRefresh and undoes the increment if the request
 * fails. Both request methods write the shared bean field, the page counter and the empty-state
 * layout's visibility.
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
import com.sysazo.qiqiaoguo.adapter.FindCardAddAdapter;
import com.sysazo.qiqiaoguo.bean.CardAddRecordBean;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.request.FindCardAddRecordRequest;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 国民卡充值记录列表
 */
public class GuoMinKaPager2{

	private Context context;
	private View view;
	private PullToRefreshListView listView;
	protected final Gson gson = new Gson();
	protected final SharePreferencesCache cache = new SharePreferencesCache();
	private LinearLayout layout;
	/**
	 * Current 1-based page number; both request methods read it, and only pull-ups and failed
	 * pull-ups change it away from 1.
	 */
	private int page = 1;
	private CardAddRecordBean bean;
	/**
	 * Created only by requesHttp; requesHttp1 can add pages only after this has been set.
	 */
	private FindCardAddAdapter soccerAdapter;
	private boolean isFirst=true;
	public GuoMinKaPager2(Context context) {
		this.context = context;
		this.view = View.inflate(context, R.layout.pager_privilegcard2, null);
		layout = (LinearLayout) view.findViewById(R.id.pager_nearby_shop_message_ll_privilegcard_2_LinearLayout);
		listView = (PullToRefreshListView)view.findViewById(R.id.pager_privilegcard_listview2);
		requesHttp();
		initEvent();
	}
	
	/**
	 * Because the constructor already requested a page without clearing isFirst, the first call
	 * here sends that request again and every later call is a no-op.
	 */
	public void setViewPager(){
		if(isFirst){
			requesHttp();
			isFirst=!isFirst;
		}
	}

	private void initEvent() {
		listView.setMode(PullToRefreshBase.Mode.BOTH);

		ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true,
				false);
		startLabels.setLastUpdatedLabel("下拉刷新上一页数据");
		startLabels.setPullLabel("");
		startLabels.setRefreshingLabel("正在刷新");
		startLabels.setReleaseLabel("放开以刷新");

		ILoadingLayout endLabels = listView
				.getLoadingLayoutProxy(false, true);
		endLabels.setLastUpdatedLabel("上拉加载下一页数据");
		endLabels.setPullLabel("");
		endLabels.setRefreshingLabel("正在加载...");
		endLabels.setReleaseLabel("放开刷新...");
		
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Going back to 1 means requesHttp replaces the adapter with a fresh one holding
				// only the first page.
				page = 1;
				layout.setVisibility(View.GONE);
				requesHttp();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Incremented before requesHttp1 runs so that its request carries the next page
				// number.
				page = page+1;
				layout.setVisibility(View.GONE);
				requesHttp1();
			}
		});	
	}
	
	private void requesHttp() {
		FindCardAddRecordRequest request = new FindCardAddRecordRequest(context);
		request.uid = cache.getMemberId(context);
		request.currentPage = page + ""; 
		// Both time bounds are set the same way in requesHttp1, so a refresh and a pull-up differ
		// only in page number and in how the result is applied.
		request.timeAddB = "";
		request.timeAddE  = "";      
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				// Reset first so that a failed parse reaches the else branch and shows the
				// empty-state layout.
				bean = null;
				try {
					// Throws JSONException if "content" is absent and JsonSyntaxException if its
					// shape does not fit the bean; both are caught and printed.
					bean = gson.fromJson(jsonObject.getJSONObject("content").toString(), CardAddRecordBean.class);
				}catch (JsonSyntaxException e1) {
					e1.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (bean != null && bean.list != null){
					soccerAdapter = new FindCardAddAdapter(context, bean);
					listView.setAdapter(soccerAdapter);
				}else{
					layout.setVisibility(View.VISIBLE);
				}
				// Runs on each success and failure path so that the list leaves its refreshing
				// state whatever the outcome.
				listView.onRefreshComplete();
			}
			@Override
			public void onFailure(Header[] headers, byte[] responseBody,Throwable error) {
				super.onFailure(headers, responseBody, error);
				listView.onRefreshComplete();
				layout.setVisibility(View.VISIBLE);
			}
		});
		request.startRequest();
	}

	private void requesHttp1() {
		FindCardAddRecordRequest request = new FindCardAddRecordRequest(context);
		request.uid = cache.getMemberId(context);
		request.currentPage = page + ""; 
		request.timeAddB = "";
		request.timeAddE  = "";      
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				bean = null;
				try {
					bean = gson.fromJson(jsonObject.getJSONObject("content").toString(), CardAddRecordBean.class);
				}catch (JsonSyntaxException e1) {
					e1.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The new page is skipped when no adapter exists yet; a parse failure here neither
				// shows the empty view nor undoes the page increment.
				if (bean != null && bean.list != null && soccerAdapter != null) {
					soccerAdapter.onRefresh(bean);
				}
				listView.onRefreshComplete();
			}
			@Override
			public void onFailure(Header[] headers, byte[] responseBody,Throwable error) {
				super.onFailure(headers, responseBody, error);
				// Undoes the increment from onPullUpToRefresh, e.g. a failed load of page 3 sets
				// page back to 2, so the next pull-up retries page 3.
				page = page - 1;
				listView.onRefreshComplete();
				layout.setVisibility(View.VISIBLE);
			}
		});
		request.startRequest();
	}
	
	public View getView() {
		return view;
	}
}
