package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

import java.util.List;

import stubserver.StubServer;

/** Nearby shops by store type (the types come over https), the title search opening the shop search results. */
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in serves https with the JDK's TLS
public class DiscoverNearbyShopActivity1Test extends TestSupport {

	private DiscoverNearbyShopActivity1 activity;

	private ListView page(int position) {
		Fragment page = activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.discover_near_shop_viewPager + ":" + position);
		if (page == null || page.getView() == null) {
			return null;
		}
		return ((PullToRefreshListView) page.getView().findViewById(R.id.pager_nearby_shop_list)).getRefreshableView();
	}

	private ActivityController<DiscoverNearbyShopActivity1> open() {
		ActivityController<DiscoverNearbyShopActivity1> controller = Robolectric.buildActivity(DiscoverNearbyShopActivity1.class).setup();
		activity = controller.get();
		waitFor("first type's shops", () -> page(0) != null && page(0).getChildCount() > 2);
		return controller;
	}

	/** Types into the title's search box and presses the keyboard's search key. */
	private Intent search(String name) {
		EditText box = (EditText) activity.findViewById(R.id.near_shop_title_et);
		shadowOf(activity).setCurrentFocus(box); // the device's focus tracking, which Robolectric leaves to the test
		box.setText(name);
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void aRecreatedScreenLoadsItsTypeAgain() {
		ActivityController<DiscoverNearbyShopActivity1> controller = open();
		StubServer.clearRequests();
		activity = controller.recreate().get();
		waitFor("first type's shops", () -> page(0) != null && page(0).getChildCount() > 2);
		assertEquals("1", last("/api/qqgStore/searchStore").params.get("categoryId"));
	}

	@Test
	public void anUnreadablePageIsAskedForAgain() {
		open();
		StubServer.clearRequests();
		StubServer.answer("/api/qqgStore/searchStore", "{\"status\":{\"ret\":1,\"msg\":\"\"},\"content\":\"\"}");
		drag(page(0), true);
		assertEquals("2", sent("/api/qqgStore/searchStore", 1).params.get("currentPage"));
		settle();
		drag(page(0), true);
		assertEquals("2", sent("/api/qqgStore/searchStore", 2).params.get("currentPage"));
	}

	@Test
	public void listsTheShopsOfEachTypeAndSearchesInTheShownType() {
		open();
		ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.indicator)).getChildAt(0);
		assertEquals("[母婴, 早教, 玩具]", visibleTexts(tabs).toString());
		List<String> shops = visibleTexts(page(0));
		assertTrue(shops.toString(), shops.contains("乐宝母婴店") && shops.contains("童趣玩具屋"));
		assertTrue(shops.contains("地址: 人民南路一段8号") && shops.contains("TEL: 028-86000001"));
		assertEquals("1", last("/api/qqgStore/searchStore").params.get("categoryId"));

		activity.findViewById(R.id.near_shop_title_search).performClick();
		Intent results = search("乐宝");
		assertEquals(NearShopListActivity.class.getName(), results.getComponent().getClassName());
		assertEquals("乐宝", results.getStringExtra("shopName"));
		assertEquals("1", results.getStringExtra("type"));

		tabs.getChildAt(1).performClick();
		waitFor("second type's shops", () -> page(1) != null && page(1).getChildCount() > 2);
		assertEquals("2", last("/api/qqgStore/searchStore").params.get("categoryId"));
		assertEquals("搜索附近早教", ((EditText) activity.findViewById(R.id.near_shop_title_et)).getHint().toString());
		assertEquals("2", search("童趣").getStringExtra("type"));
	}
}
