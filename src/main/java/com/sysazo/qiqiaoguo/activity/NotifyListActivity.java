/*
 * Shows the message list for the signed-in member, combining server notifications with IM messages
 * in one list. onCreate sets up views and the pull gestures. onStart triggers a fresh fetch each
 * time the activity becomes visible, provided a member id is cached. requesHttp empties list2,
 * copies the server notifications into it, then starts ImMessageHelper, whose listener appends its
 * messages and picks the list or the empty image. The adapter wraps list2 directly, so later
 * additions appear after notifyDataSetChanged. The pull gestures only close the indicator and
 * never load data.
 */
package com.sysazo.qiqiaoguo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.NotifyListAdapter;
import com.sysazo.qiqiaoguo.bean.GetAppNotifyListByUserIdBean;
import com.sysazo.qiqiaoguo.bean.GetNotifyListByUserIdBean;
import com.sysazo.qiqiaoguo.request.NotifyListRequest;
import com.sysazo.qiqiaoguo.util.ImMessageHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class NotifyListActivity extends BaseActivity {

	private PullToRefreshListView notifylistActivity_Listview;
	private NotifyListAdapter notifyListAdapter = null;
	private GetAppNotifyListByUserIdBean beansType;
	private GetNotifyListByUserIdBean bean;
	/**
	 * Backing list shared with the adapter. Each fetch clears it, fills it with server
	 * notifications first and then appends IM messages.
	 */
	private List<GetNotifyListByUserIdBean.MessageList> list2;
	private ImageView imageView;
	private String groupid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notify_list);
		initHeader("", "消息", "");
		// initView must run before initEvent, which configures the list view it finds. initData
		// creates list2, which onStart needs, and onStart runs after onCreate.
		initView();
		initEvent();
		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// A null or empty member id skips the request and shows only the empty image. Because this
		// runs on every onStart, coming back to the activity refetches everything.
		if (cache.getMemberId(this) != null && !"".equals(cache.getMemberId(this))) {
			requesHttp();
		}else {
			isVisibility();
		}
	}

	@Override
	protected void initView() {
		imageView = (ImageView) findViewById(R.id.activity_notify_list_noMessageView);
		notifylistActivity_Listview = (PullToRefreshListView) this
				.findViewById(R.id.notifylistActivity_exchangeGetList_PullToRefreshListView);
	}

	@Override
	protected void initData() {
		beansType = new GetAppNotifyListByUserIdBean();
		list2 = new ArrayList<GetNotifyListByUserIdBean.MessageList>();
		bean = new GetNotifyListByUserIdBean();

	}

	@Override
	protected void requesHttp() {
		// Clearing and notifying the current adapter empties the visible list at once, so a
		// refetch doesn't stack onto the previous rows.
		list2.clear();
		if (notifyListAdapter != null) {
			notifyListAdapter.notifyDataSetChanged();
		}
		NotifyListRequest notifyListRequest = new NotifyListRequest(this);
		notifyListRequest.user_id = cache.getMemberId(this);
		notifyListRequest.platform_id = cache.getPlatform_id(this);
		notifyListRequest.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject response) {
				super.onSuccess(headers, response);
				// The whole response is parsed here, not a "content" field as the shop pagers do.
				beansType = gson.fromJson(response.toString(),
						GetAppNotifyListByUserIdBean.class);

				if (beansType.list != null && beansType.list.size() > 0) {
					for (int i = 0; i < beansType.list.size(); i++) {
						// MessageList is an inner class and needs an enclosing instance, which the
						// bean created in initData provides. Each entry's unread_count is copied
						// into count.
						GetNotifyListByUserIdBean.MessageList ml = bean.new MessageList();
						ml.title = beansType.list.get(i).title;
						ml.is_read = beansType.list.get(i).is_read;
						ml.content = beansType.list.get(i).content;
						ml.groupId = "";
						ml.type = beansType.list.get(i).type;
						ml.createdate = beansType.list.get(i).createdate;
						ml.count = beansType.list.get(i).unread_count;
						list2.add(ml);
					}
				}
				// IM messages are requested only after the server entries are in list2, so the
				// server notifications always come first.
				ImMessageHelper imMessageHelper = new ImMessageHelper();
				imMessageHelper.setImNewMsgListener(new ImMessageHelper.ImNewMsgListener() {
					@Override
					public void getNewMsgList(List<GetNotifyListByUserIdBean.MessageList> list) {
						if (list == null) {
							return;
						}
						list2.addAll(list);
						// This callback is the only place the list-or-empty-image choice is made
						// after a fetch, once both sources have been added.
						if (list2.size() > 0) {
							isVisibility2();
							if (notifyListAdapter != null) {
								notifyListAdapter.notifyDataSetChanged();
							}
						}else {
							isVisibility();
						}
					}
				});
				imMessageHelper.startRequest();
				// The adapter is created over the same list2 that the IM listener appends to, so
				// its notifyDataSetChanged shows those additions.
				notifyListAdapter = new NotifyListAdapter(NotifyListActivity.this, list2);
				notifylistActivity_Listview.setAdapter(notifyListAdapter);
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				// On failure list2 stays cleared and the visibility of the list and the empty
				// image is left unchanged.
				super.onFailure(headers, responseBody, error);

			}
		});
		notifyListRequest.startRequest();
	}

	@Override
	protected void initEvent() {
		// Both pull directions are enabled, but the handlers below only end the refresh; they
		// never reload.
		notifylistActivity_Listview.setMode(PullToRefreshBase.Mode.BOTH);
		ILoadingLayout startLabels = notifylistActivity_Listview
				.getLoadingLayoutProxy(true, false);
		startLabels.setLastUpdatedLabel("下拉刷新上一页数据");// 刷新时
		startLabels.setPullLabel("");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("正在刷新");// 刷新时
		startLabels.setReleaseLabel("放开以刷新");// 下来达到一定距离时，显示的提示
		// 实现上拉提示
		ILoadingLayout endLabels = notifylistActivity_Listview
				.getLoadingLayoutProxy(false, true);
		endLabels.setLastUpdatedLabel("上拉加载下一页数据");// 刷新时
		endLabels.setPullLabel(""); // 刚上拉时，显示的提示
		endLabels.setRefreshingLabel("正在加载..."); // 刷新时
		endLabels.setReleaseLabel("放开刷新..."); // 上来达到一定距离时，显示的提示
		notifylistActivity_Listview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					// 下拉刷新
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// 下拉处理
						notifylistActivity_Listview.onRefreshComplete();

					}

					// 上拉加载更多
					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// 上拉处理
						notifylistActivity_Listview.onRefreshComplete();
					}
				});
	}
	
	/**
	 * Empty state: hides the list and shows the no-message image.
	 */
	public void isVisibility() {
		notifylistActivity_Listview.setVisibility(View.GONE);
		imageView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Inverse of isVisibility: shows the list and hides the image.
	 */
	public void isVisibility2() {
		notifylistActivity_Listview.setVisibility(View.VISIBLE);
		imageView.setVisibility(View.GONE);
	}
}
