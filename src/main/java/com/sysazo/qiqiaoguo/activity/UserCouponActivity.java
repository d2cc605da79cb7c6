/*
 * Shows the current member's coupons in a pull-to-refresh list. onCreate starts the first request
 * right after finding the views, and initEvent then sets up pulling. A pull-down resets page to 1
 * and reloads; a pull-up only stops the spinner, since the request carries no page. A successful
 * page-1 response either builds a new adapter or, when there are no coupons, sets the empty
 * background on the layout.
 */
package com.sysazo.qiqiaoguo.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.UserCouponListAdapter;
import com.sysazo.qiqiaoguo.bean.UserCouponListBean;
import com.sysazo.qiqiaoguo.request.UserCouponListRequest;
import com.sysazo.qiqiaoguo.util.DataUtils;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.UserTitleView;

import org.apache.http.Header;
import org.json.JSONObject;

public class UserCouponActivity extends BaseActivity {

	private PullToRefreshListView listView;
	private UserCouponListAdapter adapter;
	private UserCouponListBean bean;
	/**
	 * Container whose background becomes the no-coupon image when the list is empty.
	 */
	private LinearLayout layout;
	/**
	 * Reset to 1 on pull-down; the success handler builds a new adapter when page is 1 and hands
	 * the data to the existing adapter otherwise.
	 */
	private int page = 1;
	private UserTitleView userTitleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user_coupon);
		initView();
		// The request runs in the background, so its callback fires after initEvent has set up the
		// list, and it can touch the list as usual.
		requesHttp(); 
		initData();
		initEvent();
	}

	@Override
	protected void initView() {
		listView = (PullToRefreshListView) findViewById(R.id.coupon_lv);
		userTitleView = (UserTitleView) findViewById(R.id.user_title);
		userTitleView.setTitle("我的优惠券");
		layout = (LinearLayout) findViewById(R.id.ll_user_coupon);
	}

	@Override
	protected void initEvent() {
		listView.setMode(Mode.BOTH);
		ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);
		startLabels.setLastUpdatedLabel("最后更新："+"今天"+"　"+DataUtils.getHour());
		startLabels.setPullLabel("");
		startLabels.setRefreshingLabel("正在刷新");
		startLabels.setReleaseLabel("松开立即刷新");

		ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);
		endLabels.setLastUpdatedLabel("上拉加载下一页数据");
		endLabels.setPullLabel("");
		endLabels.setRefreshingLabel("正在加载...");
		endLabels.setReleaseLabel("松开立即刷新...");
		listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;

				requesHttp();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The request has no page: the whole list is already shown.
				listView.onRefreshComplete();
			}
		});
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void requesHttp() {
		UserCouponListRequest request = new UserCouponListRequest(this);
		request.memberId = cache.getMemberId(this);
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject response) {
				try {
					bean = gson.fromJson(response.getJSONObject("content").toString(), UserCouponListBean.class);
				} catch (Exception e) {
					e.printStackTrace();
					listView.onRefreshComplete();
					return;
				}
				Loger.e("", "bean.coupons----" + bean.coupons);
				if (page == 1) {

					// A coupons value whose string form is shorter than 5 characters counts as no
					// coupons and gets the empty background instead of an adapter.
					if (bean.coupons.toString().length() < 5) {
						Loger.e("", "--null");
						layout.setBackgroundResource(R.drawable.user_voucher_no_background);
					} else {
						adapter = new UserCouponListAdapter(UserCouponActivity.this, bean);
						listView.setAdapter(adapter);
					}

				} else {
					// On later pages only a coupons value longer than 5 characters is passed to
					// the existing adapter; anything shorter leaves the list untouched.
					if (!(bean.coupons.toString().length() > 5)) {
					} else {
						adapter.onRefresh(bean);
					}
				}
				listView.onRefreshComplete();
			}

			@Override
			public void onFailure(Header[] headers, byte[] errorResponse, Throwable e) {
				// The toast reports a network problem, and stopping the spinner lets the user pull
				// again.
				Toast.makeText(UserCouponActivity.this, "网络异常，请稍后再试!", Toast.LENGTH_SHORT).show();
				listView.onRefreshComplete();
			}
		});
		request.startRequest();
	}

}
