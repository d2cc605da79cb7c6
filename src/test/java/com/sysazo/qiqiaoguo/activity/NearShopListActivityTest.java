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

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

/** The shop search results ("附近的店"). */
public class NearShopListActivityTest extends TestSupport {

	private static final String NO_SHOPS = "{\"status\":{\"ret\":1,\"msg\":\"\"},\"content\":{\"childList\":[]}}";

	private NearShopListActivity activity;

	private ListView open() {
		Intent search = new Intent().putExtra("shopName", "乐宝").putExtra("type", "1");
		activity = launch(NearShopListActivity.class, search);
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.near_shop_list_lv)).getRefreshableView();
		waitFor("search results", () -> list.getChildCount() > 2);
		return list;
	}

	@Test
	public void showsTheShopsFoundAndOpensOne() {
		ListView list = open();
		List<String> texts = texts(activity);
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
	public void asksAgainForAPageThatFailed() {
		ListView list = open();
		StubServer.answer("/api/qqgStore/searchStore", "{\"status\":{\"ret\":0,\"msg\":\"\"}}");
		drag(list, true);
		waitFor("failed", () -> sent("/api/qqgStore/searchStore").size() == 2);
		StubServer.answer("/api/qqgStore/searchStore", NO_SHOPS);
		drag(list, true);
		waitFor("no more", () -> "没有更多结果!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("2", last("/api/qqgStore/searchStore").params.get("currentPage"));
	}

	@Test
	public void saysWhenThereIsNoMoreOrNoShopAtAll() {
		ListView list = open();
		StubServer.answer("/api/qqgStore/searchStore", NO_SHOPS);
		drag(list, true);
		waitFor("no more", () -> "没有更多结果!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("2", last("/api/qqgStore/searchStore").params.get("currentPage"));

		drag(list, false);
		waitFor("no shops", () -> "当前条件下暂无商店!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1", last("/api/qqgStore/searchStore").params.get("currentPage"));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.near_shop_list_ll).getVisibility());
	}
}
