/*
 * Shows one category of the signed-in member's favorites (courses, teachers or stores) in a
 * pull-to-refresh list that loads ten items per page. The "type" intent extra, defaulting to 1,
 * picks the title, the first request and the refresh listener in onCreate, and all three share the
 * page counter, the list view and the background layout. Each request method sends the current
 * page and, on success, either builds a new adapter (page 1) or hands the new page to the existing
 * adapter. Pulling down resets to page 1, pulling up advances the page, and a failed request steps
 * the page back.
 */
package com.sysazo.qiqiaoguo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.FavoriteAllCourseAdapter;
import com.sysazo.qiqiaoguo.adapter.FavoriteAllStoreAdapter;
import com.sysazo.qiqiaoguo.adapter.FavoriteAllTeacherAdapter;
import com.sysazo.qiqiaoguo.bean.FavoriteAllCourseBean;
import com.sysazo.qiqiaoguo.bean.FavoriteAllStoreBean;
import com.sysazo.qiqiaoguo.bean.FavoriteAllTeacherBean;
import com.sysazo.qiqiaoguo.request.FavoriteAllRequest;
import com.sysazo.qiqiaoguo.util.DataUtils;
import com.sysazo.qiqiaoguo.view.UserTitleView;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 类的功能说明:我的收藏 所有
 * <p>
 * 类的详细说明:
 * 1. 课程收藏
 * 2. 老师收藏
 * 3. 机构收藏
 */
public class FavoriteAllActivity extends BaseActivity {
	private PullToRefreshListView listView;
	private LinearLayout layoutBg;
	private FavoriteAllCourseAdapter courseAdapter;
	private FavoriteAllCourseBean courseBean;
	private FavoriteAllTeacherAdapter teacherAdapter;
	private FavoriteAllTeacherBean teacherBean;
	private FavoriteAllStoreAdapter storeAdapter;
	private FavoriteAllStoreBean storeBean;
	private UserTitleView userTitleView;
	/**
	 * Favorite category from the intent: 1 courses, 2 teachers, 3 stores; any other value sets no
	 * title, sends no request and registers no refresh listener.
	 */
	private int type;
	/**
	 * One-based page number shared by all three request paths; it is read when a request is built,
	 * so it must be changed before the request method is called.
	 */
	private int page = 1;
	
