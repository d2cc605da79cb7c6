package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

/** D4: the shop search results ("附近的店"). */
@RunWith(RobolectricTestRunner.class)
public class NearShopListActivityTest {

	private static final String NO_SHOPS = "{\"status\":{\"ret\":1,\"msg\":\"\"},\"content\":{\"childList\":[]}}";

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@After
	public void reset() {
		StubServer.reset();
	}

	private NearShopListActivity activity;

	private ListView open() {
		Intent search = new Intent().putExtra("shopName", "乐宝").putExtra("type", "1");
		activity = Robolectric.buildActivity(NearShopListActivity.class, search).setup().get();
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.near_shop_list_lv)).getRefreshableView();
		TestSupport.waitFor("search results", () -> list.getChildCount() > 2);
		return list;
	}

	/** A finger dragged over the list, up at its end or down at its top, and released. */
	private static void drag(ListView list, boolean up) {
		list.setSelection(up ? list.getCount() - 2 : 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		View pull = (View) list.getParent().getParent();
		long t = SystemClock.uptimeMillis();
		float x = pull.getWidth() / 2f;
		int from = up ? pull.getHeight() - 5 : 5;
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
		for (int i = 1; i * 20 < pull.getHeight(); i++) {
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, up ? from - i * 20 : from + i * 20, 0));
		}
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, up ? 0 : pull.getHeight(), 0));
	}

	/** The shown row that holds the text. */
	private static View row(ListView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (TestSupport.visibleTexts(list.getChildAt(i)).contains(text)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row with " + text);
	}

	private static StubServer.Request last(String path) {
		StubServer.Request found = null;
		for (StubServer.Request r : StubServer.requests()) {
			if (r.path.equals(path)) {
				found = r;
			}
		}
		return found;
	}

	@Test
	public void showsTheShopsFoundAndOpensOne() {
		ListView list = open();
		List<String> texts = TestSupport.visibleTexts(activity.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.contains("附近的店") && texts.contains("乐宝母婴店") && texts.contains("童趣玩具屋"));
		StubServer.Request sent = last("/api/qqgStore/searchStore");
		assertEquals("乐宝", sent.params.get("storeName"));
		assertEquals("1", sent.params.get("categoryId"));
		assertEquals("1", sent.params.get("currentPage"));

		row(list, "童趣玩具屋").findViewById(R.id.item_nearby_shop_ll).performClick();
		Intent shop = shadowOf(activity).getNextStartedActivity();
		assertEquals(NearbyShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("童趣玩具屋", shop.getStringExtra("shopName"));
		assertEquals("12", shop.getStringExtra("shopId"));
		assertEquals("22", shop.getStringExtra("shopVid"));
	}

	@Test
	public void saysWhenThereIsNoMoreOrNoShopAtAll() {
		ListView list = open();
		StubServer.answer("/api/qqgStore/searchStore", NO_SHOPS);
		drag(list, true);
		TestSupport.waitFor("no more", () -> "没有更多结果!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("2", last("/api/qqgStore/searchStore").params.get("currentPage"));

		drag(list, false);
		TestSupport.waitFor("no shops", () -> "当前条件下暂无商店!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1", last("/api/qqgStore/searchStore").params.get("currentPage"));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.near_shop_list_ll).getVisibility());
	}
}
