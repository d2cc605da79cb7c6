/*
 * Lists activities near the user's cached location in a pull-to-refresh list, optionally narrowed
 * by filter values returned from ActivityTypeFiltrateDialog. Three request methods share the page
 * counter, the bean, the adapter and four filter fields. requesHttp loads page 1 on open, on
 * pull-down and when onStart finds ActivityDetailsActivity.is_apply set; requesHttp1 fetches the
 * next page on pull-up; requesHttp2 runs after onActivityResult stores new filter values. The
 * first and third rebuild the adapter and toggle the empty-state image and text, while the second
 * passes extra rows to the existing adapter. onDestroy resets the filter fields to empty strings.
 */
package com.sysazo.qiqiaoguo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.DiscoverNearActivityAdapter;
import com.sysazo.qiqiaoguo.bean.DiscoverNearActivityBean;
import com.sysazo.qiqiaoguo.request.DiscoverNearActivityRequest;
import com.sysazo.qiqiaoguo.util.DataUtils;
import com.sysazo.qiqiaoguo.util.FontsOverride;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.ActivityTypeFiltrateDialog;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 发现周围的活动
 */
public class DiscoverNearActivityActivity extends BaseActivity {
	
	private PullToRefreshListView listView;

	private DiscoverNearActivityBean bean;
	
	private DiscoverNearActivityAdapter adapter;
	
	/**
	 * 1-based page sent as currentPage; set to 1 by pull-down, by onStart's reload and by
	 * onActivityResult, raised by pull-up and lowered again when requesHttp1 fails.
	 */
	private int page = 1;
	
	private ImageView img;
	
	private LinearLayout layout;
	/**
	 * Shared empty-state text; requesHttp2 replaces its text, and requesHttp never sets it back.
	 */
	private TextView msg;
	
	private ImageView msgImg;
	
	private TextView textView;
	/** 时间类型 */
	private String dateType;
	/** 是否免费 */
	private String isFree;
	/** 起始时间 */
	private String dateTimeBegin;
	/** 终点时间 */
	private String dateTimeEnd;
	/** 活动类型 */
	private TextView filter;
	