	/**
	 * Each adapter is given this handler; a message with what == 1 shows the background layout
	 * that also appears when the first page comes back empty.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if(msg.what == 1){
				layoutBg.setVisibility(View.VISIBLE);
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorite_all);
		// initView must run before initEvent and before any request, because both read listView
		// and layoutBg.
		initView();
		initEvent();
		type = getIntent().getIntExtra("type", 1);
		if(type == 1){
			userTitleView.setTitle("课程收藏");
			courseReques();
			setCourseEvent();
		}else if(type  == 2){
			userTitleView.setTitle("教师收藏");
			teacherReques();
			setTeacherEvent();
		}else if(type == 3){
			userTitleView.setTitle("机构收藏");
			storeReques();
			setStoreEvent();
		}
	}
	
	@Override
	protected void initView() {
		userTitleView = (UserTitleView) findViewById(R.id.user_title);
		listView = (PullToRefreshListView) findViewById(R.id.all_favorite_lv);
		layoutBg = (LinearLayout) findViewById(R.id.all_favorite_layout);
	}

	@Override
	protected void initEvent() {
		// BOTH turns on the pull-down header (refresh) and the pull-up footer (next page), so both
		// OnRefreshListener2 callbacks below can fire.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// The proxy for (true, false) changes only the header labels; the one for (false, true)
		// below changes only the footer labels.
		ILoadingLayout startLabels = listView
				.getLoadingLayoutProxy(true, false);
		startLabels.setLastUpdatedLabel("最后更新：今天　" + DataUtils.getHour());
		startLabels.setPullLabel("");
		startLabels.setRefreshingLabel("正在刷新");
		startLabels.setReleaseLabel("松开立即刷新");
		startLabels.setTextTypeface(face);

		ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);
		endLabels.setTextTypeface(face);
		endLabels.setLastUpdatedLabel("上拉加载下一页数据");
		endLabels.setPullLabel("");
		endLabels.setRefreshingLabel("正在加载...");
		endLabels.setReleaseLabel("松开立即刷新...");
		endLabels.setTextTypeface(face);
	}

	private void setCourseEvent(){
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Restarting at page 1 makes the success callback create a new adapter rather than
				// refresh the old one, and hiding the background lets a non-empty reload clear it.
				page = 1;
				layoutBg.setVisibility(View.GONE);
				courseReques();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// On failure the callback steps this back down, so the next pull-up asks for the
				// same page again: page 2 going to 3 and failing returns to 2, and the next pull
				// asks for 3 again.
				page++;
				courseReques();
			}
		});
	}
	
	private void setTeacherEvent(){
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				layoutBg.setVisibility(View.GONE);
				teacherReques();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				page++;
				teacherReques();
			}
		});
	}
	private void setStoreEvent(){
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				layoutBg.setVisibility(View.GONE);
				storeReques();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				page++;
				storeReques();
			}
		});
	}
	
	@Override
	protected void initData() {
	}

	@Override
	protected void requesHttp() {
	}
	private void courseReques() {
		FavoriteAllRequest request = new FavoriteAllRequest(mContext);
		// Page size of ten items; the type "1" below selects course favorites and matches the
		// intent value that chose this path.
		request.limit = "10";
		request.page = page + "";
		request.user_id = cache.getMemberId(mContext);
		request.type = "1";
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject statusCode) {
				super.onSuccess(headers, statusCode);
				try {
					// A response that Gson cannot parse only ends the refresh animation; the list
					// and the page counter stay as they are.
					courseBean = gson.fromJson(statusCode.toString(), FavoriteAllCourseBean.class);
				} catch (Exception e) {
					e.printStackTrace();
					listView.onRefreshComplete();
					return;
				}

				// Page 1 replaces whatever adapter the list held; later pages pass the new bean to
				// the existing adapter's onRefresh instead.
				if (page == 1) {
					courseAdapter = new FavoriteAllCourseAdapter(mContext,
							courseBean,handler);
					listView.setAdapter(courseAdapter);
					if(courseBean.list.size() == 0){
						layoutBg.setVisibility(View.VISIBLE);
					}
				} else {
					if (courseAdapter != null) {
						courseAdapter.onRefresh(courseBean);
					}
					// An empty later page keeps the current rows and only tells the user there is
					// nothing more.
					if (courseBean.list.size() == 0) {
						Toast.makeText(mContext, "没有更多内容!", Toast.LENGTH_SHORT)
								.show();
					}
				}
				// The refresh must be completed on every path, or the header or footer stays in
				// its loading state.
				listView.onRefreshComplete();
			}

			@Override
			public void onFailure(Header[] headers, byte[] statusCode, Throwable error) {
				super.onFailure(headers, statusCode, error);
				// Page 1 never steps below 1, so a failed first load retries page 1.
				if (page > 1) {
					page--;
				}
				listView.onRefreshComplete();
			}
		});
		request.startRequest();
	}
	
	private void teacherReques() {
		FavoriteAllRequest request = new FavoriteAllRequest(mContext);
		request.limit = "10";
		request.page = page + "";
		request.user_id = cache.getMemberId(mContext);
		// Type "2" asks for teacher favorites; the paging, empty-list and failure handling match
		// courseReques.
		request.type = "2";
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject statusCode) {
				super.onSuccess(headers, statusCode);
				try {
					teacherBean = gson.fromJson(statusCode.toString(), FavoriteAllTeacherBean.class);
				} catch (Exception e) {
					e.printStackTrace();
					listView.onRefreshComplete();
					return;
				}

				if (page == 1) {
					teacherAdapter = new FavoriteAllTeacherAdapter(mContext,
							teacherBean,handler);
					listView.setAdapter(teacherAdapter);
					if(teacherBean.list.size() == 0){
						layoutBg.setVisibility(View.VISIBLE);
					}
				} else {
					if (teacherAdapter != null) {
						teacherAdapter.onRefresh(teacherBean);
					}
					if (teacherBean.list.size() == 0) {
						Toast.makeText(mContext, "没有更多内容!", Toast.LENGTH_SHORT)
								.show();
					}
				}
				listView.onRefreshComplete();
			}

			@Override
			public void onFailure(Header[] headers, byte[] statusCode, Throwable error) {
				super.onFailure(headers, statusCode, error);
				if (page > 1) {
					page--;
				}
				listView.onRefreshComplete();
			}
		});
		request.startRequest();
	}
	private void storeReques() {
		FavoriteAllRequest request = new FavoriteAllRequest(mContext);
		request.limit = "10";
		request.page = page + "";
		request.user_id = cache.getMemberId(mContext);
		// Type "3" asks for store favorites; the paging, empty-list and failure handling match
		// courseReques.
		request.type = "3";
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject statusCode) {
				super.onSuccess(headers, statusCode);
				try {
					storeBean = gson.fromJson(statusCode.toString(), FavoriteAllStoreBean.class);
				} catch (Exception e) {
					e.printStackTrace();
					listView.onRefreshComplete();
					return;
				}

				if (page == 1) {
					storeAdapter = new FavoriteAllStoreAdapter(mContext,
							storeBean,handler);
					listView.setAdapter(storeAdapter);
					if(storeBean.list.size() == 0){
						layoutBg.setVisibility(View.VISIBLE);
					}
				} else {
					if (storeAdapter != null) {
						storeAdapter.onRefresh(storeBean);
					}
					if (storeBean.list.size() == 0) {
						Toast.makeText(mContext, "没有更多内容!", Toast.LENGTH_SHORT)
								.show();
					}
				}
				listView.onRefreshComplete();
			}

			@Override
			public void onFailure(Header[] headers, byte[] statusCode, Throwable error) {
				super.onFailure(headers, statusCode, error);
				if (page > 1) {
					page--;
				}
				listView.onRefreshComplete();
			}
		});
		request.startRequest();
	}
}
