/*
 * Shows one tab's chat groups in a pull-to-refresh list, filtered by is_hot, is_recommend and
 * city. onCreateView builds the list, its adapter and the header and footer labels, and starts
 * items empty. requst then loads groups through ImGroupListRequest, replaces items and shows
 * either the list or infoLayout when nothing came back. setRefresh lets the hosting activity
 * change one group's join flag in place.
 */
package com.sysazo.qiqiaoguo.im;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.BaseFragment;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.ImGroupBean;
import com.sysazo.qiqiaoguo.request.ImGroupListRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The lint check for fragment constructors is suppressed because the filters arrive through the
 * constructor; it keeps them in the arguments too, which a recreated fragment reads.
 */
@SuppressLint("ValidFragment")
public class MainPageFragment extends BaseFragment implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	private ImGroupListAdapter adapter;
	private PullToRefreshListView listView;
	private int indexPage = 1;
	private int maxPage = 1;
	/**
	 * Null until onCreateView, then the list the adapter shows; requst reads it to decide whether
	 * to fetch.
	 */
	private List<ImGroupBean.ImGroupItem> items ;
	private int is_hot= 0;
	private int is_recommend = 0;
	private String city = "";
	private LinearLayout infoLayout;
	
	

	public MainPageFragment() {
	}

	@SuppressLint("ValidFragment")
	public MainPageFragment(int is_hot ,int is_recommend,String city) {
		this.is_hot= is_hot;
		this.is_recommend = is_recommend;
		this.city = city;
		Bundle args = new Bundle();
		args.putInt("is_hot", is_hot);
		args.putInt("is_recommend", is_recommend);
		args.putString("city", city);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		is_hot = getArguments().getInt("is_hot");
		is_recommend = getArguments().getInt("is_recommend");
		city = getArguments().getString("city");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_im_view, null);
		listView = (PullToRefreshListView) view.findViewById(R.id.listview);
		infoLayout = (LinearLayout) view.findViewById(R.id.info_layout);
		
		listView.setOnRefreshListener(this);
		adapter = new ImGroupListAdapter(getActivity(),listView);
		items = new ArrayList<ImGroupBean.ImGroupItem>();
		listView.setAdapter(adapter);
		// Hands the empty list to the adapter before any request, so the list starts blank.
		adapter.onRefresh(items);
		listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);

		// (true, false) selects the header labels shown when pulling down; (false, true) below
		// selects the footer ones.
		ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);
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
		return view;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	

	@Override
	public BaseFragment.LoadResult onLoad() {
		return null;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	                
		// During a pull the list is refreshing, so requst passes its guard and refetches even when
		// items has data.
		requst(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	
	// 列表为空或下拉刷新时请求群组列表
	public void requst(final PullToRefreshBase.Mode mode){
		// Once items holds data, a call issues no request, unless the user pulled the list down.
		if (items==null||items.size()<=0||listView.isRefreshing()) {
			ImGroupListRequest request = new ImGroupListRequest(getActivity());
			// Filters go out as strings; uid comes from the cache inherited from BaseFragment.
			request.uid = cache.getUid(getActivity());
			request.is_hot =  is_hot+"";
			request.is_recommend = is_recommend+"";
			request.city = city;
			request.setHttpCmdCallback(new HttpCmdCallBack() {
				
				@Override
				public void onSuccess(Header[] headers, JSONObject jsonObject) {
					// Ends the refreshing state first, on success here and on failure below, so
					// the pull indicator closes whatever the response.
					listView.onRefreshComplete();
					
					ImGroupBean groupBean = gson.fromJson(jsonObject.toString(), ImGroupBean.class);
					// If parsing yields no list, items keeps its old contents and the visibility
					// check below uses them.
					if (groupBean!=null&&groupBean.list!=null) {
						items.clear();
						// Only a pull-down mode refills items; any other mode leaves it cleared,
						// so the empty-state layout appears.
						if (mode.equals(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH)) {
							items.addAll(groupBean.list);
						} 
						
						adapter.onRefresh(items);
					} 
					if (items.size()>0) {
						listView.setVisibility(View.VISIBLE);
						infoLayout.setVisibility(View.GONE);
					} else {
						listView.setVisibility(View.GONE);
						infoLayout.setVisibility(View.VISIBLE);
					}
					
				}

				@Override
				public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
					// A failed request leaves items and the visibility as they were.
					listView.onRefreshComplete();
				}
			});
			request.startRequest();
		}
	}

	/**
	 * Sets is_jion on the first item whose tid equals groupId. With the reset values "" and -1
	 * from ImMainActivity, only an item with an empty tid would change, yet the adapter is still
	 * notified whenever items has data.
	 */
	public void setRefresh(String groupId,int isJoin){
		if (items!=null&&items.size()>0) {
			for (ImGroupBean.ImGroupItem imGroupItem : items) {
				if (imGroupItem.tid.equals(groupId)) {
					imGroupItem.is_jion = isJoin;
					break;
				}
			
			}
			adapter.notifyDataSetChanged();
		}
	}
	
}