	/**
	 * Request code that lets onActivityResult pick out the filter dialog's result.
	 */
	private final int INTENT_FILTRATE = 17;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_discover_activity);
		initView();
		initEvent();
		requesHttp();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// is_apply is a static flag on ActivityDetailsActivity; when set, the list is reloaded
		// from page 1 and the flag is cleared so the next return to this screen does not reload
		// again.
		if(ActivityDetailsActivity.is_apply){
			page = 1;
			requesHttp();
			ActivityDetailsActivity.is_apply = false;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the four filter fields when the screen is destroyed.
		dateClear();
	}
	
	@Override
	protected void initView() {
		listView = (PullToRefreshListView) findViewById(R.id.discover_near_activity_lv);
		face = FontsOverride.setFont(this, "fonts/dfpshaonvw5.ttc");
		img = (ImageView) findViewById(R.id.discover_near_activity_img);
		img.setOnClickListener(onClickListener);
		filter = (TextView) findViewById(R.id.discover_near_activity_filter);
		filter.setOnClickListener(onClickListener);
		layout = (LinearLayout) findViewById(R.id.discover_near_activity_msg_ll);
		msg = (TextView) findViewById(R.id.discover_near_activity_msg);
		msgImg = (ImageView)findViewById(R.id.discover_near_activity_msg_img);
		textView = (TextView) findViewById(R.id.textView);
		// The title from the title_name extra replaces the layout title only when the caller
		// supplied it.
		if(getIntent().getExtras() != null){
			if(getIntent().getExtras().containsKey("title_name")){
				textView.setText(getIntent().getExtras().getString("title_name"));
			}
		}
	}

	@Override
	protected void initEvent() {
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);
		// The hour is read once, so the header keeps the time from when the screen opened.
		startLabels.setLastUpdatedLabel("最后更新：今天　" + DataUtils.getHour());
		startLabels.setPullLabel("");
		startLabels.setRefreshingLabel("正在刷新");
		startLabels.setReleaseLabel("松开立即刷新");
		
		ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);
		endLabels.setLastUpdatedLabel("上拉加载下一页数据");
		endLabels.setPullLabel("");
		endLabels.setRefreshingLabel("正在加载...");
		endLabels.setReleaseLabel("松开立即刷新...");
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				page = 1;
				requesHttp();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Raised before the call because requesHttp1 copies the counter into currentPage.
				page = page + 1;
				requesHttp1();
			}
		});
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void requesHttp() {
		// Rebuilds the list from the page held in page under the current filter fields.
		DiscoverNearActivityRequest request = new DiscoverNearActivityRequest(this);
		request.userId = cache.getMemberId(this);
		request.lat = cache.getLat(this);
		request.lng = cache.getLng(this);
        request.currentPage = page+"";
		request.userType = "0";
		// The filter fields stay null until the filter dialog returns a result, so an unfiltered
		// load sends nulls. As in requesHttp2, a custom date range is sent as date type "4".
		request.isFree = isFree;
		request.dateType = TextUtils.isEmpty(dateTimeBegin) ? dateType : "4";
		request.dateTimeBegin = dateTimeBegin;
		request.dateTimeEnd = dateTimeEnd;
		request.companyId=cache.getPlatform_id(mContext);
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				try {
					bean = gson.fromJson(
							jsonObject.getJSONObject("content").toString(),
							DiscoverNearActivityBean.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// An empty or unparsed result shows the empty-state image and text and drops the
				// previous adapter's rows.
				if (bean == null || bean.list.size() == 0) {
					Loger.e("", "bean.list == null");
					adapter = null;
					listView.setAdapter(null);
					msgImg.setVisibility(View.VISIBLE);
					msg.setVisibility(View.VISIBLE);
				}else{
					adapter = new DiscoverNearActivityAdapter(DiscoverNearActivityActivity.this, bean);
					listView.setAdapter(adapter);
					msgImg.setVisibility(View.GONE);
					msg.setVisibility(View.GONE);
				}
				listView.onRefreshComplete();
			}
			
			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
				// A failed reload closes the indicator and shows the empty-state views but keeps
				// whatever rows the adapter already shows.
				listView.onRefreshComplete();
				msgImg.setVisibility(View.VISIBLE);
				msg.setVisibility(View.VISIBLE);
			}
		});
		request.startRequest();
	}
	
	/**
	 * Fetches the next page under the same filter fields as the first page and hands it to the
	 * existing adapter.
	 */
	private void requesHttp1() {
		DiscoverNearActivityRequest request = new DiscoverNearActivityRequest(this);
		request.userId = cache.getMemberId(this);
		request.lat = cache.getLat(this);
		request.lng = cache.getLng(this);
        request.currentPage = page+"";
		request.userType = "0";
		request.isFree = isFree;
		request.dateType = TextUtils.isEmpty(dateTimeBegin) ? dateType : "4";
		request.dateTimeBegin = dateTimeBegin;
		request.dateTimeEnd = dateTimeEnd;
		request.companyId=cache.getPlatform_id(mContext);
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				try {
					bean = gson.fromJson(
							jsonObject.getJSONObject("content").toString(),
							DiscoverNearActivityBean.class);
				} catch (Exception e) {
					e.printStackTrace();
					// Clearing bean sends a parse failure to the no-more toast instead of passing
					// the previous response to the adapter again.
					bean = null;
				}
				// Only this method also checks for a null list; on an empty page the toast is
				// shown and the adapter is left unchanged.
				if (bean == null || bean.list == null || bean.list.size() == 0) {
					Toast.makeText(mContext, "没有更多活动!", Toast.LENGTH_SHORT).show();
				}else{
					if(adapter!=null){
						adapter.onRefresh(bean);
					}
				}
				listView.onRefreshComplete();
			}
			
			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
				page = page - 1;
				listView.onRefreshComplete();
			}
		});
		request.startRequest();
	}
	
	/**
	 * The back image finishes the activity; the filter label opens the filter dialog for a result
	 * under INTENT_FILTRATE.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.discover_near_activity_img:
				finish();
				break;
			case R.id.discover_near_activity_filter:
				Intent intent = new Intent(DiscoverNearActivityActivity.this,ActivityTypeFiltrateDialog.class);
				startActivityForResult(intent, INTENT_FILTRATE);
				break;
			default:
				break;
			}
		}
	};
	
	
	/**
	 * Reloads the list after a filter change, using the page that onActivityResult has just set to
	 * 1; the empty state is hidden first so a message from the previous load is not shown while
	 * the request runs.
	 */
	private void requesHttp2() {
		msgImg.setVisibility(View.GONE);
		msg.setVisibility(View.GONE);
		DiscoverNearActivityRequest request = new DiscoverNearActivityRequest(this);
		request.userId = cache.getMemberId(this);
		request.lat = cache.getLat(this);
		request.lng = cache.getLng(this);
        request.currentPage = page+"";
		request.userType = "0";
		request.isFree = isFree;
		request.dateTimeBegin = dateTimeBegin;
		request.dateTimeEnd = dateTimeEnd;
		// a custom date range is sent as date type "4"
		if (!TextUtils.isEmpty(dateTimeBegin)) {
			request.dateType = "4";
		}else {
			request.dateType = dateType;
		}
		request.companyId=cache.getPlatform_id(mContext);
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				Loger.e("", "jsonObject.toString()--"+jsonObject.toString());
				try {
					// If parsing throws, bean keeps the previous response, and that list is put
					// into the new adapter under the new filter; with no previous response the
					// adapter is dropped.
					bean = gson.fromJson(
							jsonObject.getJSONObject("content").toString(),
							DiscoverNearActivityBean.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A null bean sets a null adapter, which clears the list before the empty-state
				// views are shown.
				adapter = bean == null ? null : new DiscoverNearActivityAdapter(DiscoverNearActivityActivity.this, bean);
				listView.setAdapter(adapter);
				if (bean == null || bean.list.size() == 0) {
					Loger.e("", "2-null");
						msgImg.setVisibility(View.VISIBLE);
						msg.setVisibility(View.VISIBLE);
						// This text stays after the call, so later empty results from requesHttp
						// show the same message.
						msg.setText("当前条件下暂无活动哦！");
				}else{
					Loger.e("", "2-nonull");
					msgImg.setVisibility(View.GONE);
					msg.setVisibility(View.GONE);
				}
				listView.onRefreshComplete();
			}
			
			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
				Loger.e("", "onFailure");
				// A failed filtered load passes a freshly built bean to the adapter's
				// onRefreshNull and shows the empty state with the same message.
				bean = new DiscoverNearActivityBean();
				if(adapter!=null){
					adapter.onRefreshNull(bean);
				}
				msgImg.setVisibility(View.VISIBLE);
				msg.setVisibility(View.VISIBLE);
				msg.setText("当前条件下暂无活动哦！");
				listView.onRefreshComplete();
			}
		});
		request.startRequest();
	}
	
	/**
	 * Uses empty strings rather than null; with dateTimeBegin empty, a request built afterwards
	 * takes its date type from the dateType field.
	 */
	private void dateClear(){
		dateType = "";
		isFree = "";
		dateTimeBegin = "";
		dateTimeEnd = "";
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both checks are needed: a cancelled dialog or another request code leaves the filter
		// fields and the list unchanged.
		if(resultCode == Activity.RESULT_OK&&requestCode==INTENT_FILTRATE){
			dateType = data.getStringExtra("dateType");
			isFree = data.getStringExtra("isFree");
			dateTimeEnd = data.getStringExtra("dateTimeEnd");
			dateTimeBegin = data.getStringExtra("dateTimeBegin");
			// Reset before requesHttp2 so the filtered list starts from page 1 even after several
			// pull-ups.
			page = 1;
			Loger.e("", "dateType-"+dateType+"isFree-"+isFree+"dateTime-"+dateTimeBegin+"至"+dateTimeEnd);
			requesHttp2();
		}
	}

}
