/*
 * Builds a paged list of the user's education orders inside an inflated view that a host retrieves
 * with getView. A row of five tabs maps each choice to request filters (order_status, is_comment,
 * type), and clicking one clears the filters, sets the new ones in initData and reloads.
 * requesHttp and requesHttpNoAnimation replace the adapter with a fresh response, while pull-up
 * paging through requesHttp1 appends later pages to it. Reloads also come from a local broadcast
 * with action COMMENT_OK and extra msg 1, from handler message 1 sent by the adapter, and from
 * onRefresh. The first load waits for setViewPager.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.UserOrderEduAdapter;
import com.sysazo.qiqiaoguo.bean.UserOrderEduBean;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.request.OrderEduRequest;
import com.sysazo.qiqiaoguo.util.Loger;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class UserEduOrderPager{
	private Context context;
	private View view;
	private LinearLayout linearLayout;
	private PullToRefreshListView listView;
	private ImageView background;
	private LinearLayout menuLayout;
	protected final Gson gson = new Gson();
	protected final SharePreferencesCache cache = new SharePreferencesCache();
	private boolean isFirst = true;
	/**
	 * Tab labels; index i is tab child i of menuLayout and case i in initData.
	 */
	private List<String> list = new ArrayList<String>();
	/**
	 * Request filters stay null until the first tab click; after that, dataClear makes any filter
	 * the tab does not set an empty string.
	 */
	private String order_status = null;
	private String is_comment = null;
	private String type = null;
	/**
	 * Parsed response of the last full reload; its pageCount bounds paging in requesHttp1.
	 */
	private UserOrderEduBean bean;
	private int limit = 10;
	/**
	 * Page counter starting at 1. requesHttp1 advances it, and pull-down, tab clicks and
	 * requesHttpNoAnimation reset it to 1.
	 */
	private int page = 1;
	private UserOrderEduAdapter adapter;
	private BroadcastReceiver mBroadcastReceiver;
	/**
	 * Local broadcast action that triggers a reload when its "msg" extra is 1.
	 */
	public static final String COMMENT_OK = "com.sysazo.qiqiaoguo.activity";
	public UserEduOrderPager(Context context) {
		this.context = context;
		view = View.inflate(context, R.layout.pager_edu_order, null);
		linearLayout = (LinearLayout) view.findViewById(R.id.pager_nearby_shop_activity_ll);
		background = (ImageView) view.findViewById(R.id.backgroud3);
		listView = (PullToRefreshListView) view.findViewById(R.id.pager_nearby_shop_activity);
		menuLayout = (LinearLayout) view.findViewById(R.id.linearLayoutMenu);
		list.add("全部");
		list.add("待付款");
		list.add("进行中");
		list.add("待评价");
		list.add("退款/退班");
		menuLayout.removeAllViews();
		
		for (int i=0;i<list.size();i++){

			TextView tvMenu = new TextView(context);
			// Final copy of the loop index, so each click listener passes its own tab position to
			// initData.
			final int k = i;
			tvMenu.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 200));
			tvMenu.setPadding(50, 10, 50, 10);
			tvMenu.setText(list.get(i));
			tvMenu.setTextColor(context.getResources().getColor(R.color.gray));
			tvMenu.setGravity(Gravity.CENTER);
			tvMenu.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Loger.e("", "k-"+k);
					background.setVisibility(View.GONE);
					// 数据清空
					dataClear();
					// Order matters here. initData sets only the filters its case needs, so
					// without the earlier dataClear the previous tab's filters would remain.
					initData(k);
					requesHttp();
				}
			});
			menuLayout.addView(tvMenu);
		}
		// Highlights the first tab, matching the unfiltered state. No request is sent here; the
		// first load waits for setViewPager.
		TextView textView = (TextView) menuLayout.getChildAt(0);
		textView.setTextColor(context.getResources().getColor(R.color.red));
		initData(0);
		initEvent();
	}

	/**
	 * Colours tab k red and the others gray, then sets the filters for k. For example, k=3 sends
	 * order_status "6" with is_comment "0", and k=2 sends type "running"; case 0 sets nothing.
	 */
	private void initData(int k) {
		for (int i=0;i<list.size();i++) {
			TextView textView = (TextView) menuLayout.getChildAt(i);
			textView.setTextColor(context.getResources().getColor(R.color.gray));
			if (i==k) {
				textView.setTextColor(context.getResources().getColor(R.color.red));
			}
		}
		switch (k) {
		case 0:
			break;
		case 1:
			order_status = "2";
			break;
		case 2:
			type = "running";
			break;
		case 3:
			order_status = "6";
			is_comment="0";
			break;
		case 4:
			type = "aftersale";
			break;
		}
		
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(COMMENT_OK);
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
		// Unregisters the receiver from the previous call, so only one receiver stays registered
		// and a broadcast causes one reload.
		if (mBroadcastReceiver != null) {
			localBroadcastManager.unregisterReceiver(mBroadcastReceiver);
		}
		mBroadcastReceiver = new BroadcastReceiver() {
			
			@Override
			public void onReceive(Context context, Intent intent) {
				int result = intent.getIntExtra("msg", 0);
				if (result==1) {
					Loger.e("", "更新页面");
					requesHttpNoAnimation();
				}
			}
		};
		localBroadcastManager.registerReceiver(mBroadcastReceiver, intentFilter);
	}

	private void initEvent() {
		// BOTH enables pull-down to reload and pull-up to fetch the next page. The header labels
		// come from proxy(true,false) and the footer labels from proxy(false,true).
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		ILoadingLayout startLabels = listView
				.getLoadingLayoutProxy(true, false);
		startLabels.setLastUpdatedLabel("下拉刷新上一页");
		startLabels.setPullLabel("");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("正在刷新");// 刷新时
		startLabels.setReleaseLabel("释放以刷新");// 下拉达到一定距离时，显示的提示

		// 手指上拉时，下方显示的提示信息
		ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false,
				true);
		endLabels.setLastUpdatedLabel("上拉加载下一页");
		endLabels.setPullLabel("");// 刚上拉时，显示的提示
		endLabels.setRefreshingLabel("正在加载...");// 刷新时
		endLabels.setReleaseLabel("释放以刷新");// 上拉达到一定距离时，显示的提示

		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				requesHttp();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				requesHttp1();
				Loger.e("loadMore",  page+"");
			}
		});
	}
	private void dataClear() {
		order_status = "";
		type = "";
		is_comment = "";
		page = 1;
	}
	
	/**
	 * Loads the list only on the first call; later calls do nothing, so returning to the page
	 * keeps its current data.
	 */
	public void setViewPager() {
		if (isFirst) {
			requesHttp();
			isFirst = !isFirst;
		}
	}
	
	public View getView() {
		return view;
	}
	protected void requesHttp() {
		OrderEduRequest request = new OrderEduRequest(context);
		request.uid = cache.getUid(context);
		Loger.e("123", "request.uid"+request.uid);
		request.order_status = order_status;
		request.is_comment = is_comment;
		request.type = type;

		request.sessionId = cache.getImToken(context);
		// Sends an empty page value and leaves the page field unchanged.
		request.page = "";
		request.limit = limit+"";
		Loger.e("99999999999999", "----------------------------->type   "+type);
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				bean = gson.fromJson(jsonObject.toString(), UserOrderEduBean.class);
				// A new adapter replaces the whole list, and the background image shows when the
				// response holds no orders.
				adapter = new UserOrderEduAdapter(context,bean,handler);
				listView.setAdapter(adapter);
				listView.onRefreshComplete();
				if (bean.info.size()==0) {
					background.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
				background.setVisibility(View.VISIBLE);
				listView.onRefreshComplete();
			}
		});
		request.startRequest();
	}
	protected void requesHttp1() {
		// The counter is advanced before sending, and each failure path below steps it back, so
		// the same page is asked for next time.
		page++;
		OrderEduRequest request = new OrderEduRequest(context);
		request.uid = cache.getUid(context);
		Loger.e("123", "request.uid"+request.uid);
		request.order_status = order_status;
		request.is_comment = is_comment;
		request.type = type;
		request.sessionId = cache.getImToken(context);
		request.page = page+"";
		request.limit = limit+"";
		Loger.e("xwq", "bean"+bean);
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				// This local bean holds only the new page; the field keeps the metadata from the
				// last full reload.
				UserOrderEduBean bean = gson.fromJson(jsonObject.toString(), UserOrderEduBean.class);
				// Without a full reload there is no adapter to append to, so the counter is
				// undone. Otherwise the page is appended only while it is within pageCount, which
				// must be numeric text. With pageCount "3", a pull from page 3 asks for page 4,
				// shows "no more orders" and keeps page at 4, so the next pull asks for 5.
				if (UserEduOrderPager.this.bean == null || adapter == null) {
					page--;
				} else if (page > Integer.parseInt(UserEduOrderPager.this.bean.pageCount)) {
					Toast.makeText(context, "暂无更多订单", Toast.LENGTH_LONG).show();
				}else {
					adapter.add(bean);
				}
				listView.onRefreshComplete();
			}
			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
				// The background shows only when nothing has been loaded yet.
				if (adapter == null) {
					background.setVisibility(View.VISIBLE);
				}
				page--;
				listView.onRefreshComplete();
			}
		});
		request.startRequest();
	}
	/**
	 * Runs the same query as requesHttp, but for page "1" and without the loading animation; its
	 * result also replaces the adapter.
	 */
	private void requesHttpNoAnimation() {
		OrderEduRequest request = new OrderEduRequest(context);
		request.uid = cache.getUid(context);
		request.order_status = order_status;
		request.is_comment = is_comment;
		request.type = type;
		request.sessionId = cache.getImToken(context);
		// Starts again from page 1, as the new adapter holds only this response.
		page = 1;
		request.page = page+"";
		request.limit = limit+"";
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				bean = gson.fromJson(jsonObject.toString(), UserOrderEduBean.class);
				adapter = new UserOrderEduAdapter(context,bean,handler);
				listView.setAdapter(adapter);
				listView.onRefreshComplete();
				Loger.e("", "bean.info.size()"+bean.info.size());
				if (bean.info.size()==0) {
					background.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
				background.setVisibility(View.VISIBLE);
				listView.onRefreshComplete();
			}
		});
		request.startRequestWithoutAnimation();
	}
	/**
	 * Passed to every new adapter; message 1 from the adapter reloads the current filter.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				Loger.e("", "更新页面");
				requesHttpNoAnimation();
			}
		}
	};

	/**
	 * Lets the host reload the current filter without the loading animation.
	 */
	public void onRefresh() {
		requesHttpNoAnimation();
	}
}
