package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

/** My coupons, as the nearby-coupon list's "我的优惠券" opens it; a coupon opens its detail. */
public class UserCouponActivityTest extends TestSupport {

	@Test
	public void listsMyCouponsAndOpensOne() {
		new SharePreferencesCache().setMemberId(RuntimeEnvironment.getApplication(), "1024");
		UserCouponActivity activity = launch(UserCouponActivity.class, new Intent());
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.coupon_lv)).getRefreshableView();
		waitFor("my coupons", () -> visibleTexts(list).contains("玩具满50减10元券"));
		List<String> texts = texts(activity);
		assertTrue(texts.toString(), texts.contains("我的优惠券") && texts.contains("乐宝母婴店")
				&& texts.contains("满100减20元券") && texts.contains("还剩: 2016-03-01至2016-03-31"));
		StubServer.Request sent = last("/api/api/memberinfo/getCoupons");
		assertEquals("1024", sent.params.get("memberId"));

		row(list, "玩具满50减10元券").findViewById(R.id.RelativeLayout1).performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(UserCouponDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(9102, detail.getIntExtra("mcrId", 0));
		assertEquals(2, detail.getIntExtra("useStatus", 0));
	}

	@Test
	public void pullingUpEndsWithoutShowingTheCouponsAgain() {
		new SharePreferencesCache().setMemberId(RuntimeEnvironment.getApplication(), "1024");
		UserCouponActivity activity = launch(UserCouponActivity.class, new Intent());
		PullToRefreshListView view = activity.findViewById(R.id.coupon_lv);
		ListView list = view.getRefreshableView();
		waitFor("my coupons", () -> visibleTexts(list).contains("玩具满50减10元券"));
		PullUp.pullUp(view);
		settle();
		assertEquals(1, sent("getCoupons").size());
		assertFalse(view.isRefreshing());
		assertEquals(2, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
	}
}
