package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

/** The stroll feed by category, a shop or a picture opened from it. */
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in serves https with the JDK's TLS
public class DiscoverStrollActivity1Test extends TestSupport {

	private ActivityController<DiscoverStrollActivity1> controller;
	private DiscoverStrollActivity1 activity;

	private ListView openFirstCategory() {
		controller = Robolectric.buildActivity(DiscoverStrollActivity1.class).setup();
		activity = controller.get();
		waitFor("stroll feed", () -> list() != null && list().getChildCount() > 1);
		return list();
	}

	@Test
	public void aRecreatedScreenLoadsItsCategoryAgain() {
		openFirstCategory();
		StubServer.clearRequests();
		activity = controller.recreate().get();
		waitFor("stroll feed", () -> list() != null && list().getChildCount() > 1);
		assertEquals("1", last("/api/qqgMessage/getStrollAround").params.get("categoryId"));
	}

	private ListView list() {
		Fragment page = activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.discover_near_shop_viewPager + ":0");
		if (page == null || page.getView() == null) {
			return null;
		}
		return ((PullToRefreshListView) page.getView().findViewById(R.id.pager_nearby_shop_list)).getRefreshableView();
	}

	@Test
	public void showsTheFeedByCategoryAndOpensAShopOrABigPicture() {
		ListView list = openFirstCategory();
		List<String> tabs = visibleTexts(activity.findViewById(R.id.indicator));
		assertEquals("[新品, 促销, 关注]", tabs.toString());
		List<String> texts = visibleTexts(list);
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

		NearShopDetailsBigImgActivity image = launch(NearShopDetailsBigImgActivity.class, big);
		((ImageView) image.findViewById(R.id.activity_big_img)).performClick();
		assertTrue(image.isFinishing());
	}

	@Test
	public void pullingUpAnEmptyPageSaysThereIsNoMore() {
		openFirstCategory();
		// an unreadable page is asked for again
		StubServer.clearRequests();
		StubServer.answer("/api/qqgMessage/getStrollAround", "{\"status\":{\"ret\":1,\"msg\":\"\"},\"content\":\"\"}");
		drag(list(), true);
		assertEquals("2", sent("/api/qqgMessage/getStrollAround", 1).params.get("currentPage"));
		settle();
		StubServer.answer("/api/qqgMessage/getStrollAround",
				"{\"status\":{\"ret\":1,\"msg\":\"\"},\"content\":{\"messages\":[],\"categorys\":[]}}");
		drag(list(), true);
		waitFor("toast", () -> "没有更多内容!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("2", last("/api/qqgMessage/getStrollAround").params.get("currentPage"));
	}
}
