package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** My activities (A15): the joined and the followed page, opening an activity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class UserMyActivityActivityTest {

	private UserMyActivityActivity screen;

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@After
	public void reset() {
		StubServer.reset();
	}

	/** The list of page 0 (joined) or 1 (followed). */
	private ListView page(int index) {
		ViewPager pager = (ViewPager) screen.findViewById(R.id.my_activity_viewPager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (page.getLeft() == index * pager.getWidth()) {
				return ((PullToRefreshListView) page.findViewById(R.id.pager_nearby_shop_activity)).getRefreshableView();
			}
		}
		throw new AssertionError("no page " + index);
	}

	private View row(ListView list, int index) {
		int rows = 0;
		for (int i = 0; i < list.getChildCount(); i++) {
			if (list.getChildAt(i).findViewById(R.id.item_near_shop_activity_title) != null && rows++ == index) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private StubServer.Request last() {
		StubServer.Request found = null;
		for (StubServer.Request r : StubServer.requests()) {
			if (r.path.equals("/api/qqgDistrict/getMyActivityList")) {
				found = r;
			}
		}
		return found;
	}

	@Test
	public void joinedAndFollowedPagesOpenTheirActivities() {
		Context app = RuntimeEnvironment.getApplication();
		new SharePreferencesCache().setUsername(app, "13800138000");
		new SharePreferencesCache().setMemberId(app, "1024");
		screen = Robolectric.buildActivity(UserMyActivityActivity.class, new Intent()).setup().get();
		TestSupport.waitFor("the joined activities", () -> row(page(0), 1) != null);
		assertEquals("0", last().params.get("whichType"));
		assertEquals("1024", last().params.get("userId"));
		assertEquals("1", last().params.get("currentPage"));
		View bake = row(page(0), 0);
		assertEquals("亲子烘焙体验课", text(bake, R.id.item_near_shop_activity_title));
		assertEquals("报名进行中", text(bake, R.id.item_near_shop_activity_status));
		assertEquals("免费", text(bake, R.id.item_near_shop_activity_price));
		assertEquals("地址: 深圳市南山区(科技园一路8号)", text(bake, R.id.item_near_shop_activity_address));
		assertEquals("30元", text(row(page(0), 1), R.id.item_near_shop_activity_price));

		bake.findViewById(R.id.item_near_shop_activity_layout).performClick();
		Intent details = shadowOf(screen).getNextStartedActivity();
		assertEquals(ActivityDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("701", details.getStringExtra("activityId"));
		assertEquals("31", details.getStringExtra("companyId"));
		assertEquals("3301", details.getStringExtra("shopId"));

		screen.findViewById(R.id.my_activity_favorite).performClick();
		TestSupport.waitFor("the followed activities", () -> row(page(1), 1) != null);
		assertEquals("1", last().params.get("whichType"));
		assertEquals("积木搭建大赛", text(row(page(1), 1), R.id.item_near_shop_activity_title));
	}
}
