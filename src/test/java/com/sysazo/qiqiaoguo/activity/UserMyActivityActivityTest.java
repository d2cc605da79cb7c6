package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** My activities: the joined and the followed page, opening an activity. */
@Config(qualifiers = "w360dp-h800dp")
public class UserMyActivityActivityTest extends TestSupport {

	private UserMyActivityActivity screen;

	/** Page 0 (joined) or 1 (followed). */
	private View pageView(int index) {
		ViewPager pager = (ViewPager) screen.findViewById(R.id.my_activity_viewPager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (page.getLeft() == index * pager.getWidth()) {
				return page;
			}
		}
		throw new AssertionError("no page " + index);
	}

	/** The list of page 0 (joined) or 1 (followed). */
	private ListView page(int index) {
		return ((PullToRefreshListView) pageView(index).findViewById(R.id.pager_nearby_shop_activity)).getRefreshableView();
	}

	private static View activityRow(ListView list, int index) {
		return row(list, R.id.item_near_shop_activity_title, index);
	}

	@Test
	public void joinedAndFollowedPagesOpenTheirActivities() {
		login();
		screen = launch(UserMyActivityActivity.class, new Intent());
		waitFor("the joined activities", () -> activityRow(page(0), 1) != null);
		assertEquals("0", last("getMyActivityList").params.get("whichType"));
		assertEquals("1024", last("getMyActivityList").params.get("userId"));
		assertEquals("1", last("getMyActivityList").params.get("currentPage"));
		View bake = activityRow(page(0), 0);
		assertEquals("亲子烘焙体验课", text(bake, R.id.item_near_shop_activity_title));
		assertEquals("报名进行中", text(bake, R.id.item_near_shop_activity_status));
		assertEquals("免费", text(bake, R.id.item_near_shop_activity_price));
		assertEquals("地址: 深圳市南山区(科技园一路8号)", text(bake, R.id.item_near_shop_activity_address));
		assertEquals("30元", text(activityRow(page(0), 1), R.id.item_near_shop_activity_price));

		bake.findViewById(R.id.item_near_shop_activity_layout).performClick();
		Intent details = shadowOf(screen).getNextStartedActivity();
		assertEquals(ActivityDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("701", details.getStringExtra("activityId"));
		assertEquals("31", details.getStringExtra("companyId"));
		assertEquals("3301", details.getStringExtra("shopId"));

		screen.findViewById(R.id.my_activity_favorite).performClick();
		waitFor("the followed activities", () -> activityRow(page(1), 1) != null);
		assertEquals("1", last("getMyActivityList").params.get("whichType"));
		assertEquals("积木搭建大赛", text(activityRow(page(1), 1), R.id.item_near_shop_activity_title));
	}

	@Test
	public void comingBackFromAnApplicationReloadsThePageOnScreenFromPageOne() {
		login();
		ActivityController<UserMyActivityActivity> controller = Robolectric.buildActivity(UserMyActivityActivity.class, new Intent()).setup();
		screen = controller.get();
		waitFor("the joined activities", () -> activityRow(page(0), 1) != null);
		assertEquals("1", pullUpApplyAndComeBack(controller, 0).params.get("currentPage"));
		screen.findViewById(R.id.my_activity_favorite).performClick();
		waitFor("the followed activities", () -> activityRow(page(1), 1) != null);
		StubServer.Request reload = pullUpApplyAndComeBack(controller, 1);
		assertEquals("1", reload.params.get("whichType"));
		assertEquals("1", reload.params.get("currentPage"));
	}

	@Test
	public void noneJoinedThenComingBackFromAnApplicationListsIt() throws Exception {
		String path = "/api/qqgDistrict/getMyActivityList";
		StubServer.answer(path, "{\"status\":{\"ret\":1,\"msg\":\"\"},\"content\":{\"list\":[]}}");
		login();
		ActivityController<UserMyActivityActivity> controller = Robolectric.buildActivity(UserMyActivityActivity.class, new Intent()).setup();
		screen = controller.get();
		View note = pageView(0).findViewById(R.id.pager_nearby_shop_promotion_layout);
		waitFor("the note", () -> note.getVisibility() == View.VISIBLE);
		StubServer.answer(path, data(path));
		ActivityDetailsActivity.is_apply = true;
		controller.pause().stop().restart().resume();
		waitFor("the joined activity", () -> activityRow(page(0), 0) != null);
		assertEquals("亲子烘焙体验课", text(activityRow(page(0), 0), R.id.item_near_shop_activity_title));
		assertEquals(View.GONE, note.getVisibility());
	}

	/** Pulls the page's list up for page 2, applies for an activity and comes back: the reload sent. */
	private StubServer.Request pullUpApplyAndComeBack(ActivityController<UserMyActivityActivity> controller, int index) {
		int before = sent("getMyActivityList").size();
		drag(page(index), true);
		assertEquals("2", sent("getMyActivityList", before + 1).params.get("currentPage"));
		ActivityDetailsActivity.is_apply = true;
		controller.pause().stop().restart().resume();
		return sent("getMyActivityList", before + 2);
	}
}
