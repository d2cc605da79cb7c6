/*
 * Shows the member's card screen. onCreate sends a bind-status request, builds the views and links
 * a three-page ViewPager to a three-tab TabHost. onStart fetches the card details each time the
 * activity becomes visible and writes them into the text views. If the bind-status reply says the
 * card is not bound ("0"), the card layout is hidden and the unbound prompt is shown. Two
 * listeners keep the tab and the pager on the same index, each driving the other. The bind and
 * unbind buttons open their screens with vipId and moveTel from the last card response, then
 * finish this activity.
 */
package com.sysazo.qiqiaoguo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.ViewPageAdapter;
import com.sysazo.qiqiaoguo.bean.GetUserCouponAndCardBindBean;
import com.sysazo.qiqiaoguo.bean.VipCardInfoBean;
import com.sysazo.qiqiaoguo.request.FindVipCardInfoRequest;
import com.sysazo.qiqiaoguo.request.GetUserCouponAndCardBindRequest;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.util.ToastUtils;
import com.sysazo.qiqiaoguo.view.UserTitleView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的国民卡界面
 */
public class PrivilegeCardActivity extends BaseActivity implements
		View.OnClickListener {

	private GuoMinKaPager1 pager1;
	private GuoMinKaPager2 pager2;
	private GuoMinKaPager3 pager3;
	private ViewPager mViewPager;
	private List<View> views;
	private int currentIndex;
	private Button btn;
	private ViewPageAdapter mViewPageAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user_privilegecard);
		// Sent before initView runs. Its success callback switches privilegecard_layout and
		// unbindCard_layout, which initView assigns.
		isbindCardRequest();
		initView();
		initData();
		initEvent();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Placed in onStart rather than onCreate, so the card figures are fetched again every time
		// the screen comes back to the foreground.
		requesHttp();
	}

	@Override
	protected void initView() {
		titleView = (UserTitleView) findViewById(R.id.privileagecard_title_center);
		bindcard_Tview = (TextView) findViewById(R.id.bindcard_Tview);
		bindcard_Tview.setOnClickListener(this);
		
		unbindCard_layout=(LinearLayout) findViewById(R.id.unbindCard_layout);
		name_view = (TextView) findViewById(R.id.name_view);
		tel_view = (TextView) findViewById(R.id.tel_view);
		allMoney_Tview = (TextView) findViewById(R.id.allMoney_Tview);
		frozenMoney_Tview = (TextView) findViewById(R.id.frozenMoney_Tview);
		cardMoney_view = (TextView) findViewById(R.id.cardMoney_view);
		withdrawdeposit_tview = (TextView) findViewById(R.id.withdrawdeposit_tview);
		consumMoney_Tview = (TextView) findViewById(R.id.consumMoney_Tview);
		leftMoney_Tview = (TextView) findViewById(R.id.leftMoney_Tview);
		no_Tview = (TextView) findViewById(R.id.no_Tview);
		cardType_Tview = (TextView) findViewById(R.id.cardType_Tview);
		privilegecard_layout=(LinearLayout) findViewById(R.id.privilegecard_layout);
		btn=(Button) findViewById(R.id.privilegecard_undock_btn);
		btn.setOnClickListener(this);
		
		
		// The three page views go into views in order, so pager index i lines up with tab i set up
		// in initTabHost.
		pager1 = new GuoMinKaPager1(this);
		pager2 = new GuoMinKaPager2(this);
		pager3 = new GuoMinKaPager3(this);
		
		mViewPager=(ViewPager) findViewById(R.id.card_pager);
		
		views=new ArrayList<View>();
		views.add(pager1.getView());
		views.add(pager2.getView());
		views.add(pager3.getView());
		
		mViewPageAdapter=new ViewPageAdapter(this, views);
		mViewPager.setAdapter(mViewPageAdapter);
		mViewPager.setCurrentItem(0);
		
	}

	@Override
	protected void initEvent() {
		initTabHost(getApplication());
		setListener();
	}
	
	private TabHost mTabHost;
	/**
	 * Adds three tab headers: consumption, recharge and points records. All three point at
	 * android.R.id.tabcontent, so the tabs only act as a header strip and the visible content
	 * comes from mViewPager.
	 */
	private void initTabHost(Context context) {
		mTabHost = (TabHost) findViewById(R.id.card_tabhost);
		mTabHost.setup();
		for (int i = 0; i < 3; i++) {
			if (i == 0) {
				mTabHost.addTab(mTabHost.newTabSpec("i").setIndicator("消 费 记 录")
						.setContent(android.R.id.tabcontent));
			}
			if (i == 1) {
				mTabHost.addTab(mTabHost.newTabSpec("i").setIndicator("充 值 记 录")
						.setContent(android.R.id.tabcontent));
			}
			if (i == 2) {
				mTabHost.addTab(mTabHost.newTabSpec("i").setIndicator("积 分 记 录")
						.setContent(android.R.id.tabcontent));

			}

		}
		// Styles the indicators once at setup, when tab 0 is current.
		updateTabBackground(mTabHost);
	}

	

	@SuppressLint("ResourceAsColor")
	private void updateTabBackground(TabHost tabHost) {
		View tabView = null;
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			tabView = tabHost.getTabWidget().getChildAt(i);
			if (tabHost.getCurrentTab() == i) {
				tabView.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_line2));
				TextView settitle = (TextView) tabHost.getTabWidget()
						.getChildAt(i).findViewById(android.R.id.title);
				settitle.setTextColor(Color.RED);
				settitle.setTextSize(14);
			} else {
				tabView.setBackgroundDrawable(getResources().getDrawable(R.color.white));
				TextView settitle = (TextView) tabHost.getTabWidget()
						.getChildAt(i).findViewById(android.R.id.title);
				settitle.setTextColor(getResources().getColorStateList(
						R.color.color_gray_wl));
				settitle.setTextSize(14);
				
			}
		}
	}
	private void setListener() {

		// Tab to pager: a tap on tab 1 moves the pager to page 1 and restyles all tabs.
		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				currentIndex = mTabHost.getCurrentTab();
				mViewPager.setCurrentItem(currentIndex);
				updateTabBackground(mTabHost);

			}
		});

		// Pager to tab: a swipe to page 2 makes tab 2 current, which also fires the tab listener
		// above with the same index.
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// The tab was just set to position, so for the three valid positions the check
				// below takes its first branch.
				hightLightCurrentTabhost(position);
				mViewPager.setTag(currentIndex);
				View tabView = null;
				tabView = mTabHost.getTabWidget().getChildAt(position);
				if (mTabHost.getCurrentTab() == position) {
					tabView.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_line2));
					((TextView) mTabHost.getTabWidget().getChildAt(position)
							.findViewById(android.R.id.title))
							.setTextColor(Color.RED);
					mViewPager.setCurrentItem(position);
				} else {
					tabView.setBackgroundDrawable(getResources().getDrawable(R.color.white));
					((TextView) mTabHost.getTabWidget().getChildAt(position)
							.findViewById(android.R.id.title))
							.setTextColor(Color.BLACK);
				}

			}
		});
	}

	protected void hightLightCurrentTabhost(int position) {

		mTabHost.setCurrentTab(position);
	}

	@Override
	protected void initData() {
		titleView.setTitle("我的国民卡");
	}
	
	/**
	 * Starts as an empty bean so the click handlers and the success callback always have an object
	 * to read before any response arrives.
	 */
	private VipCardInfoBean cardInfobean=new VipCardInfoBean();
	
	@Override
	protected void requesHttp() {
		FindVipCardInfoRequest requset=new FindVipCardInfoRequest(this);
		// The card lookup is keyed by the cached member id.
		requset.uid=cache.getMemberId(this);
		requset.setHttpCmdCallback(new HttpCmdCallBack() {
	
			@Override
			public void onSuccess(Header[] header, JSONObject response) {
				super.onSuccess(header, response);
				// If "content" is missing or fails to parse, the exception is only printed.
				// cardInfobean keeps its earlier value (the empty bean or the previous response),
				// and the lines below display that value.
				try {
					 cardInfobean = gson.fromJson(
							response.getJSONObject("content").toString(),
							VipCardInfoBean.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Each figure gets a fixed label prefix; for example, a valueLeft of 100 shows as
				// "余额:100".
				name_view.setText(cardInfobean.name);
				tel_view.setText("手机号码："+cardInfobean.moveTel);
				allMoney_Tview.setText("总值额:"+cardInfobean.valueAdd);
				frozenMoney_Tview.setText("冻结额:"+cardInfobean.valueBroze);
				cardMoney_view.setText("卡面值:"+cardInfobean.valueCard);
				withdrawdeposit_tview.setText("提现额:"+cardInfobean.valueCash);
				consumMoney_Tview.setText("消费额:"+cardInfobean.valueConsume);
				leftMoney_Tview.setText("余额:"+cardInfobean.valueLeft);
				no_Tview.setText("NO:"+cardInfobean.vipId);
				cardType_Tview.setText(cardInfobean.nameVip);
			}
			@Override
			public void onFailure(Header[] header, byte[] responseBody,
					Throwable error) {
				super.onFailure(header, responseBody, error);
			}

		});
		requset.startRequest();
	}
	/***
	 * 国民卡绑定状态，cardIsBind 为 "0" 表示未绑定
	 */

	private GetUserCouponAndCardBindBean couponBean=new GetUserCouponAndCardBindBean();
	private UserTitleView titleView=null;
	private TextView bindcard_Tview=null;
	private TextView allMoney_Tview=null;//总值额
	private TextView frozenMoney_Tview=null;//冻结额
	private TextView cardMoney_view=null;//卡面值
	private TextView withdrawdeposit_tview=null;//提现额
	private TextView consumMoney_Tview=null;//消费额
	private TextView leftMoney_Tview=null;//余额
	private TextView no_Tview=null;//卡号
	private TextView cardType_Tview=null;//卡类型
	private Intent intent=null;
	private LinearLayout unbindCard_layout=null;
	private LinearLayout privilegecard_layout=null;
	private TextView name_view=null;//名字
	private TextView tel_view=null;//手机号码
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.bindcard_Tview:{
			intent=new Intent();
			intent.setClass(this, BindPrivilegeCardActivity.class);
			intent.putExtra("vipId", cardInfobean.vipId);
			intent.putExtra("moveTel", cardInfobean.moveTel);
			startActivity(intent);
			finish();
		}	
		
			break;
			
		case R.id.privilegecard_undock_btn:
			intent=new Intent(this,UnBindPrivilegeCardActivity.class);
			intent.putExtra("vipId", cardInfobean.vipId);
			intent.putExtra("moveTel", cardInfobean.moveTel);
			startActivity(intent);
			finish();
			break;

		}
	}
	protected void isbindCardRequest() {
		GetUserCouponAndCardBindRequest request = new GetUserCouponAndCardBindRequest(
				this);
		request.userId = cache.getMemberId(this);
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				try {
					// As with the card request, a parse failure leaves couponBean at its previous
					// value for the check below.
					couponBean = gson.fromJson(
							jsonObject.getJSONObject("content").toString(),
							GetUserCouponAndCardBindBean.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// "1" leaves both layouts as the layout file defines them. Only "0" swaps to the
				// unbound prompt, and any other value changes nothing.
				if (couponBean.cardIsBind.equals("1")) {
				}else if (couponBean.cardIsBind.equals("0")) {
					Loger.e("0","");
					privilegecard_layout.setVisibility(View.GONE);
					unbindCard_layout.setVisibility(View.VISIBLE);
				}
			}
			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
				// The toast shows only when the member id is an empty string, not when it is null
				// or non-empty.
				if (request.userId != null && request.userId.equals("")) {
					ToastUtils.show(getBaseContext(), "请重新登陆");
				}
			}
		});
		// Unlike requesHttp, this uses the request's no-animation start.
		request.startRequestWithoutAnimation();
	}
	
}
