/*
 * Shows one nearby shop's details, using the shopName and shopId intent extras, and splits its
 * content over four swipeable pages. onCreate reads the extras and fires the detail request, but
 * the views are only built once the response parses into detailsBean, because initView and setView
 * read it. Tab taps and swipes both end in the ViewPager's page-change listener, which slides a
 * cursor image, triggers loading for pages 1 to 3 and recolors the tab labels. The status field
 * holds the follow state and decides whether a tap on the follow button sends a follow or an
 * unfollow request.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.ViewPageAdapter;
import com.sysazo.qiqiaoguo.bean.NearShopDetailsBean;
import com.sysazo.qiqiaoguo.request.AttentionShopRequest;
import com.sysazo.qiqiaoguo.request.CancelAttentionShopRequest;
import com.sysazo.qiqiaoguo.request.CheckIsAttentionShopRequest;
import com.sysazo.qiqiaoguo.request.NearShopDetailsRequest;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;
import com.sysazo.qiqiaoguo.view.UserTitleView;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class NearbyShopDetailsActivity extends BaseActivity{
	private ViewPager viewPager;
	private ViewPageAdapter viewPageAdapter;
	private NearbyShopDetailsAllPager allPager;
	private NearbyShopDetailsPromotionPager promptionPager;
	private NearbyShopDetailsMessagePager messagePager;
	private NearbyShopDetailsActivityPager activityPager;
	private List<View> views;
	private ImageView pagerImg;
	/**
	 * Holds the starting translation of the cursor image, set once in initeCursor so the cursor
	 * sits under the first tab.
	 */
	private Matrix matrix = new Matrix();
	private Bitmap cursor;
	/**
	 * Pixel width of the cursor bitmap; together with offSet it fixes the cursor's x position for
	 * each tab.
	 */
	private int bmWidth;
	/**
	 * Margin on each side of the cursor within one tab slot, so a slot is bmWidth + 2 * offSet
	 * pixels wide.
	 */
	private int offSet;
	/**
	 * Index (0 to 3) of the selected page; onPageSelected reads it as the animation start before
	 * overwriting it.
	 */
	private int currentItem;
	private Animation animation;
	
	private TextView all;
	private TextView promotion;
	private TextView message;
	private TextView activity;
	private TextView telBtn;
	private TextView gpsBtn;
	private TextView attentionBtn;
	
	private ImageView img;
	private TextView address;
	private TextView tel;
	private LinearLayout addressLayout;
	/**
	 * 0 means the shop is not followed, and any other value is treated as followed; it changes
	 * only when a request succeeds.
	 */
	private int status;
	private UserTitleView userTitleView;
	private String shopName;
	private String shopId;
	private String shopVid;
	/**
	 * Stays null until the detail response parses; initView, setView and the tel and map click
	 * handlers all dereference it.
	 */
	private	NearShopDetailsBean detailsBean;
	private AsyncImageLoaderUtil imageLoaderUtil;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_nearby_shop_details);
		initData();
		requesHttp();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// onStart also runs right after onCreate, before the response has arrived, so allPager is
		// still null then; later starts, such as a return from another screen, refresh the first
		// page when it is the one showing.
		if(currentItem==0 && allPager != null) {
			allPager.onRefreshCarNum();
		}
	}
	
	@Override
	protected void initView() {
		pagerImg=(ImageView) findViewById(R.id.nearby_shop_pager_img);

		all=(TextView) findViewById(R.id.nearby_shop_all);
		all.setOnClickListener(onClickListener);
		promotion=(TextView) findViewById(R.id.nearby_shop_promotion);
		promotion.setOnClickListener(onClickListener);
		message=(TextView) findViewById(R.id.nearby_shop_message);
		message.setOnClickListener(onClickListener);
		activity=(TextView) findViewById(R.id.nearby_shop_activity);
		activity.setOnClickListener(onClickListener);
		img = (ImageView) findViewById(R.id.nearby_shop_img);
		address = (TextView) findViewById(R.id.nearby_shop_address);
		tel = (TextView) findViewById(R.id.nearby_shop_tel);
		attentionBtn = (TextView) findViewById(R.id.nearby_shop_btn_attention);
		attentionBtn.setOnClickListener(onClickListener);
		telBtn = (TextView) findViewById(R.id.nearby_shop_btn_tel);
		telBtn.setOnClickListener(onClickListener);
		gpsBtn = (TextView) findViewById(R.id.nearby_shop_btn_gps);
		gpsBtn.setOnClickListener(onClickListener);
		// The map button stays hidden, so the address row is the visible way to open directions.
		gpsBtn.setVisibility(View.GONE);
		addressLayout = (LinearLayout) findViewById(R.id.nearby_shop_address_layout);
		addressLayout.setOnClickListener(onClickListener);
		imageLoaderUtil = new AsyncImageLoaderUtil(this);
		userTitleView = (UserTitleView) findViewById(R.id.user_title);
		userTitleView.setTitle(shopName);
		
		//初始化viewpager
		allPager = new NearbyShopDetailsAllPager(this,""+detailsBean.shopId);
		// The promotion and message pages take the shopId extra, while the all and activity pages
		// take ids from the parsed detailsBean.
		promptionPager = new NearbyShopDetailsPromotionPager(this,shopId);
		messagePager = new NearbyShopDetailsMessagePager(this,shopId);
		activityPager = new NearbyShopDetailsActivityPager(this,""+detailsBean.shopId,""+detailsBean.companyId);
		viewPager = (ViewPager) findViewById(R.id.nearby_shop_viewPager);
		views = new ArrayList<View>();
		// The order of adding fixes the page indices 0 to 3 that setPagerText, pagerRequest and
		// the tab click handler rely on.
		views.add(allPager.getView());
		views.add(promptionPager.getView());
		views.add(messagePager.getView());
		views.add(activityPager.getView());
		viewPageAdapter = new ViewPageAdapter(this,views);
		viewPager.setAdapter(viewPageAdapter);
		viewPager.setCurrentItem(0);
		// The listener is attached only afterwards, so the first tab is colored directly instead
		// of through onPageSelected.
		setPagerText(0);
		viewPager.setOnPageChangeListener(onPageChangeListener);
	}
	
	/**
	 * Page 0 gets no call here; pages 1 to 3 call setViewPager every time they are selected, so
	 * returning to a page calls it again.
	 */
	private void pagerRequest(int positon) {
		switch (positon) {
		case 0:
			break;
		case 1:
			promptionPager.setViewPager();
			break;
		case 2:
			messagePager.setViewPager();
			break;
		case 3:
			activityPager.setViewPager();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Colors the selected tab red and the other three black; an index outside 0 to 3 leaves all
	 * colors unchanged.
	 */
	private void setPagerText(int position) {
		switch (position) {
		case 0:
			all.setTextColor(getResources().getColor(R.color.red));
			promotion.setTextColor(getResources().getColor(R.color.black));
			message.setTextColor(getResources().getColor(R.color.black));
			activity.setTextColor(getResources().getColor(R.color.black));
			break;
		case 1:
			all.setTextColor(getResources().getColor(R.color.black));
			promotion.setTextColor(getResources().getColor(R.color.red));
			message.setTextColor(getResources().getColor(R.color.black));
			activity.setTextColor(getResources().getColor(R.color.black));
			break;
		case 2:
			all.setTextColor(getResources().getColor(R.color.black));
			promotion.setTextColor(getResources().getColor(R.color.black));
			message.setTextColor(getResources().getColor(R.color.red));
			activity.setTextColor(getResources().getColor(R.color.black));
			break;
		case 3:
			all.setTextColor(getResources().getColor(R.color.black));
			promotion.setTextColor(getResources().getColor(R.color.black));
			message.setTextColor(getResources().getColor(R.color.black));
			activity.setTextColor(getResources().getColor(R.color.red));
			break;
		default:
			break;
		}
	}

	@Override
	protected void initEvent() {
	}

	@Override
	protected void initData() {
		shopName=getIntent().getStringExtra("shopName");
		shopId=getIntent().getStringExtra("shopId");
		shopVid=getIntent().getStringExtra("shopVid");
	}

	private View.OnClickListener onClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.nearby_shop_all:
				viewPager.setCurrentItem(0);
				break;
			case R.id.nearby_shop_promotion:
				viewPager.setCurrentItem(1);
				break;
			case R.id.nearby_shop_message:
				viewPager.setCurrentItem(2);
				break;
			case R.id.nearby_shop_activity:
				viewPager.setCurrentItem(3);
				break;
			case R.id.nearby_shop_btn_attention:
				// A user counts as logged in when the cached username is non-null, non-empty and
				// not the literal "username"; otherwise a toast says following needs a login.
				if(cache.getUsername(NearbyShopDetailsActivity.this)!=null && 
					!cache.getUsername(NearbyShopDetailsActivity.this).equals("") && 
						!cache.getUsername(NearbyShopDetailsActivity.this).equals("username")){
					if(status == 0){
						AttentionShop();
					} else {
						CancelAttentionShop();
					}
				} else {
					Toast.makeText(NearbyShopDetailsActivity.this, "您还没有登录，无法关注商店!", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.nearby_shop_btn_tel:
				// ACTION_DIAL only opens the dialer with the number filled in and places no call.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+detailsBean.phone));
				startActivity(intent);
				break;
			case R.id.nearby_shop_btn_gps:
				try {
					// Builds an intent URI for driving directions in the Baidu Map app, from the
					// cached latitude and longitude to the shop's trimmed address; a
					// URISyntaxException from parsing is only printed.
					Intent intents = Intent
							.getIntent("intent://map/direction?origin=latlng:"
									+ cache.getLat(mContext)
									+ ","
									+ cache.getLng(mContext)
									+ "|name:我家&destination="
									+ detailsBean.address
											.trim()
									+ "&mode=driving&region=null&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
					// The install check comes first because the intent names the package, and
					// without the app startActivity would have no activity to launch.
					if (isInstallByread("com.baidu.BaiduMap")) {
						startActivity(intents);
						Log.e("GasStation", "百度地图客户端已经安装");
					} else {
						Toast.makeText(NearbyShopDetailsActivity.this,
								"您没有安装百度地图客户端！", Toast.LENGTH_SHORT).show();
						Log.e("GasStation", "没有安装百度地图客户端");
					}
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
				break;
			// Does the same as the map button branch, which is hidden, so this row is the path
			// users actually take.
			case R.id.nearby_shop_address_layout:
				try {
					Intent intents = Intent
							.getIntent("intent://map/direction?origin=latlng:"
									+ cache.getLat(mContext)
									+ ","
									+ cache.getLng(mContext)
									+ "|name:我家&destination="
									+ detailsBean.address
											.trim()
									+ "&mode=driving&region=null&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
					if (isInstallByread("com.baidu.BaiduMap")) {
						startActivity(intents);
						Log.e("GasStation", "百度地图客户端已经安装");
					} else {
						Toast.makeText(NearbyShopDetailsActivity.this,
								"您没有安装百度地图客户端！", Toast.LENGTH_SHORT).show();
						Log.e("GasStation", "没有安装百度地图客户端");
					}
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Treats the app as installed when the package manager knows the package.
	 */
	private boolean isInstallByread(String packageName) {
		try {
			getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int arg0) {
			// Tab i's cursor x is i * (2 * offSet + bmWidth). For example, with a 1080 px screen
			// and a 100 px cursor, offSet is 85 and a slot is 270, so moving from 0 to 2 slides
			// from 0 to 540. The start uses currentItem before it is overwritten below.
			animation = new TranslateAnimation(2 * offSet * currentItem + bmWidth * currentItem,
					2 * offSet * arg0 + bmWidth * arg0, 0, 0);
			pagerRequest(arg0);
			currentItem = arg0;
			animation.setDuration(200);
			// Keeping the end position means the next animation's computed start matches where the
			// cursor visibly rests.
			animation.setFillAfter(true);
			pagerImg.startAnimation(animation);
			animation.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {

				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {

				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					// Reads currentItem when the animation ends, so after quick successive swipes
					// the latest page is the one colored.
					setPagerText(currentItem);
				}
			});
		}
	};

	@Override
	protected void requesHttp() {
		NearShopDetailsRequest request = new NearShopDetailsRequest(this);
		request.storeId = shopId;
		request.userId = cache.getMemberId(this);
		request.setHttpCmdCallback(new HttpCmdCallBack(){
			@Override
			public void onSuccess(Header[] headers, JSONObject response) {
				super.onSuccess(headers, response);
				try {
					detailsBean = gson.fromJson(response.getJSONObject("content").toString(), NearShopDetailsBean.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// If "content" is missing or fails to parse, nothing is built and the rest of the
				// callback is skipped.
				if (detailsBean == null) {
					return;
				}
				// initView must come first, because initeCursor uses pagerImg and setView uses
				// imageLoaderUtil and the labels that initView creates.
				initView();
				initeCursor();
				// Uses the same logged-in test as the follow button; a guest keeps status 0 and
				// the button keeps its layout text.
				if(cache.getUsername(NearbyShopDetailsActivity.this)!=null && 
					!cache.getUsername(NearbyShopDetailsActivity.this).equals("") && 
						!cache.getUsername(NearbyShopDetailsActivity.this).equals("username")){
					CheckIsAttentionShop();
				}
				setView();
			}
			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
			}
		});
		request.startRequest();
	}

	/**
	 * On success, marks the shop as followed and switches the button to the unfollow label; on
	 * failure status stays as it was.
	 */
	private void AttentionShop() {
		AttentionShopRequest request = new AttentionShopRequest(this);
		request.memberId = cache.getMemberId(this);
		request.storeId = shopId;
		request.setHttpCmdCallback(new HttpCmdCallBack(){
			@Override
			public void onSuccess(Header[] headers, JSONObject response) {
				super.onSuccess(headers, response);
				status = 1;
				attentionBtn.setText("取消关注");
			}
			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
			}
		});
		request.startRequestWithoutAnimation();
	}
	
	/**
	 * Mirrors AttentionShop: on success status returns to 0 and the button shows the follow label
	 * again.
	 */
	private void CancelAttentionShop() {
		CancelAttentionShopRequest request = new CancelAttentionShopRequest(this);
		request.memberId = cache.getMemberId(this);
		request.storeId = shopId;
		request.setHttpCmdCallback(new HttpCmdCallBack(){
			@Override
			public void onSuccess(Header[] headers, JSONObject response) {
				super.onSuccess(headers, response);
				status = 0;
				attentionBtn.setText("关注");
			}
			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
			}
		});
		request.startRequestWithoutAnimation();
	}

	/**
	 * Reads content.status from the response and sets the button label to match; on a JSON error
	 * only a log line is written, and status keeps its previous value (0 on a fresh screen).
	 */
	private void CheckIsAttentionShop() {
		CheckIsAttentionShopRequest request = new CheckIsAttentionShopRequest(this);
		request.memberId = cache.getMemberId(this);
		request.storeId = shopId;
		request.setHttpCmdCallback(new HttpCmdCallBack(){
			@Override
			public void onSuccess(Header[] headers, JSONObject response) {
				super.onSuccess(headers, response);
				try {
					status = response.getJSONObject("content").getInt("status");
					if(status == 0) {
						attentionBtn.setText("关注");
					} else {
						attentionBtn.setText("取消关注");
					}
				} catch (JSONException e) {
					Loger.e("", "解析错误");
				}
			}
			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
			}
		});
		request.startRequestWithoutAnimation();
	}
	
	/**
	 * The logo loads asynchronously into img, while the phone and address labels are set at once
	 * with fixed prefixes.
	 */
	private void setView(){
		imageLoaderUtil.SetAsyncImage(detailsBean.logo, img);
		tel.setText("电话: " + detailsBean.phone);
		address.setText("地址: " + detailsBean.address);
	}
	/**
	 * Splits the screen into four slots. offSet = (screen width - 4 * bmWidth) / 8 gives each slot
	 * equal margins on both sides, and translating by offSet centers the cursor under tab 0.
	 * currentItem is reset to 0 to match the pager's first page.
	 */
	private void initeCursor(){
		cursor = BitmapFactory.decodeResource(getResources(), R.drawable.pager_stroll_img);
		bmWidth = cursor.getWidth();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		offSet = (dm.widthPixels - bmWidth * 4) / 8;
		matrix.setTranslate(offSet, 0);
		pagerImg.setImageMatrix(matrix);
		currentItem = 0;
	}
}
