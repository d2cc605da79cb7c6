package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

/** The nearby-coupon list (started by the host: nothing in the program starts it), grabbing a coupon. */
public class DiscoverCouponListActivityTest extends TestSupport {

	private final Context context = RuntimeEnvironment.getApplication();

	private DiscoverCouponListActivity activity;

	private ListView open() {
		activity = launch(DiscoverCouponListActivity.class, new Intent());
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_discover_coupon_list)).getRefreshableView();
		waitFor("coupons", () -> visibleTexts(list).contains("玩具8折券"));
		return list;
	}

	@Test
	public void listsTheCouponsGrabsOneAndOpensDetailAndMyCoupons() {
		login();
		SharePreferencesCache cache = new SharePreferencesCache();
		cache.setLat(context, "30.66");
		cache.setLng(context, "104.06");
		cache.setPlatform_id(context, "7");
		ListView list = open();
		List<String> texts = texts(activity);
		assertTrue(texts.toString(), texts.contains("附近的优惠券") && texts.contains("我的优惠券")
				&& texts.contains("乐宝母婴店") && texts.contains("满100减20元券") && texts.contains("还剩: 3天")
				&& texts.contains("剩余:18张") && texts.contains("抢一张") && texts.contains("抢完了"));
		StubServer.Request sent = last("/api/qqgCoupon/getNearbyCouponList");
		assertEquals("1024", sent.params.get("memberId"));
		assertEquals("1", sent.params.get("currentPage"));
		assertEquals("30.66", sent.params.get("lat"));
		assertEquals("104.06", sent.params.get("lng"));
		assertEquals("7", sent.params.get("platformId"));

		row(list, "满100减20元券").findViewById(R.id.ll_discover_coupon_to_details).performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(DiscoverCouponDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("501", detail.getStringExtra("couponId"));

		StubServer.answer("/api/qqgCoupon/getNearbyCouponList", "{\"status\":{\"ret\":1,\"msg\":\"\"},\"content\":{\"coupons\":["
				+ "{\"id\":501,\"status\":2,\"issuer\":\"乐宝母婴店\",\"title\":\"满100减20元券\",\"openTime\":\"3天\",\"restCount\":17},"
				+ "{\"id\":502,\"status\":3,\"issuer\":\"童趣玩具屋\",\"title\":\"玩具8折券\",\"openTime\":\"1天\",\"restCount\":0}]}}");
		row(list, "满100减20元券").findViewById(R.id.iv_discover_coupon_use_state).performClick();
		waitFor("grabbed", () -> "运气不错，成功抢到一张优惠卷!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("501", last("/api/qqgCoupon/grabCoupon").params.get("couponId"));
		assertEquals("1024", last("/api/qqgCoupon/grabCoupon").params.get("memberId"));
		waitFor("list reloaded", () -> visibleTexts(list).contains("抢过了")
				&& visibleTexts(list).contains("剩余:17张"));

		activity.findViewById(R.id.discover_coupon_list_my_coupon).performClick();
		assertEquals(UserCouponActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void loggedOutHidesMyCouponsAndGrabbingAsksToLogIn() {
		new SharePreferencesCache().setUsername(context, "");
		ListView list = open();
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.discover_coupon_list_my_coupon).getVisibility());
		row(list, "满100减20元券").findViewById(R.id.iv_discover_coupon_use_state).performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("抢优惠卷需要登录，现在去登录", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(UserLoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertNull(last("/api/qqgCoupon/grabCoupon"));
	}
}
