/*
 * Shows one of the member's coupons and keeps it current. onCreate reads the coupon id and use
 * status from the Intent, loads the coupon once with requesHttp, and starts a timer. Every five
 * seconds the timer posts message 1 to mHandler, which reloads the coupon through requesHttpNoAni
 * on the main thread. Each response is parsed into the shared bean field, and setView fills the
 * views and draws a QR code from the coupon's verify URL. Polling stops when a reload reports
 * status 2 or when the activity is destroyed, and a failed request closes the screen.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.WriterException;
import com.google.zxing.encoding.EncodingHandler;
import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.UserCouponBean;
import com.sysazo.qiqiaoguo.request.UserCouponRequest;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;
import com.sysazo.qiqiaoguo.view.UserTitleView;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONObject;

public class UserCouponDetailsActivity extends BaseActivity {
	/**
	 * Coupon record id from the "mcrId" extra, 0 when absent; it is sent as text with every
	 * request.
	 */
	private int mcrId;
	private UserTitleView userTitleView;
	private LinearLayout useLayout;
	private ImageView img;
	private TextView title;
	private TextView time;
	private ImageView twoImg;
	private TextView twoTime;
	private ImageView img2;
	private TextView businessName;
	private TextView businessAddress;
	private TextView businessTel;
	private TextView content;
	private TextView businessDetails;
	private UserCouponBean bean;
	/**
	 * Display status from the "useStatus" extra, default 0; setView shows the validity block for 0
	 * and the used block for 2.
	 */
	private int useStatus;
	private AsyncImageLoaderUtil imageLoaderUtil;
	private LinearLayout user_couponActivity_Message_LinearLayout;
	private LinearLayout timeLayout;
	/**
	 * Drives the polling; it is cancelled in onDestroy or once a reload reads the coupon as used.
	 */
	private Timer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user_coupon_details);

		initView();
		mcrId = getIntent().getIntExtra("mcrId", 0);
		useStatus = getIntent().getIntExtra("useStatus", 0);
		Loger.e("", "getIntent-mcrId-" + mcrId);
		requesHttp();
		imageLoaderUtil = new AsyncImageLoaderUtil(this);
		timer = new Timer();
		// poll the coupon state every 5 seconds until it is used
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				Loger.e("", "requesHttpNoAni");
				mHandler.sendEmptyMessage(1);
			}
		}, 0, 5000);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops further ticks, but a message already posted to mHandler can still run
		// one more reload.
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.user_couponActivity_Message_LinearLayout:
			toCouponActivity();
			break;
		}
	}

	/**
	 * Opens the store's detail screen from the parsed bean, so it assumes a coupon response has
	 * already arrived; the numeric store id is passed as a string.
	 */
	private void toCouponActivity() {
		Intent intent = new Intent(this, NearbyShopDetailsActivity.class);
		intent.putExtra("shopId", bean.store.id + "");
		intent.putExtra("shopName", bean.store.name);
		startActivity(intent);
	}

	@Override
	protected void initView() {
		img = (ImageView) findViewById(R.id.iv_coupon_details_img1);
		title = (TextView) findViewById(R.id.tv_coupon_details_title);
		time = (TextView) findViewById(R.id.tv_coupon_details_time);
		twoImg = (ImageView) findViewById(R.id.iv_coupon_details_two_img);
		twoTime = (TextView) findViewById(R.id.tv_coupon_details_two_time);
		img2 = (ImageView) findViewById(R.id.iv_coupon_details_img2);
		businessName = (TextView) findViewById(R.id.tv_coupon_details_business_name);
		businessAddress = (TextView) findViewById(R.id.tv_coupon_details_business_address);
		businessTel = (TextView) findViewById(R.id.tv_coupon_details_business_tel);
		content = (TextView) findViewById(R.id.tv_coupon_details_content);
		businessDetails = (TextView) findViewById(R.id.tv_coupon_details_business_details);
		user_couponActivity_Message_LinearLayout = (LinearLayout) findViewById(R.id.user_couponActivity_Message_LinearLayout);
		user_couponActivity_Message_LinearLayout.setOnClickListener(this);

		userTitleView = (UserTitleView) findViewById(R.id.user_title);
		userTitleView.setTitle("优惠卷详情");
		useLayout = (LinearLayout) findViewById(R.id.user_coupon_details_use);
		timeLayout = (LinearLayout) findViewById(R.id.user_coupon_details_time_out);
	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void requesHttp() {
		// The first load uses the normal start with its loading animation, and a failure here
		// finishes the activity.
		UserCouponRequest request = new UserCouponRequest(this);
		request.mcrId = mcrId + "";
		request.memberId = cache.getMemberId(this);
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				try {
					// If parsing fails, bean keeps its previous value and setView still runs; with
					// no earlier value (the first load) the screen closes instead.
					bean = gson.fromJson(jsonObject.getJSONObject("content")
							.toString(), UserCouponBean.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (bean == null) {
					Toast.makeText(UserCouponDetailsActivity.this, "网络异常！请重试！",
							Toast.LENGTH_SHORT).show();
					finish();
					return;
				}
				setView();
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
				Toast.makeText(UserCouponDetailsActivity.this, "网络异常！请重试！",
						Toast.LENGTH_SHORT).show();
				finish();
			}
		});
		request.startRequest();
	}

	private void setView() {
		// Any status other than 0 or 2 leaves both blocks as the layout defines them.
		if (useStatus == 0) {
			timeLayout.setVisibility(View.VISIBLE);
		} else if(useStatus == 2){
			useLayout.setVisibility(View.VISIBLE);
		}
		imageLoaderUtil.SetAsyncImage(bean.coupon.popImgUrl, img);
		title.setText(bean.coupon.title);
		time.setText(bean.coupon.validityTime);
		twoTime.setText(bean.coupon.validityTime);
		imageLoaderUtil.SetAsyncImage(bean.store.logo, img2);
		businessName.setText(bean.store.name);
		businessAddress.setText(bean.store.address);
		businessTel.setText("TEL:" + bean.store.phone);
		content.setText(bean.coupon.content);
		try {
			Loger.e("", "bean.coupon.verifyUrl--"+bean.coupon.verifyUrl);
			// Encodes the verify URL as a 700-pixel QR bitmap; on a WriterException the QR image
			// stays as it was and only a log line is written.
			Bitmap bitmap = EncodingHandler.createQRCode(bean.coupon.verifyUrl, 700);
			twoImg.setImageBitmap(bitmap);
		} catch (WriterException e) {
			Loger.e("", "二维码生成异常");
		}
	}
	
	/**
	 * Background reload used by the polling. It re-parses the coupon but does not call setView, so
	 * only the used block can change.
	 */
	private void requesHttpNoAni() {
		UserCouponRequest request = new UserCouponRequest(this);
		request.mcrId = mcrId + "";
		request.memberId = cache.getMemberId(this);
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				try {
					bean = gson.fromJson(jsonObject.getJSONObject("content")
							.toString(), UserCouponBean.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Status 2 marks the coupon as used: the used block appears and the timer is
				// cancelled, which ends the polling. A failed parse keeps the previous bean, so
				// its old status is checked again.
				if(bean != null && bean.coupon != null && bean.coupon.status == 2){
					useLayout.setVisibility(View.VISIBLE);
					timer.cancel();
				}
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
				Toast.makeText(UserCouponDetailsActivity.this, "网络异常！请重试！",
						Toast.LENGTH_SHORT).show();
				// A single failed poll closes the screen.
				finish();
			}
		});
		request.startRequestWithoutAnimation();
	}
	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there
	 * even though the TimerTask posts from the timer's own thread. Message 1 is the only message
	 * it acts on.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				requesHttpNoAni();
			}
		};
	};
	

}
