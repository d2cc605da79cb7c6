/*
 * Shows one coupon's details and lets a logged-in user claim it. initData reads the "couponId"
 * extra, then requesHttp fetches the coupon and its store. The reply's "content" object is parsed
 * with gson into bean, and setView fills the views and styles the claim button from coupon.status.
 * When status is 1, tapping the button either asks a logged-out user to log in or sends a
 * DiscoverGetCouponRequest. A successful claim reruns requesHttp, so counts and status are
 * redrawn. Tapping the store row opens NearbyShopDetailsActivity once bean has loaded.
 */
package com.sysazo.qiqiaoguo.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.DiscoverCouponDetailsBean;
import com.sysazo.qiqiaoguo.request.DiscoverCouponDetailsRequest;
import com.sysazo.qiqiaoguo.request.DiscoverGetCouponRequest;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;
import com.sysazo.qiqiaoguo.view.UserTitleView;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 优惠券详情
 * 
 */
public class DiscoverCouponDetailsActivity extends BaseActivity {
	
	private UserTitleView userTitleView;
	private RelativeLayout relativeLayout;
	private ImageView img, businessImg;
	private TextView title, num, toTime, time, introduce, businessTitle, businessTel, businessAddress;
	public TextView useState;// 抢优惠券
	private AsyncImageLoaderUtil imageLoaderUtil;
	private String couponId;

