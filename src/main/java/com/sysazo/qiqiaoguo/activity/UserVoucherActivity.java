/*
 * Shows the user's vouchers in a pull-to-refresh list, in one of two modes chosen by the
 * "fromType" extra. With 0 it lists them through UserVoucherListRequest; with any other value it
 * lists the vouchers usable for the cart in cartID through OrderVoucherListRequest and lets the
 * user pick some. Each mode has a first-page request that builds a new adapter and a next-page
 * request that feeds the existing one, and each keeps its own page counter. The shared field bean
 * holds the latest response of either mode, and its pageCount decides whether pull-up asks for
 * more. In pick mode the title's right button returns the picked vouchers to the caller.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.sysazo.qiqiaoguo.adapter.OrderVoucherListAdapter;
import com.sysazo.qiqiaoguo.adapter.UserVoucherListAdapter;
import com.sysazo.qiqiaoguo.bean.ShoppingCartBean;
import com.sysazo.qiqiaoguo.bean.UserVoucherBean;
import com.sysazo.qiqiaoguo.request.OrderVoucherListRequest;
import com.sysazo.qiqiaoguo.request.UserVoucherListRequest;
import com.sysazo.qiqiaoguo.util.DataUtils;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.UserTitleView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 代金券列表
 */
public class UserVoucherActivity extends BaseActivity {
	
