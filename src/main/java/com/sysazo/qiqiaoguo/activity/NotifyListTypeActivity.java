/*
 * Shows one type of notification as a pull-to-refresh list that is loaded a page at a time, and
 * opens a related screen when an entry is tapped. A first-page request replaces the adapter and
 * the local list, and a next-page request appends to both. The local list mirrors the adapter's
 * rows, so a tapped row position can be mapped straight to its entry. The shared page counter is
 * set by onStart and the pull listeners, and it is read when each request is built. Tapping an
 * entry also sends a separate request that marks it as read.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.NotifyListTypesAdapter;
import com.sysazo.qiqiaoguo.bean.GetNotifyListByTypeBean;
import com.sysazo.qiqiaoguo.bean.SetNotifyReadStatusBean;
import com.sysazo.qiqiaoguo.request.GetNotifyListByTypeRequest;
import com.sysazo.qiqiaoguo.request.SetNotifyReadStatusRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class NotifyListTypeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private PullToRefreshListView listView = null;
	private NotifyListTypesAdapter notifyListTypeAdapter;
	private GetNotifyListByTypeBean bean;
	private SetNotifyReadStatusBean readStatusBean;
	private String title="";
	private String typeid="";
	private int page = 1;
	/**
	 * Holds the same entries, in the same order, as the adapter shows, so that onItemClick can
	 * look up a row by its index.
	 */
	private List<GetNotifyListByTypeBean.listEntity> list;
	private int NotifyrequestCode =200;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		list = new ArrayList<GetNotifyListByTypeBean.listEntity>();
		setContentView(R.layout.activity_notify_type_list);
		notifyListTypeAdapter = new NotifyListTypesAdapter(this);
		// initData must run before initHeader, because it reads the title shown in the header from
		// the launching Intent.
		initData();
		initHeader("", title, "");
		initView();
		// initEvent configures listView, so it depends on initView having run first.
		initEvent();
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Runs each time the screen becomes visible, reloading from page 1.
		page = 1;
		requesHttp();
	}
 

	@Override
	protected void initView() {
		listView = (PullToRefreshListView) findViewById(R.id.notify_type_listActivity_Listview);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void initData() {
		bean = new GetNotifyListByTypeBean();
		readStatusBean = new SetNotifyReadStatusBean();
		title = getIntent().getStringExtra("title");
		typeid = getIntent().getStringExtra("typeid");
		
	}

	@Override
	protected void initEvent() {
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		ILoadingLayout loadingLayoutProxy = listView.getLoadingLayoutProxy(true, false);
		loadingLayoutProxy.setLastUpdatedLabel("下拉刷新上一页数据");
		loadingLayoutProxy.setPullLabel("");
		loadingLayoutProxy.setRefreshingLabel("正在刷新");
		loadingLayoutProxy.setReleaseLabel("放开以刷新");

		ILoadingLayout loadingLayoutProxy2 = listView.getLoadingLayoutProxy(false, true);
		loadingLayoutProxy2.setLastUpdatedLabel("上拉加载下一页数据");
		loadingLayoutProxy2.setPullLabel("");
		loadingLayoutProxy2.setRefreshingLabel("正在加载...");
		loadingLayoutProxy2.setReleaseLabel("放开刷新...");
		// Pulling down restarts at page 1 and replaces the contents, while pulling up asks for the
		// next page and appends it.
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page=1;
				requesHttp();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				page=page+1;
				requesHttp1();
			}
		});
	}
	@Override
	protected void requesHttp() {
		GetNotifyListByTypeRequest notifyListRequest = new GetNotifyListByTypeRequest(this);
		notifyListRequest.user_id = cache.getMemberId(this);
		notifyListRequest.platform_id = cache.getPlatform_id(this);
		// When the type is null or empty, the field is left unset, so the request goes out without
		// a type filter.
		if (typeid != null && !typeid.equals("")) {
			notifyListRequest.type = typeid;
		}
		notifyListRequest.page=page+"";
		notifyListRequest.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				jsonObject.toString();
				GetNotifyListByTypeBean firstPageBean = gson.fromJson(jsonObject.toString(), GetNotifyListByTypeBean.class);
				// An empty or missing list leaves the current adapter and entries in place, so the
				// screen keeps what it showed before.
				if (firstPageBean.list!=null&&firstPageBean.list.size()!=0) {
				// A new adapter is built from this response, and list holds these entries alone.
				notifyListTypeAdapter = new NotifyListTypesAdapter(getApplication(), firstPageBean);
				listView.setAdapter(notifyListTypeAdapter);
				list.clear();
				for (int i = 0; i < firstPageBean.list.size(); i++) {
					list.add(firstPageBean.list.get(i));
				}
					}
				// Called on success and on failure alike, so the refresh indicator is always
				// dismissed.
				listView.onRefreshComplete();
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
				listView.onRefreshComplete();
			}
		});
		notifyListRequest.startRequest();
	}
	protected void requesHttp1() {
		GetNotifyListByTypeRequest notifyListRequest = new GetNotifyListByTypeRequest(this);
		notifyListRequest.user_id = cache.getMemberId(this);
		notifyListRequest.platform_id = cache.getPlatform_id(this);
		if (typeid != null && !typeid.equals("")) {
			notifyListRequest.type = typeid;
		}
		notifyListRequest.page=page+"";
		notifyListRequest.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				jsonObject.toString();
				GetNotifyListByTypeBean nextPageBean = gson.fromJson(jsonObject.toString(), GetNotifyListByTypeBean.class);
				// An empty page appends nothing, and page is not decremented, so the next pull-up
				// asks for the page after it.
				if (nextPageBean.list != null && nextPageBean.list.size() > 0) {
					notifyListTypeAdapter.onRefresh(nextPageBean);
					for (int i = 0; i < nextPageBean.list.size(); i++) {
						list.add(nextPageBean.list.get(i));
					}
				} 
				listView.onRefreshComplete();
			}
			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
				// Rolls back the increment made in onPullUpToRefresh, so a retry requests the same
				// page again. For example, a failed load of page 3 leaves page at 2.
				page--;
				listView.onRefreshComplete();
			}
		});
		notifyListRequest.startRequest();
	}
	/**
	 * Tells the server that one notification has been read. The parsed reply is stored in
	 * readStatusBean, and nothing else in this activity reads it.
	 */
	public void requesHttp2(String notify_id) {
		SetNotifyReadStatusRequest notifyListRequest = new SetNotifyReadStatusRequest(this);
		notifyListRequest.user_id=cache.getMemberId(this);
		notifyListRequest.platform_id=cache.getPlatform_id(this);
		if (notify_id!=null&&!notify_id.equals("")) {
			notifyListRequest.notify_id=notify_id;
		}
	notifyListRequest.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
			readStatusBean = gson.fromJson(jsonObject.toString(), SetNotifyReadStatusBean.class);
			}
			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
			}
		});
		notifyListRequest.startRequest();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
		// 下拉刷新列表的位置含头部
		position -= ((ListView) arg0).getHeaderViewsCount();
		// Entry types 1, 2 and 6 each open their own screen, and types 3, 4 and 5 return before
		// anything happens, so those entries are never marked read.
		Intent intent = null;
		if (list.get(position).type.equals("1")) {
			intent = new Intent(this, SignInActivity.class);
		}else if(list.get(position).type.equals("2")){
			intent = new Intent(this, UserVoucherActivity.class);
		}else if (list.get(position).type.equals("3") || list.get(position).type.equals("4")
				|| list.get(position).type.equals("5")) {
			return;
		} else if (list.get(position).type.equals("6")) {
			intent = new Intent(this, DiscoverNearActivityActivity.class);
		}
	   // Runs before the screen switch for every type except 3 to 5, including types that open
	   // nothing.
	   requesHttp2(list.get(position).id);
	   // unknown types only mark the notification as read
	   if (intent != null) {
		   startActivityForResult(intent, NotifyrequestCode);
	   }
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