	/**
	 * Stays null until the first details response parses, and keeps its last value if a later
	 * parse fails.
	 */
	private DiscoverCouponDetailsBean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.activity_discover_coupon_details);
		// The order matters: views must exist before setView runs, and couponId must be read
		// before the request uses it.
		initView();
		initData();
		requesHttp();
	}

	@Override
	protected void initView() {
		img = (ImageView) findViewById(R.id.discover_coupon_details_img);
		businessImg = (ImageView) findViewById(R.id.discover_coupon_details_business_img);
		title = (TextView) findViewById(R.id.discover_coupon_details_title);
		num = (TextView) findViewById(R.id.discover_coupon_details_num);
		toTime = (TextView) findViewById(R.id.discover_coupon_details_to_time);
		time = (TextView) findViewById(R.id.discover_coupon_details_time);
		introduce = (TextView) findViewById(R.id.discover_coupon_details_introduce);
		businessTitle = (TextView) findViewById(R.id.discover_coupon_details_business_title);
		businessTel = (TextView) findViewById(R.id.discover_coupon_details_business_tel);
		businessAddress = (TextView) findViewById(R.id.real_address);
		useState = (TextView) findViewById(R.id.iv_discover_coupon_use_state);
		imageLoaderUtil = new AsyncImageLoaderUtil(this);
		userTitleView = (UserTitleView) findViewById(R.id.user_title);
		userTitleView.setTitle("优惠券详情");
		relativeLayout = (RelativeLayout) findViewById(R.id.rl_go_shop);
		relativeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The row is clickable before the details response arrives, so the click is
				// ignored until bean and its store are loaded.
				if (bean!=null&&bean.store!=null) {
					Intent intent = new Intent(mContext, NearbyShopDetailsActivity.class);
					intent.putExtra("shopName", bean.store.name);
					// The ids are concatenated with "" so they travel as String extras.
					intent.putExtra("shopId", bean.store.id+"");
					intent.putExtra("shopVid", bean.store.shopId+"");
					startActivity(intent);
				}
			}
		});
	}

	private void setView() {
		// setView needs both bean.coupon and bean.store to be non-null.
		imageLoaderUtil.SetAsyncImage(bean.coupon.oriImgUrl, img);
		imageLoaderUtil.SetAsyncImage(bean.store.logo, businessImg);
		title.setText(bean.coupon.title);
		num.setText("共" + bean.coupon.totalCount + "张" + "    剩余" + bean.coupon.restCount + "张");
		toTime.setText("抢券日期: 至" + bean.coupon.showCloseTime);
		time.setText(bean.coupon.validityTime);
		introduce.setText(bean.coupon.content);
		businessTitle.setText(bean.store.name);
		businessTel.setText("TEL:" + bean.store.phone);
		businessAddress.setText("地址:" + bean.store.address);
		Loger.e("", "coupons.status--" + bean.coupon.status);
		// Status 1 gives a red "grab one" button with the click listener. Status 0 (expired), 2
		// (already grabbed) and 3 (sold out) give a grey button. Any other value leaves the button
		// as it was.
		if (bean.coupon.status == 1) {
			useState.setBackgroundResource(R.drawable.button_find_coupon_red);
			useState.setText("抢一张");
			useState.setOnClickListener(onClickListener);
		} else if (bean.coupon.status == 0) {
			useState.setBackgroundResource(R.drawable.button_find_coupon_grey);
			useState.setText("已过期");
		} else if (bean.coupon.status == 2) {
			useState.setBackgroundResource(R.drawable.button_find_coupon_grey);
			useState.setText("抢过了");
		} else if (bean.coupon.status == 3) {
			useState.setBackgroundResource(R.drawable.button_find_coupon_grey);
			useState.setText("抢完了");
		}
	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void initData() {
		couponId = getIntent().getStringExtra("couponId");
		Loger.e("", "getIntent()-couponId" + couponId);
	}

	@Override
	protected void requesHttp() {
		DiscoverCouponDetailsRequest request = new DiscoverCouponDetailsRequest(this);
		request.memberId = cache.getMemberId(this);
		request.couponId = couponId;
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				Loger.e("", "toString--" + jsonObject.toString());
				try {
					// If parsing throws, the assignment is skipped, so on first load bean stays
					// null and setView is not called.
					bean = gson.fromJson(jsonObject.getJSONObject("content").toString(),
							DiscoverCouponDetailsBean.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (bean != null) {
					setView();
				}

			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
			}

		});
		request.startRequest();
	}

	private DialogInterface.OnClickListener dialogButtonClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {

			switch (which) {
			// The positive button opens the login screen; the negative button only closes the
			// dialog.
			case DialogInterface.BUTTON_POSITIVE: // 去登录
				dialog.dismiss();
				Intent intent = new Intent(mContext, UserLoginActivity.class);
				mContext.startActivity(intent);
				break;
			case DialogInterface.BUTTON_NEGATIVE: // 取消
				dialog.dismiss();
				break;
			default:
				break;
			}
		}
	};

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.iv_discover_coupon_use_state:// 抢一张
				// The status is checked again because the listener set by an earlier setView stays
				// attached after a refresh changes the status.
				if (bean.coupon.status == 1) {
					// A null or empty cached username counts as logged out.
					if (cache.getUsername(mContext) == null || cache.getUsername(mContext).equals("")) {
						AlertDialog.Builder mbuilder = new AlertDialog.Builder(mContext);
						mbuilder.setMessage("抢优惠券需要登录，现在去登录");
						mbuilder.setPositiveButton(R.string.confirm, dialogButtonClickListener);
						mbuilder.setNegativeButton(R.string.cancel, dialogButtonClickListener);
						mbuilder.create().show();
					} else {
						// The id comes from the loaded coupon, so both the claim and the follow-up
						// refresh use the server's id.
						couponId = bean.coupon.id + "";
						getCouponResquest();
					}
				}
				break;
			}
		}
	};

	private void getCouponResquest() {
		DiscoverGetCouponRequest request = new DiscoverGetCouponRequest(mContext);
		request.memberId = cache.getMemberId(mContext);
		request.couponId = couponId;
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				Toast.makeText(mContext, "运气不错，成功抢到一张优惠卷!", Toast.LENGTH_SHORT).show();
				// Fetching the details again redraws the remaining count and the button state from
				// the server's answer after the claim.
				requesHttp();
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
			}

		});
		request.startRequest();
	}

}
