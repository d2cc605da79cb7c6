package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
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

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** Followed shops (A14): paged, opening the shop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class UserAttentionShopActivityTest {

	private UserAttentionShopActivity screen;
	private PullToRefreshListView pull;
	private ListView list;

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@After
	public void reset() {
		StubServer.reset();
	}

	private void open() {
		new SharePreferencesCache().setMemberId(RuntimeEnvironment.getApplication(), "1024");
		screen = Robolectric.buildActivity(UserAttentionShopActivity.class, new Intent()).setup().get();
		pull = (PullToRefreshListView) screen.findViewById(R.id.pager_nearby_shop_all_Shop_Attention);
		list = pull.getRefreshableView();
	}

	private void waitForShops(int count) {
		TestSupport.waitFor(count + " shops", () -> list.getAdapter() != null && list.getAdapter().getCount() - 2 == count);
	}

	private View row(int index) {
		int rows = 0;
		for (int i = 0; i < list.getChildCount(); i++) {
			if (list.getChildAt(i).findViewById(R.id.item_nearby_shop_name) != null && rows++ == index) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + index);
	}

	private String text(int index, int id) {
		return ((TextView) row(index).findViewById(id)).getText().toString();
	}

	/** Pulls the list up by the finger, for the next page. */
	private void pullUp() {
		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 400, 0));
		for (int i = 1; i <= 10; i++) {
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 200, 400 - 38 * i, 0));
		}
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 200, 20, 0));
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
	}

	private long pages() {
		return StubServer.requests().stream().filter(r -> r.path.equals("/api/qqgDistrict/getGuanZhuStoreList")).count();
	}

	@Test
	public void listsPagesAndOpensTheShops() {
		open();
		waitForShops(2);
		StubServer.Request first = StubServer.requests().get(0);
		assertEquals("/api/qqgDistrict/getGuanZhuStoreList", first.path);
		assertEquals("1024", first.params.get("userId"));
		assertEquals("1", first.params.get("currentPage"));
		TestSupport.waitFor("the rows", () -> list.getChildCount() > 2);
		assertEquals("七巧母婴旗舰店", text(0, R.id.item_nearby_shop_name));
		assertEquals("地址: 深圳市南山区科技园一路8号", text(0, R.id.item_nearby_shop_address));
		assertEquals("TEL: 0755-12345678", text(0, R.id.item_nearby_shop_tel));

		row(1).findViewById(R.id.item_nearby_shop_ll).performClick();
		Intent shop = shadowOf(screen).getNextStartedActivity();
		assertEquals(NearbyShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("宝宝玩具店", shop.getStringExtra("shopName"));
		assertEquals("302", shop.getStringExtra("shopId"));
		assertEquals("3302", shop.getStringExtra("shopVid"));

		pullUp();
		waitForShops(4);
		assertEquals("2", StubServer.requests().stream().filter(r -> r.path.endsWith("getGuanZhuStoreList"))
				.reduce((a, b) -> b).get().params.get("currentPage"));
	}

	@Test
	public void singlePageLoadsNoMoreAndNoShopsShowTheNote() {
		StubServer.answer("/api/qqgDistrict/getGuanZhuStoreList", "{\"status\":{\"ret\":1,\"msg\":\"\"},\"content\":{"
				+ "\"list\":[{\"id\":301,\"shopId\":3301,\"name\":\"七巧母婴旗舰店\"}],\"pages\":{\"page\":1,\"countPag\":1}}}");
		open();
		waitForShops(1);
		TestSupport.waitFor("the row", () -> list.getChildCount() > 2);
		pullUp();
		assertEquals(1, pages());

		StubServer.answer("/api/qqgDistrict/getGuanZhuStoreList",
				"{\"status\":{\"ret\":1,\"msg\":\"\"},\"content\":{\"list\":[],\"pages\":{\"page\":1,\"countPag\":0}}}");
		open();
		TestSupport.waitFor("the note", () -> screen.findViewById(R.id.activity_user_attentionshop_LinearLayout)
				.getVisibility() == View.VISIBLE);
	}
}