	/**
	 * 0 means plain listing and any other value means pick mode; the value also decides whether
	 * the adapters show check boxes.
	 */
	private  int voucherChecked = 0;
	private  PullToRefreshListView listView;
	/**
	 * page counts pages of the plain list and page1 counts pages in pick mode; pull-down sets them
	 * back to 1.
	 */
	private  int page =1;
	private  int page1 =1;
	private  UserVoucherListAdapter adapter;
	private  OrderVoucherListAdapter orderAdapter;
	/**
	 * Latest parsed response of either mode; the pull-up handler reads its pageCount.
	 */
	private UserVoucherBean bean;
	private UserTitleView userTitleView;
	/**
	 * Ids picked earlier, comma-separated, matched against coupon_code_id to pre-check rows on the
	 * first pick-mode page.
	 */
	private String voucherType;
	/**
	 * Empty-state panel, shown when a response has no vouchers and hidden again on pull-down.
	 */
	private LinearLayout layout;
	
	
	private String cartID;
	private ArrayList<ShoppingCartBean.CartInfo> cartInfo;
	/**
	 * limit and cartInfo are only passed on to OrderVoucherListAdapter.
	 */
	private int limit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_voucher);
		voucherType=getIntent().getStringExtra("voucherType");
		voucherChecked = getIntent().getIntExtra("fromType", 0);
		cartInfo=(ArrayList<ShoppingCartBean.CartInfo>) getIntent().getSerializableExtra("cartInfo");
		cartID = getIntent().getStringExtra("cartID");
		limit = getIntent().getIntExtra("limit", 0);
		if(voucherChecked==0){
			initHeader("", "代金券", "");
			// The request starts here, but its callbacks use listView and layout, which initView
			// assigns a few lines below.
			requesHttp();
		}else{
			initHeader("", "选择代金券", "确认");
			useRequesHttp();
		}
		
		initView();
		initEvent();
		initEvent2();
		initData();
	}
	
	@Override
	protected void initView() {
		listView = (PullToRefreshListView) findViewById(R.id.lv_voucher);
		layout=(LinearLayout)findViewById(R.id.activity_user_voucher_LinearLayout);
		
	}

	@Override
	protected void initEvent() {
		// 开启上拉加载.下拉刷新功能
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// (true, false) targets the header shown on pull-down; the (false, true) proxy below
		// targets the footer shown on pull-up.
		ILoadingLayout proxy = listView.getLoadingLayoutProxy(true, false);
		String str = "最后更新：今天　" + DataUtils.getHour();
		proxy.setLastUpdatedLabel(str);
		proxy.setPullLabel("");
		proxy.setRefreshingLabel("正在刷新");
		proxy.setReleaseLabel("松开立即刷新");
		
		ILoadingLayout endProxy = listView.getLoadingLayoutProxy(false, true);
		endProxy.setLastUpdatedLabel("上拉加载下一页数据");
		endProxy.setPullLabel("");
		endProxy.setRefreshingLabel("正在加载...");
		endProxy.setReleaseLabel("松开立即刷新...");
		
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// page is reset in both modes, page1 only in pick mode.
				page = 1;
				layout.setVisibility(View.GONE);
				if(voucherChecked==0){
				requesHttp();
				}else{
					page1=1;
					useRequesHttp();
				}
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				if(voucherChecked==0){
					// Uses pageCount from the most recent response; with no further page it only
					// stops the footer animation.
					if (bean != null && page < bean.pageCount) {
						page++;
						requesHttp1();
					} else {
						listView.onRefreshComplete();
					}
				}else{
					if (bean != null && page1 < bean.pageCount) {
						page1++;
						useRequesHttp2();
					} else {
						listView.onRefreshComplete();
					}
				}
			}
		});
		
	}

	protected void initEvent2() {
		rightTView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no list loaded, Confirm closes without calling setResult, so the caller gets
				// RESULT_CANCELED.
				if(orderAdapter!=null){
				Loger.e("","onClick");
				
				// The picked vouchers, as the adapter holds them.
				List<UserVoucherBean.Info> list = orderAdapter.getVoucherType1();
				
				int totalmoney=0;//总面值
				StringBuffer ruleIdBuf = new StringBuffer();
				String platId="";
				StringBuffer sb=new StringBuffer();//代金券名
				StringBuffer sb1=new StringBuffer();//面值字符串,随着遍历累加

				// Example: picks with money "10" and "5" give totalmoney 15 and moneys "10,5" once
				// the trailing comma is cut. A money that is not an integer string throws
				// NumberFormatException here. platId takes the coupon_id of the last pick whose
				// sid is "0".
				for(int i=0;i<list.size();i++){
					totalmoney+=Integer.parseInt(list.get(i).money);
					if(list.get(i).sid.equals("0")){
						platId=list.get(i).coupon_id;
					}
					
					sb1.append(list.get(i).money+",");
					
					sb.append(list.get(i).useage+",");
					
					ruleIdBuf.append(list.get(i).coupon_code_id + ",");
				}
				String ruleId = ruleIdBuf.toString();
				
				String strname = sb.toString();
				
				String money = sb1.toString();
				if (money.endsWith(",")) {
					money = money.substring(0, money.length() - 1);
				}
				Loger.e("", "money---" + money);
				
				
				if (strname.endsWith(",")) {
					strname = strname.substring(0, strname.length() - 1);
				}
				Loger.e("", "strname---" + strname);
				
				
				if (ruleId.endsWith(",")) {
					ruleId = ruleId.substring(0, ruleId.length() - 1);
				}
				Loger.e("", "ruleId---" + ruleId);
				
				if(list==null){
					setResult(RESULT_CANCELED);
					finish();
				}else{
				Intent intent = new Intent();
				intent.putExtra("moneys", money);
				intent.putExtra("money",  String.valueOf(totalmoney));
				intent.putExtra("ruleId", String.valueOf(ruleId));
				intent.putExtra("platId", platId);
				intent.putExtra("name",strname);
				// Result code 1 is used rather than RESULT_OK; with nothing picked, the extras
				// carry empty strings and money "0".
				setResult(1, intent);
				finish();
				}
			}else{
				finish();
			}
		}
		});
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void requesHttp() {
		UserVoucherListRequest voucherNumRequest = new UserVoucherListRequest(this);
		// Plain mode identifies the user by session id and member id, while pick mode uses
		// cache.getUid.
		voucherNumRequest.sessionId = cache.getSessionId(this);
		voucherNumRequest.uid = cache.getMemberId(this);
		voucherNumRequest.page = page + "";		
		voucherNumRequest.setHttpCmdCallback(new HttpCmdCallBack() {
			
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				
				try {
					// A parse failure ends the refresh and leaves the current list as it is.
					bean=gson.fromJson(jsonObject.toString(), UserVoucherBean.class);	
				} catch (Exception e) {
					e.printStackTrace();
					listView.onRefreshComplete();
					return;
				}
				
				if(bean.info.size() == 0){					
					layout.setVisibility(View.VISIBLE);
					layout.setBackgroundResource(R.drawable.user_voucher_no_background);					
				}else{
					// Each first-page load replaces the adapter, so a pull-down drops rows added
					// by earlier pull-ups. Check boxes stay hidden here, because this request runs
					// only while voucherChecked is 0.
					adapter = new UserVoucherListAdapter(UserVoucherActivity.this, bean.info);	
					adapter.setShowCheckBox(voucherChecked==1);
					listView.setAdapter(adapter); 
				}
				
				listView.onRefreshComplete();
			}
			
			@Override
			public void onFailure(Header[] headers, byte[] responseBody,Throwable error) {
				listView.onRefreshComplete();
			}
		});
		voucherNumRequest.startRequest();
	}
	
	protected void requesHttp1() {
		UserVoucherListRequest request = new UserVoucherListRequest(this);
		request.sessionId = cache.getSessionId(this);
		request.uid = cache.getMemberId(this);
		// The pull-up handler has already advanced page; nothing here moves it back after a
		// failure or an empty reply.
		request.page = page + "";
		
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				bean=gson.fromJson(jsonObject.toString(), UserVoucherBean.class);
				if (bean!=null && bean.info!=null && bean.info.size()>0) {
					// The rows go through onRefresh to the adapter that requesHttp built.
					adapter.onRefresh(bean.info);
				} else {
					Toast.makeText(mContext, "没有更多代金券!", Toast.LENGTH_SHORT).show();
				}
				
				listView.onRefreshComplete(); 
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
				listView.onRefreshComplete(); 
			}
			
		});
		
		
		request.startRequest();
	}

	
	private void useRequesHttp() {
		OrderVoucherListRequest request = new OrderVoucherListRequest(this);
		request.uid = cache.getUid(this);
		request.cart_id=cartID;
		// cart_type is read from the Intent on every call, for the first page and the next ones.
		request.cart_type=getIntent().getStringExtra("cart_type");
		request.page = page1+ "";		
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				
				try {
					bean=gson.fromJson(jsonObject.toString(), UserVoucherBean.class);	
				} catch (Exception e) {
					e.printStackTrace();
					listView.onRefreshComplete();
					return;
				}
				
				// An empty reply shows the panel but, unlike plain mode, sets no background on it.
				if(bean.info == null || bean.info.size() == 0){					
					layout.setVisibility(View.VISIBLE);
					Toast.makeText(mContext, "没有可用代金券!", Toast.LENGTH_SHORT).show();
				}else{
					// Example: voucherType "12,34" checks the rows whose coupon_code_id is "12" or
					// "34"; a single id such as "12" is compared whole.
					if(voucherType.contains(",")){
						String[] vts = voucherType.split(",");
						for(UserVoucherBean.Info info:bean.info){
							for(String string:vts){
								if(info.coupon_code_id.equals(string)){
									info.checked=true;
								}
							}
						}
					}else{
						for(UserVoucherBean.Info info:bean.info){
							if(info.coupon_code_id.equals(voucherType)){
								info.checked=true;
							}
						}						
					}
					
					
					
					// The checked flags set above reach the adapter through bean.info.
					orderAdapter = new OrderVoucherListAdapter(UserVoucherActivity.this, bean.info,limit,cartInfo);
					orderAdapter.setShowCheckBox(voucherChecked==1);
					listView.setAdapter(orderAdapter); 
				}
				
				listView.onRefreshComplete();
			}
			
			@Override
			public void onFailure(Header[] headers, byte[] responseBody,Throwable error) {
				listView.onRefreshComplete();
			}
		});
		request.startRequest();
	}
	
	private void useRequesHttp2() {
		OrderVoucherListRequest request = new OrderVoucherListRequest(this);
		request.uid = cache.getUid(this);
		request.cart_id=cartID;
		request.cart_type=getIntent().getStringExtra("cart_type");
		request.page = page1+ "";		
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				
				try {
					bean=gson.fromJson(jsonObject.toString(), UserVoucherBean.class);	
				} catch (Exception e) {
					e.printStackTrace();
					listView.onRefreshComplete();
					return;
				}
				
				// An empty later page still makes the empty panel visible; a pull-down hides it
				// again.
				if(bean.info == null || bean.info.size() == 0){					
					layout.setVisibility(View.VISIBLE);
					
					Toast.makeText(mContext, "没有更多可用代金券!", Toast.LENGTH_SHORT).show();
				}else if(orderAdapter!=null){
					// Later pages go after the rows shown, which keep their checks.
					orderAdapter.onRefresh(bean.info);
				}else{
					// No entries are pre-checked from voucherType on these pages.
					orderAdapter = new OrderVoucherListAdapter(UserVoucherActivity.this, bean.info,limit,cartInfo);
					orderAdapter.setShowCheckBox(voucherChecked==1);
					listView.setAdapter(orderAdapter); 
				}
				
				listView.onRefreshComplete();
			}
			
			@Override
			public void onFailure(Header[] headers, byte[] responseBody,Throwable error) {
				listView.onRefreshComplete();
			}
		});
		request.startRequest();
	}

}
