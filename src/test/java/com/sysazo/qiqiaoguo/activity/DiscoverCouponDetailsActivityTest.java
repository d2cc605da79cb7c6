package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A coupon's detail, grabbing it, and its store. */
public class DiscoverCouponDetailsActivityTest extends TestSupport {

	private DiscoverCouponDetailsActivity open() {
		DiscoverCouponDetailsActivity activity = launch(DiscoverCouponDetailsActivity.class, new Intent().putExtra("couponId", "501"));
		TextView title = (TextView) activity.findViewById(R.id.discover_coupon_details_title);
		waitFor("coupon", () -> title.getText().length() > 0);
		return activity;
	}

	@Test
	public void showsTheCouponGrabsItAndOpensItsStore() {
		login();
		DiscoverCouponDetailsActivity activity = open();
		List<String> texts = texts(activity);
		assertTrue(texts.toString(), texts.contains("优惠券详情") && texts.contains("满100减20元券")
				&& texts.contains("共100张    剩余18张") && texts.contains("抢券日期: 至2016-03-20")
				&& texts.contains("TEL:028-86000001") && texts.contains("地址:人民南路一段8号"));
		assertEquals("501", last("/api/qqgCoupon/getCouponDetail").params.get("couponId"));
		assertEquals("1024", last("/api/qqgCoupon/getCouponDetail").params.get("memberId"));

		activity.findViewById(R.id.iv_discover_coupon_use_state).performClick();
		waitFor("grabbed", () -> "运气不错，成功抢到一张优惠卷!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("501", last("/api/qqgCoupon/grabCoupon").params.get("couponId"));
		waitFor("reloaded", () -> sent("/api/qqgCoupon/getCouponDetail").size() == 2);

		activity.findViewById(R.id.rl_go_shop).performClick();
		Intent shop = shadowOf(activity).getNextStartedActivity();
		assertEquals(NearbyShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("乐宝母婴店", shop.getStringExtra("shopName"));
		assertEquals("11", shop.getStringExtra("shopId"));
		assertEquals("21", shop.getStringExtra("shopVid"));
	}

	@Test
	public void loggedOutGrabbingAsksToLogIn() {
		DiscoverCouponDetailsActivity activity = open();
		activity.findViewById(R.id.iv_discover_coupon_use_state).performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("抢优惠券需要登录，现在去登录", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(UserLoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(last("/api/qqgCoupon/grabCoupon") == null);
	}
}
