/*
 * Shows a pull-to-refresh list of stroll entries for one category, loaded page by page from the
 * server. The first load starts when the fragment becomes visible, through either the pager's hint
 * or onCreateView replaying that hint. After the first success, isLoad stops further automatic
 * loads. Pulling down reloads page 1 and rebuilds the adapter, while pulling up requests the next
 * page and passes the result to the existing adapter. Both go through requesHttp, whose callback
 * ends the refresh animation and, on failure, rolls page back.
 */
package com.sysazo.qiqiaoguo.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.BaseFragment;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.DiscoverStrollAdapter;
import com.sysazo.qiqiaoguo.bean.DiscoverStrollBean;
import com.sysazo.qiqiaoguo.request.DiscoverStrollRequest;
import com.sysazo.qiqiaoguo.util.DataUtils;
import com.sysazo.qiqiaoguo.util.Loger;

import org.apache.http.Header;
import org.json.JSONObject;

public class DiscoverStrollFragment extends BaseFragment{

	private PullToRefreshListView listView;
	/**
	 * Number of the page most recently requested. It is decremented when a later page fails, so
	 * the next pull-up asks for the same page again.
	 */
	private int page;
	private DiscoverStrollBean bean;
	/**
	 * Set by the first successful response. Until then, page 1 is requested again each time the
	 * fragment becomes visible.
	 */
	private boolean isLoad=false;
	private DiscoverStrollAdapter adapter;
	private LinearLayout linearLayout;
	private String categoryId;
	public DiscoverStrollFragment(){
	}
	public DiscoverStrollFragment(String id){
		categoryId=id;
		// Kept in the arguments too, so that a fragment the system recreates has its category.
		Bundle args=new Bundle();
		args.putString("categoryId", id);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs arguments holding categoryId, as the one-argument constructor sets them.
		categoryId=getArguments().getString("categoryId");
	}
	
	@Override
	public LoadResult onLoad() {
		return null;
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The pager gives the first page its hint before the page is attached; onCreateView
		// hands it on again once the fragment has its activity.
		if (isVisibleToUser && getActivity() != null) {
			 Loger.e("", "setUserVisibleHint");
			if (!isLoad) {
				 Loger.e("", "--");
				page=1;
				requesHttp();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.pager_nearby_shop_list, null);
		linearLayout=(LinearLayout) view.findViewById(R.id.discover_background);
		listView=(PullToRefreshListView) view.findViewById(R.id.pager_nearby_shop_list);
		initEvent();
		// Replays the current hint now that getActivity() is non-null. A fragment that was already
		// visible before its view existed still gets its first load this way.
		setUserVisibleHint(getUserVisibleHint());
		return view;
	}
	
	private void requesHttp(){
		DiscoverStrollRequest strollRequest=new DiscoverStrollRequest(getActivity());
		strollRequest.lat=cache.getLat(getActivity());
		strollRequest.lng=cache.getLng(getActivity());
		// Only category "5" sends the cached member id. Other categories leave memberId unset.
		if (categoryId.equals("5")) {
			strollRequest.memberId=cache.getMemberId(getActivity());
		}
		strollRequest.categoryId=categoryId;
		strollRequest.currentPage = page+"";
		strollRequest.platformId=cache.getPlatform_id(getActivity());
		strollRequest.setHttpCmdCallback(new HttpCmdCallBack(){

			@Override
			public void onSuccess(Header[] headers, JSONObject content) {
				super.onSuccess(headers, content);
				isLoad=true;
				try {
					bean=gson.fromJson(content.getJSONObject("content").toString(), DiscoverStrollBean.class);
				} catch (Exception e) {
					e.printStackTrace();
					// A parse failure on a later page undoes the pull-up increment (page 3 back to
					// 2) and stops here. On page 1, execution goes on with whatever bean holds.
					if (page > 1) {
						page--;
						listView.onRefreshComplete();
						return;
					}
				}
				// Page 1 replaces the list. An empty or missing result shows the empty background
				// and drops the adapter, so later pages have nothing to append to.
				if (page == 1) {
					if(bean == null || bean.messages.size() == 0){
						linearLayout.setVisibility(View.VISIBLE);
						adapter = null;
						listView.setAdapter(null);
					}else{
						adapter=new DiscoverStrollAdapter(getActivity(), bean);
						listView.setAdapter(adapter);
					}
				}else {
					// Later pages go to the existing adapter. If page 1 came back empty there is
					// no adapter, and the data is not shown.
					if (adapter != null) {
						adapter.onRefresh(bean);
					}
					if (bean.messages == null || bean.messages.size() == 0) {
						Toast.makeText(getActivity(), "没有更多内容!", Toast.LENGTH_SHORT).show();
					}
				}
				// Called at the end of every path, so the header or footer leaves its refreshing
				// state.
				listView.onRefreshComplete();
			}
			@Override
			public void onFailure(Header[] headers, byte[] responseString,
					Throwable error) {
				super.onFailure(headers, responseString, error);
				// Undoes the pull-up increment so the next pull-up asks for the same page. Page 1
				// stays 1.
				if (page > 1) {
					page--;
				}
				listView.onRefreshComplete();
			}
		});
		strollRequest.startRequest();
	}
	
	private void initEvent(){
		// BOTH enables pull-down and pull-up. They map to the two OnRefreshListener2 callbacks
		// below: reload page 1 and load the next page.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		ILoadingLayout startLabels = listView
				.getLoadingLayoutProxy(true, false);
		startLabels.setLastUpdatedLabel("最后更新：今天　" + DataUtils.getHour());
		startLabels.setPullLabel("");
		startLabels.setRefreshingLabel("正在刷新");
		startLabels.setReleaseLabel("松开立即刷新");

		ILoadingLayout endLabels = listView.getLoadingLayoutProxy(
				false, true);
		endLabels.setLastUpdatedLabel("上拉加载下一页数据");
		endLabels.setPullLabel("");
		endLabels.setRefreshingLabel("正在加载...");
		endLabels.setReleaseLabel("松开立即刷新...");
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page=1;
				// Hides the empty background before reloading. A page-1 success shows it again if
				// the result is still empty.
				linearLayout.setVisibility(View.GONE);
				requesHttp();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				page++;
				requesHttp();
			}
		});
		
	}
	

}
