package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

/** V7: my coupons, as the nearby-coupon list's "我的优惠券" opens it; a coupon opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class UserCouponActivityTest {

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@After
	public void reset() {
		StubServer.reset();
	}

	@Test
	public void listsMyCouponsAndOpensOne() {
		new SharePreferencesCache().setMemberId(RuntimeEnvironment.getApplication(), "1024");
		UserCouponActivity activity = Robolectric.buildActivity(UserCouponActivity.class, new Intent()).setup().get();
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.coupon_lv)).getRefreshableView();
		TestSupport.waitFor("my coupons", () -> TestSupport.visibleTexts(list).contains("玩具满50减10元券"));
		List<String> texts = TestSupport.visibleTexts(activity.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.contains("我的优惠券") && texts.contains("乐宝母婴店")
				&& texts.contains("满100减20元券") && texts.contains("还剩: 2016-03-01至2016-03-31"));
		StubServer.Request sent = StubServer.requests().stream()
				.filter(r -> r.path.equals("/api/api/memberinfo/getCoupons")).reduce((a, b) -> b).get();
		assertEquals("1024", sent.params.get("memberId"));

		View used = null;
		for (int i = 0; i < list.getChildCount(); i++) {
			if (TestSupport.visibleTexts(list.getChildAt(i)).contains("玩具满50减10元券")) {
				used = list.getChildAt(i);
			}
		}
		used.findViewById(R.id.RelativeLayout1).performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(UserCouponDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(9102, detail.getIntExtra("mcrId", 0));
		assertEquals(2, detail.getIntExtra("useStatus", 0));
	}
}
