package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

/** D2: the stroll feed by category, a shop or a picture opened from it (D7: the big picture). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in serves https with the JDK's TLS
public class DiscoverStrollActivity1Test {

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@After
	public void reset() {
		StubServer.reset();
	}

	private DiscoverStrollActivity1 activity;

	private ListView openFirstCategory() {
		activity = Robolectric.buildActivity(DiscoverStrollActivity1.class).setup().get();
		TestSupport.waitFor("stroll feed", () -> list() != null && list().getChildCount() > 1);
		return list();
	}

	private ListView list() {
		Fragment page = activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.discover_near_shop_viewPager + ":0");
		if (page == null || page.getView() == null) {
			return null;
		}
		return ((PullToRefreshListView) page.getView().findViewById(R.id.pager_nearby_shop_list)).getRefreshableView();
	}

	/** The list scrolled to its end, then a finger dragged up and released. */
	private static void pullUp(ListView list) {
		list.setSelection(list.getCount() - 2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		View pull = (View) list.getParent().getParent();
		long t = SystemClock.uptimeMillis();
		float x = pull.getWidth() / 2f;
		int bottom = pull.getHeight() - 5;
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bottom, 0));
		for (int y = bottom - 20; y >= 0; y -= 20) {
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 0, 0));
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
	public void showsTheFeedByCategoryAndOpensAShopOrABigPicture() {
		ListView list = openFirstCategory();
		List<String> tabs = TestSupport.visibleTexts(activity.findViewById(R.id.indicator));
		assertEquals("[新品, 促销, 关注]", tabs.toString());
		List<String> texts = TestSupport.visibleTexts(list);
		assertTrue(texts.toString(), texts.contains("乐宝母婴店") && texts.contains("童趣玩具屋"));
		assertTrue(texts.contains("春季童装上新，满200减30"));
		assertEquals("1", last("/api/qqgMessage/getStrollAround").params.get("categoryId"));

		View row = row(list, "乐宝母婴店");
		row.findViewById(R.id.item_stroll_logo).performClick();
		Intent shop = shadowOf(activity).getNextStartedActivity();
		assertEquals(NearbyShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("乐宝母婴店", shop.getStringExtra("shopName"));
		assertEquals("11", shop.getStringExtra("shopId"));

		ViewGroup pictures = (ViewGroup) row.findViewById(R.id.stroll_img_layout);
		pictures.getChildAt(1).performClick();
		Intent big = shadowOf(activity).getNextStartedActivity();
		assertEquals("http://admin.sample-app.example/img/c.png", big.getStringExtra("img"));

		NearShopDetailsBigImgActivity image = Robolectric.buildActivity(NearShopDetailsBigImgActivity.class, big)
				.setup().get();
		((ImageView) image.findViewById(R.id.activity_big_img)).performClick();
		assertTrue(image.isFinishing());
	}

	@Test
	public void pullingUpAnEmptyPageSaysThereIsNoMore() {
		openFirstCategory();
		StubServer.answer("/api/qqgMessage/getStrollAround",
				"{\"status\":{\"ret\":1,\"msg\":\"\"},\"content\":{\"messages\":[],\"categorys\":[]}}");
		pullUp(list());
		TestSupport.waitFor("toast", () -> "没有更多内容!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("2", last("/api/qqgMessage/getStrollAround").params.get("currentPage"));
	}
}
