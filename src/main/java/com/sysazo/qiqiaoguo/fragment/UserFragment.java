/*
 * Drives the user-centre tab, which shows either a logged-out placeholder or the logged-in user's
 * name, avatar, coupon count, card-bind status and per-status order badges, and routes each tap to
 * a login screen or a feature screen. Login is judged from the cached username, and `mHandler`
 * message 1 is the single refresh path: it starts the coupon/card request, the user-info request
 * and the header update. `onStart` and `onRefresh` send that message. `onActivityResult` also
 * sends it for the profile-edit result, and the other results are applied straight to the views.
 * Static flags on `SettingActivity` (`isExit`, `isPhoto`, `isName`) carry changes made on the
 * settings screen back here, and `onStart` consumes each flag by clearing it.
 */
package com.sysazo.qiqiaoguo.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.activity.ModifiedDataActivity;
import com.sysazo.qiqiaoguo.activity.NotifyListActivity;
import com.sysazo.qiqiaoguo.activity.PrivilegeCardActivity;
import com.sysazo.qiqiaoguo.activity.SettingActivity;
import com.sysazo.qiqiaoguo.activity.SignInActivity;
import com.sysazo.qiqiaoguo.activity.UnPrivilegeCardActivity;
import com.sysazo.qiqiaoguo.activity.UserAttentionShopActivity;
import com.sysazo.qiqiaoguo.activity.UserFavoriteNewActivity;
import com.sysazo.qiqiaoguo.activity.UserLoginActivity;
import com.sysazo.qiqiaoguo.activity.UserMyActivityActivity;
import com.sysazo.qiqiaoguo.activity.UserOrderInfoActivity;
import com.sysazo.qiqiaoguo.activity.UserRegisterActivity;
import com.sysazo.qiqiaoguo.activity.UserShippingAddressListActivity;
import com.sysazo.qiqiaoguo.activity.UserVoucherActivity;
import com.sysazo.qiqiaoguo.bean.GetUserCouponAndCardBindBean;
import com.sysazo.qiqiaoguo.bean.UserInfoBean;
import com.sysazo.qiqiaoguo.bean.UserLoginBean;
import com.sysazo.qiqiaoguo.bean.VipCardInfoBean;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.request.GetUserCouponAndCardBindRequest;
import com.sysazo.qiqiaoguo.request.GetUserInfoRequest;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;
import com.sysazo.qiqiaoguo.view.CircleImageView;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class UserFragment extends GeneralFragment implements View.OnClickListener {

	/**
	 * Set from the hosting activity in `onCreateView` and replaced by the context passed to
	 * `onRefresh`; every request, cache read and intent in this class uses it.
	 */
	private Context context;
	private Bundle b;

	private TextView cashnumTview;
	private FrameLayout loginImgView;
	private FrameLayout registerImgView;
	private LinearLayout activityLayout;

	private LinearLayout myorderLayout;
	private LinearLayout centerToBePayLayout;
	private LinearLayout centerToBeShippedLayout;
	private LinearLayout toBeReceivedLayout;
	private LinearLayout commentLayout;
	private LinearLayout refundLayout;
	private LinearLayout mycardLayout;
	private LinearLayout couponLayout;
	private LinearLayout cashLayout;
	private LinearLayout nationalcard;

	private TextView couponNumTview;
	private TextView nationalcardTview1;

	private LinearLayout signinLayout;
	private LinearLayout collectionGoodsLayout;
	private LinearLayout attentionShopLayout;
	private LinearLayout commonAddressLayout;
	private LinearLayout settingLayout;

	private CircleImageView portraitImgView;
	private TextView nameTview;// 用户名
	private String jsonStr;
	private String name;

	/**
	 * Request codes for `startActivityForResult`; `onActivityResult` tells returning screens apart
	 * by these values, so each must stay distinct from the others.
	 */
	private final int INTENT_MODIFIEDDATE = 67;/* 修改信息 */
	private final int INTENT_SET = 17;/* 设置 */
	private static final int RESULT_LOGIN = 0;
	private static final int RESULT_REGISTER = 1;
	private static final int RESULT_HEADURL = 4;
	private static final int CHANGE_NAME = 5;
	private static final int LOG_OUT = 6;
	
	private TextView orderPayNum;
	private TextView orderShippingNum;
	private TextView orderReceiveNum;
	private TextView orderCommentNum;
	private TextView orderAftersaleNum;

	/**
	 * Gates almost every tap in `onClick`: false sends the user to `UserLoginActivity` with
	 * `RESULT_LOGIN`. It is set true only on the paths that send `mHandler` message 1, and false
	 * on each logged-out reset.
	 */
	public Boolean loginFlag = false;
	private AsyncImageLoaderUtil imageLoaderUtil = null;

	private UserLoginBean bean = new UserLoginBean();
	private UserInfoBean infobean = new UserInfoBean();

	private GetUserCouponAndCardBindBean couponBean = new GetUserCouponAndCardBindBean();

	protected final Gson gson = new Gson();
	protected final SharePreferencesCache cache = new SharePreferencesCache();

	private VipCardInfoBean cardInfobean = new VipCardInfoBean();

	public static int ISREFRESH;
	/* 1、已绑定全国通用卡 0、未绑定 */
	private int vip;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_qqg_user, container,
				false);
		context = getActivity();
		initView(view);
		return view;
	}

	/**
	 * False until the first `onPause`, so the `onStart` that follows view creation skips the cache
	 * re-check; `onRefresh` sets it back to false.
	 */
	private boolean isOnStart = false;

	@Override
	public void onStart() {
		super.onStart();
		Loger.i("", "onStart");
		// Settings reported a logout: reset every header view to the logged-out state, force `vip`
		// to 0 so the card tap opens the unbound screen, and clear the flag so the reset runs
		// once.
		if (SettingActivity.isExit) {
			Loger.e("", "onStart--exit");
			nameTview.setText("我的");
			portraitImgView.setImageResource(R.drawable.personal_center_head_not_logged_in);
			loginImgView.setVisibility(View.VISIBLE);
			registerImgView.setVisibility(View.VISIBLE);

			cashnumTview.setText("0");
			couponNumTview.setText("0");

			vip = 0;
			nationalcardTview1.setText("未绑定");
			nationalcardTview1.setTextColor(context.getResources().getColor(R.color.red));
			loginFlag = false;
			SettingActivity.isExit = false;
			
			orderPayNum.setVisibility(View.GONE);
			orderShippingNum.setVisibility(View.GONE);
			orderReceiveNum.setVisibility(View.GONE);
			orderCommentNum.setVisibility(View.GONE);
			orderAftersaleNum.setVisibility(View.GONE);
		}

		// The avatar URL comes from `jsonStr`, which `onActivityResult` stores from the settings
		// or register result; clearing the flag first means a later `onStart` will not redisplay
		// it.
		if (SettingActivity.isPhoto) {
			SettingActivity.isPhoto = false;
			imageLoaderUtil.getImageLoader().displayImage(jsonStr,portraitImgView);
			imageLoaderUtil.init(R.drawable.loading_xiangqing_2x);
		}

		// Applies the name stored from the settings result by `onActivityResult`, then consumes
		// the flag.
		if (SettingActivity.isName) {
			SettingActivity.isName = false;
			nameTview.setText(name);
		}
		
		// Runs only when returning after a pause. A non-empty cached username triggers the full
		// refresh; null or "" resets the same views as the logout branch above, without touching
		// the `isExit` flag.
		if(isOnStart){
			if (cache.getUsername(context) != null
					&& !cache.getUsername(context).equals("")){
				loginFlag = true;
				mHandler.sendEmptyMessage(1);
			}else {
				nameTview.setText("我的");
				portraitImgView.setImageResource(R.drawable.personal_center_head_not_logged_in);
				loginImgView.setVisibility(View.VISIBLE);
				registerImgView.setVisibility(View.VISIBLE);

				cashnumTview.setText("0");
				couponNumTview.setText("0");

				vip = 0;
				nationalcardTview1.setText("未绑定");
				nationalcardTview1.setTextColor(context.getResources().getColor(R.color.red));
				loginFlag = false;
				
				orderPayNum.setVisibility(View.GONE);
				orderShippingNum.setVisibility(View.GONE);
				orderReceiveNum.setVisibility(View.GONE);
				orderCommentNum.setVisibility(View.GONE);
				orderAftersaleNum.setVisibility(View.GONE);
				Loger.e("getUsername", String.valueOf(cache.getUsername(context)));
			}
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		Loger.i("", "onPause");
		// Marks that the fragment has been paused at least once, so the next `onStart` re-reads
		// the login state from the cache.
		isOnStart = true;
	}
	
	/**
	 * Lets the host force a refresh from outside the lifecycle. Resetting `isOnStart` keeps the
	 * next `onStart` from repeating the cache check. Unlike `onStart`, nothing is reset here when
	 * the cached username is empty.
	 */
	public void onRefresh(Context context) {
		isOnStart = false;
		this.context = context;
		if (cache.getUsername(context) != null
				&& !cache.getUsername(context).equals("")){
			loginFlag = true;
			mHandler.sendEmptyMessage(1);
		}
	}
	
	/**
	 * Created with the no-argument constructor, so it is bound to the looper of the thread that
	 * builds the fragment, and the three refresh steps run there. Only `what == 1` is acted on;
	 * any other message is ignored.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Both network calls only start here. `setLoginView2` updates the name right away from
			// the cache, without waiting for either response.
			if(msg.what == 1){
				Loger.e("", "mHandler");
				getUserCouponAndCardBindRequest();
				requesHttp2();
				setLoginView2();
			}
		};
	};
	
	/**
	 * Asks the server for the member's coupon and card-bind data using the cached member id. The
	 * callback sets the card-bind label and the `vip` value that decides which card screen
	 * `onClick` opens.
	 */
	private void getUserCouponAndCardBindRequest() {
		GetUserCouponAndCardBindRequest request = new GetUserCouponAndCardBindRequest(
				context);
		request.userId = cache.getMemberId(context);
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			// 请求服务器成功返回数据时回调此方法
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				try {
					// If parsing throws, the assignment never happens and `couponBean` keeps its
					// previous value, so the status check below reads stale data (a fresh empty
					// bean on first use).
					couponBean = gson.fromJson(jsonObject.getJSONObject("content").toString(), GetUserCouponAndCardBindBean.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Loger.e("", "jsonObject.toString()-"+jsonObject.toString());
				// Only "1" and "0" change anything: "1" sets the green bound text and `vip` = 1,
				// "0" sets the red unbound text and `vip` = 0. Any other value leaves the label
				// and `vip` as they were.
				if (couponBean.cardIsBind.equals("1")) {
					nationalcardTview1.setText("已绑定");
					nationalcardTview1.setTextColor(context.getResources().getColor(R.color.green));
					vip = 1;
				} else if (couponBean.cardIsBind.equals("0")) {
					nationalcardTview1.setText("未绑定");
					nationalcardTview1.setTextColor((context.getResources().getColor(R.color.red)));
					vip = 0;
				}
				Loger.e("", "vip---"+vip);
			}

			// 请求服务器失败
			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
			}
		});
		// 发送请求
		request.startRequestWithoutAnimation();
	}

	/**
	 * Looks up every header, shortcut and order-badge view and registers this fragment as the
	 * click listener for each tappable one. It must run before any lifecycle callback or handler
	 * message touches these fields.
	 */
	private void initView(View view) {
		// Built here because both `onStart` and the user-info callbacks call its image loader to
		// show the avatar.
		imageLoaderUtil = new AsyncImageLoaderUtil(context);
		cashnumTview = (TextView) view.findViewById(R.id.cashnumTview);
		loginImgView = (FrameLayout) view.findViewById(R.id.loginImgView);
		loginImgView.setVisibility(View.VISIBLE);
		loginImgView.setOnClickListener(this);
		registerImgView = (FrameLayout) view.findViewById(R.id.registerImgView);
		registerImgView.setVisibility(View.VISIBLE);
		registerImgView.setOnClickListener(this);

		settingLayout = (LinearLayout) view.findViewById(R.id.settingLayout);
		settingLayout.setOnClickListener(this);
		commonAddressLayout = (LinearLayout) view.findViewById(R.id.commonAddressLayout);
		commonAddressLayout.setOnClickListener(this);
		collectionGoodsLayout = (LinearLayout) view.findViewById(R.id.collectionGoodsLayout);
		collectionGoodsLayout.setOnClickListener(this);
		attentionShopLayout = (LinearLayout) view.findViewById(R.id.attentionShopLayout);
		attentionShopLayout.setOnClickListener(this);

		cashLayout = (LinearLayout) view.findViewById(R.id.cashLayout);
		cashLayout.setOnClickListener(this);
		couponLayout = (LinearLayout) view.findViewById(R.id.couponLayout);
		couponLayout.setOnClickListener(this);
		nationalcard = (LinearLayout) view.findViewById(R.id.nationalcard);
		nationalcard.setOnClickListener(this);

		myorderLayout = (LinearLayout) view.findViewById(R.id.myorderLayout);
		myorderLayout.setOnClickListener(this);
		mycardLayout = (LinearLayout) view.findViewById(R.id.mycardLayout);
		mycardLayout.setOnClickListener(this);
		// 用户中心订单状态栏
		centerToBePayLayout = (LinearLayout) view
				.findViewById(R.id.centerToBePayLayout);
		centerToBePayLayout.setOnClickListener(this);
		centerToBeShippedLayout = (LinearLayout) view
				.findViewById(R.id.centerToBeShippedLayout);
		centerToBeShippedLayout.setOnClickListener(this);
		refundLayout = (LinearLayout) view.findViewById(R.id.refundLayout);
		refundLayout.setOnClickListener(this);
		commentLayout = (LinearLayout) view.findViewById(R.id.commentLayout);
		commentLayout.setOnClickListener(this);
		toBeReceivedLayout = (LinearLayout) view
				.findViewById(R.id.toBeReceivedLayout);
		toBeReceivedLayout.setOnClickListener(this);

		couponNumTview = (TextView) view.findViewById(R.id.couponNumTview);
		nationalcardTview1 = (TextView) view
				.findViewById(R.id.nationalcardTview1);

		portraitImgView = (CircleImageView) view.findViewById(R.id.portraitImgView);// 头像
		portraitImgView.setOnClickListener(this);

		nameTview = (TextView) view.findViewById(R.id.nameTview);

		signinLayout = (LinearLayout) view.findViewById(R.id.signinLayout);
		signinLayout.setOnClickListener(this);
		activityLayout = (LinearLayout) view.findViewById(R.id.activityLayout);
		activityLayout.setOnClickListener(this);
		
		// Notification icon; it is not stored in a field because only its click is needed, and
		// `onClick` opens the notification list without any login check.
		view.findViewById(R.id.icon_imgview).setOnClickListener(this);

		orderPayNum = (TextView) view.findViewById(R.id.order_pay_num);
		orderShippingNum = (TextView) view.findViewById(R.id.order_shipping_num);
		orderReceiveNum = (TextView) view.findViewById(R.id.order_receive_num);
		orderCommentNum = (TextView) view.findViewById(R.id.order_comment_num);
		orderAftersaleNum = (TextView) view.findViewById(R.id.order_aftersale_num);
	}

	/**
	 * Dispatches on view id. Most entries first require `loginFlag` and otherwise open
	 * `UserLoginActivity` for `RESULT_LOGIN`. The login, register and notification entries skip
	 * the check.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.icon_imgview:
			Intent intent2 = new Intent();
			intent2.setClass(context,NotifyListActivity.class);
			startActivity(intent2);
			break;
		case R.id.portraitImgView:// 设置用户头像的监听器
			// A logged-in tap on the avatar opens profile editing with `INTENT_MODIFIEDDATE`, and
			// a non-null result makes `onActivityResult` run a full refresh.
			if (!loginFlag) {
				Intent intent1 = new Intent();
				intent1.setClass(context,UserLoginActivity.class);
				startActivityForResult(intent1, RESULT_LOGIN);
			} else{
				Intent intent1 = new Intent();
				intent1.setClass(context,ModifiedDataActivity.class);
				startActivityForResult(intent1, INTENT_MODIFIEDDATE);
			}
			break;
		case R.id.registerImgView:// 点击注册
			intent.setClass(context, UserRegisterActivity.class);
			startActivityForResult(intent, RESULT_REGISTER);
			break;
		case R.id.loginImgView:// 点击登陆按钮
			intent = new Intent();
			intent.setClass(context, UserLoginActivity.class);
			startActivityForResult(intent, RESULT_LOGIN);
			break;
		case R.id.myorderLayout:// 点击我的订单
			if (!loginFlag) {
				Intent intent1 = new Intent();
				intent1.setClass(context,UserLoginActivity.class);
				startActivityForResult(intent1, RESULT_LOGIN);
			} else{
				Intent intent1 = new Intent();
				intent1.setClass(context,UserOrderInfoActivity.class);
				startActivity(intent1);
			}
			break;
		case R.id.centerToBePayLayout:// 点击待付款按钮
			if (!loginFlag) {
				Intent intent1 = new Intent();
				intent1.setClass(context,UserLoginActivity.class);
				startActivityForResult(intent1, RESULT_LOGIN);
			} else {
				Intent intent1 = new Intent(context, UserOrderInfoActivity.class);
				// The five order-status tiles all open `UserOrderInfoActivity` and differ only in
				// the `orderType` extra: 1 to-be-paid, 2 to-be-shipped, 3 to-be-received, 4
				// to-be-reviewed, 5 refund/after-sale.
				intent1.putExtra("orderType", 1);
				startActivity(intent1);
			}
			break;
		case R.id.centerToBeShippedLayout:// 点击待发货按钮
			if (!loginFlag) {
				Intent intent1 = new Intent();
				intent1.setClass(context,UserLoginActivity.class);
				startActivityForResult(intent1, RESULT_LOGIN);
			} else {
				Intent intent1 = new Intent(context, UserOrderInfoActivity.class);
				intent1.putExtra("orderType", 2);
				startActivity(intent1);
			}
			break;
		case R.id.toBeReceivedLayout:// 点击待收货按钮
			if (!loginFlag) {
				Intent intent1 = new Intent();
				intent1.setClass(context,UserLoginActivity.class);
				startActivityForResult(intent1, RESULT_LOGIN);
			} else {
				Intent intent1 = new Intent(context, UserOrderInfoActivity.class);
				intent1.putExtra("orderType", 3);
				startActivity(intent1);
			}
			break;
		case R.id.commentLayout:// 点击待评价按钮
			if (!loginFlag) {
				Intent intent1 = new Intent();
				intent1.setClass(context,UserLoginActivity.class);
				startActivityForResult(intent1, RESULT_LOGIN);
			} else {
				Intent intent1 = new Intent(context, UserOrderInfoActivity.class);
				intent1.putExtra("orderType", 4);
				startActivity(intent1);
			}
			break;
		case R.id.refundLayout:// 点击退款/售后按钮
			if (!loginFlag) {
				Intent intent1 = new Intent();
				intent1.setClass(context,UserLoginActivity.class);
				startActivityForResult(intent1, RESULT_LOGIN);
			} else {
				Intent intent1 = new Intent(context, UserOrderInfoActivity.class);
				intent1.putExtra("orderType",5);
				startActivity(intent1);
			}
			break;
		case R.id.mycardLayout:// 点击我的卡券
			if (!loginFlag) {
				Intent intent1 = new Intent();
				intent1.setClass(context,UserLoginActivity.class);
				startActivityForResult(intent1, RESULT_LOGIN);
			}
			break;

		case R.id.couponLayout:
			if (!loginFlag) {
				Intent intent1 = new Intent();
				intent1.setClass(context,UserLoginActivity.class);
				startActivityForResult(intent1, RESULT_LOGIN);
			}
			break;
		case R.id.cashLayout:// 点击现金券
			if (!loginFlag) {
				Intent intent1 = new Intent();
				intent1.setClass(context,UserLoginActivity.class);
				startActivityForResult(intent1, RESULT_LOGIN);
			} else{
				Intent intent1 = new Intent();
				intent1.setClass(context,UserVoucherActivity.class);
				startActivity(intent1);
			}
			break;
		case R.id.nationalcard:// 点击全国通用卡
			// `vip` comes from the coupon/card response or a logout reset: 1 opens
			// `PrivilegeCardActivity`, 0 opens `UnPrivilegeCardActivity`, and any other value
			// opens nothing.
			if (!loginFlag) {
				Intent intent1 = new Intent();
				intent1.setClass(context,UserLoginActivity.class);
				startActivityForResult(intent1, RESULT_LOGIN);
			} else if (vip == 1){
				Intent intent1 = new Intent();
				intent1.setClass(context,PrivilegeCardActivity.class);
				startActivity(intent1);
			} else if (vip == 0){
				Intent intent1 = new Intent();
				intent1.setClass(context,UnPrivilegeCardActivity.class);
				startActivity(intent1);
			}
			break;
		case R.id.signinLayout:// 点击签到
			if (!loginFlag) {
				Intent intent1 = new Intent();
				intent1.setClass(context,UserLoginActivity.class);
				startActivityForResult(intent1, RESULT_LOGIN);
			} else{
				Intent intent1 = new Intent(context, SignInActivity.class);
				startActivity(intent1);
			}
			break;
		case R.id.collectionGoodsLayout:// 点击收藏商品
			if (!loginFlag) {
				Intent intent1 = new Intent();
				intent1.setClass(context,UserLoginActivity.class);
				startActivityForResult(intent1, RESULT_LOGIN);
			} else{
				Intent intent1 = new Intent();
				intent1.setClass(context,UserFavoriteNewActivity.class);
				startActivity(intent1);
			}
			break;
		case R.id.attentionShopLayout:// 点击关注商铺
			if (!loginFlag) {
				Intent intent1 = new Intent();
				intent1.setClass(context,UserLoginActivity.class);
				startActivityForResult(intent1, RESULT_LOGIN);
			} else{
				Intent intent1 = new Intent();
				intent1.setClass(context,UserAttentionShopActivity.class);
				startActivity(intent1);
			}
			break;
		case R.id.commonAddressLayout:// 点击常用地址
			if (!loginFlag) {
				Intent intent1 = new Intent();
				intent1.setClass(context,UserLoginActivity.class);
				startActivityForResult(intent1, RESULT_LOGIN);
			} else{
				Intent intent1 = new Intent();
				intent1.setClass(context,UserShippingAddressListActivity.class);
				startActivity(intent1);
			}
			break;
		case R.id.activityLayout:// 点击我的活动
			if (!loginFlag) {
				Intent intent1 = new Intent();
				intent1.setClass(context,UserLoginActivity.class);
				startActivityForResult(intent1, RESULT_LOGIN);
			} else{
				Intent intent1 = new Intent();
				intent1.setClass(context,UserMyActivityActivity.class);
				startActivity(intent1);
			}
			break;
		case R.id.settingLayout:// 点击设置
			Loger.e("loginFlag", ""+loginFlag);
			if (!loginFlag) {
				Intent intent1 = new Intent();
				intent1.setClass(context,UserLoginActivity.class);
				startActivityForResult(intent1, RESULT_LOGIN);
			} else{
				Intent intent1 = new Intent();
				intent1.setClass(context,SettingActivity.class);
				// Started for a result so that `onActivityResult` can pick up the avatar URL and
				// name extras under `INTENT_SET`.
				startActivityForResult(intent1, INTENT_SET);
			}

			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// `RESULT_REGISTER` falls through to `RESULT_HEADURL`, so both read the "headStr"
			// extra as the avatar URL and display it immediately.
			case RESULT_REGISTER:
			case RESULT_HEADURL:
				// Keeps the URL in `jsonStr`, where `onStart` reuses it when
				// `SettingActivity.isPhoto` is set.
				jsonStr = data.getExtras().getString("headStr");
				imageLoaderUtil.getImageLoader().displayImage(jsonStr,portraitImgView);
				break;
			case CHANGE_NAME:
				name = data.getExtras().getString("name");
				nameTview.setText(name);
				break;
			// Mirrors the logout reset in `onStart`, except that `vip` and the card-bind label are
			// left unchanged here.
			case LOG_OUT:
				nameTview.setText("我的");
				portraitImgView.setImageResource(R.drawable.personal_center_head_not_logged_in);
				loginImgView.setVisibility(View.VISIBLE);
				registerImgView.setVisibility(View.VISIBLE);

				cashnumTview.setText("0");
				couponNumTview.setText("0");
				loginFlag = false;
				
				orderPayNum.setVisibility(View.GONE);
				orderShippingNum.setVisibility(View.GONE);
				orderReceiveNum.setVisibility(View.GONE);
				orderCommentNum.setVisibility(View.GONE);
				orderAftersaleNum.setVisibility(View.GONE);
				break;
			// Only stores the values; they reach the screen in `onStart` when `SettingActivity`
			// has raised `isPhoto` or `isName`.
			case INTENT_SET:
				jsonStr = data.getExtras().getString("headStr");
				name = data.getExtras().getString("name");
				break;
			// A returned intent is taken as proof that the profile changed, so the full refresh
			// runs and login is assumed.
			case INTENT_MODIFIEDDATE:
				if(data != null){
					loginFlag = true;
					mHandler.sendEmptyMessage(1);
				}
				break;
			}
		}
	}

	/**
	 * 获取用户信息并显示头像
	 */
	@SuppressWarnings("deprecation")
	protected void requesHttp() {
		// Builds the user-info request from the in-memory `bean` fields, not from the cache, and
		// on success shows only the avatar from `headimgurl`.
		GetUserInfoRequest request = new GetUserInfoRequest(context);
		request.uid = bean.info.uid;
		request.uname = bean.info.uname;
		request.sessionId = bean.sessionId;
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				if (jsonObject != null) {
					String jsonStr = jsonObject.toString();
					infobean = gson.fromJson(jsonStr, UserInfoBean.class);
					Loger.e("url", infobean.info.headimgurl);
					imageLoaderUtil.getImageLoader().displayImage(infobean.info.headimgurl, portraitImgView);
					imageLoaderUtil.init(R.drawable.loading_xiangqing_2x);
				}
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
			}
		});
		// 发送请求
		request.startRequestWithoutAnimation();
	}
	/**
	 * 获得用户信息
	 */
	@SuppressWarnings("deprecation")
	protected void requesHttp2() {
		GetUserInfoRequest request = new GetUserInfoRequest(context);
		// The server session travels as a cookie: the cached session id is appended after
		// "PHPSESSID=" together with the fixed language entry. The same id is also sent as the
		// `sessionId` field.
		request.setHeader("Cookie", "think_language=zh-CN;PHPSESSID=" + cache.getSessionId(context));
		request.uid = cache.getUid(context);
		request.uname = cache.getUname(context);
		request.sessionId = cache.getSessionId(context);
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				if (jsonObject != null) {
					String jsonStr = jsonObject.toString();
					infobean = gson.fromJson(jsonStr, UserInfoBean.class);
					// Each later read of `info` is guarded, so a body that parses without an
					// `info` object only re-initialises the image loader.
					if (infobean != null && infobean.info != null) {
						Loger.e("url", infobean.info.headimgurl);
					}
					imageLoaderUtil.init(R.drawable.loading_xiangqing_2x);
					// Avatar choice: a non-empty `headimgurl` wins, then a non-empty
					// `wechat_headimgurl`. For example, "" and "x" give "x", and both empty give
					// "", which is still passed to the loader.
					String imgUrl = "";
					if(infobean != null && infobean.info != null){
						if(infobean.info.headimgurl != null && !infobean.info.headimgurl.isEmpty()){
							imgUrl = infobean.info.headimgurl;
						}else if(infobean.info.wechat_headimgurl != null && !infobean.info.wechat_headimgurl.isEmpty()){
							imgUrl = infobean.info.wechat_headimgurl;
						}
						imageLoaderUtil.getImageLoader().displayImage(imgUrl, portraitImgView);
						// An empty or null coupon count shows "0"; otherwise the count is shown
						// as-is.
						if (TextUtils.isEmpty(infobean.info.couponCount)) {
							cashnumTview.setText("0");
						} else {
							cashnumTview.setText(String.valueOf(infobean.info.couponCount));
						}
						
						// Each order badge shows only for a non-zero count: `order_pay` = 3 makes
						// the badge visible with "3", and 0 hides it. The same rule is repeated
						// for shipping, receiving, comment and after-sale.
						if(infobean.info.order_pay.intValue() != 0){
							orderPayNum.setVisibility(View.VISIBLE);
							orderPayNum.setText(""+infobean.info.order_pay);
						}else {
							orderPayNum.setVisibility(View.GONE);
						}
						
						if(infobean.info.order_shipping.intValue() != 0){
							orderShippingNum.setVisibility(View.VISIBLE);
							orderShippingNum.setText(""+infobean.info.order_shipping);
						}else {
							orderShippingNum.setVisibility(View.GONE);
						}
						
						if(infobean.info.order_receive.intValue() != 0){
							orderReceiveNum.setVisibility(View.VISIBLE);
							orderReceiveNum.setText(""+infobean.info.order_receive);
						}else {
							orderReceiveNum.setVisibility(View.GONE);
						}
						
						if(infobean.info.order_comment.intValue() != 0){
							orderCommentNum.setVisibility(View.VISIBLE);
							orderCommentNum.setText(""+infobean.info.order_comment);
						}else {
							orderCommentNum.setVisibility(View.GONE);
						}
						
						if(infobean.info.order_aftersale.intValue() != 0){
							orderAftersaleNum.setVisibility(View.VISIBLE);
							orderAftersaleNum.setText(""+infobean.info.order_aftersale);
						}else {
							orderAftersaleNum.setVisibility(View.GONE);
						}
					}
				}
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
								  Throwable error) {
				super.onFailure(headers, responseBody, error);
			}
		});
		// 发送请求
		request.startRequestWithoutAnimation();
	}

	/**
	 * 设置登陆成功之后的界面显示
	 */
	private void setLoginView() {
		// Hides the login and register buttons, then shows them again if no username is present in
		// `bean`. The check reads `username`, but the text shown is `uname`.
		loginImgView.setVisibility(View.GONE);
		registerImgView.setVisibility(View.GONE);
		if (bean != null && bean.info.username != null) {
			nameTview.setText(bean.info.uname);
		} else {
			nameTview.setText("我的");
			loginImgView.setVisibility(View.VISIBLE);
			registerImgView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Same header update as `setLoginView`, but driven by the cached name. A cached value equal to
	 * the literal "uname" counts as no name, so the header falls back to the default title and the
	 * login and register buttons reappear.
	 */
	private void setLoginView2() {
		loginImgView.setVisibility(View.GONE);
		registerImgView.setVisibility(View.GONE);
		if (!cache.getUname(context).equals("uname")) {
			nameTview.setText(cache.getUname(context));
		} else {
			nameTview.setText("我的");
			loginImgView.setVisibility(View.VISIBLE);
			registerImgView.setVisibility(View.VISIBLE);
		}
	}
}
