package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** Followed shops: paged, opening the shop. */
@Config(qualifiers = "w360dp-h800dp")
public class UserAttentionShopActivityTest extends TestSupport {

	private ActivityController<UserAttentionShopActivity> controller;
	private UserAttentionShopActivity screen;
	private PullToRefreshListView pull;
	private ListView list;

	private void open() {
		new SharePreferencesCache().setMemberId(RuntimeEnvironment.getApplication(), "1024");
		controller = Robolectric.buildActivity(UserAttentionShopActivity.class, new Intent()).setup();
		screen = controller.get();
		pull = (PullToRefreshListView) screen.findViewById(R.id.pager_nearby_shop_all_Shop_Attention);
		list = pull.getRefreshableView();
	}

	private void waitForShops(int count) {
		waitFor(count + " shops", () -> list.getAdapter() != null && list.getAdapter().getCount() - 2 == count);
	}

	private View row(int index) {
		return row(list, R.id.item_nearby_shop_name, index);
	}

	private String text(int index, int id) {
		return text(row(index), id);
	}

	@Test
	public void listsPagesAndOpensTheShops() {
		open();
		waitForShops(2);
		StubServer.Request first = StubServer.requests().get(0);
		assertEquals("/api/qqgDistrict/getGuanZhuStoreList", first.path);
		assertEquals("1024", first.params.get("userId"));
		assertEquals("1", first.params.get("currentPage"));
		waitFor("the rows", () -> list.getChildCount() > 2);
		assertEquals("七巧母婴旗舰店", text(0, R.id.item_nearby_shop_name));
		assertEquals("地址: 深圳市南山区科技园一路8号", text(0, R.id.item_nearby_shop_address));
		assertEquals("TEL: 0755-12345678", text(0, R.id.item_nearby_shop_tel));

		row(1).findViewById(R.id.item_nearby_shop_ll).performClick();
		Intent shop = shadowOf(screen).getNextStartedActivity();
		assertEquals(NearbyShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("宝宝玩具店", shop.getStringExtra("shopName"));
		assertEquals("302", shop.getStringExtra("shopId"));
		assertEquals("3302", shop.getStringExtra("shopVid"));

		drag(pull, 400, 20);
		waitForShops(4);
		assertEquals("2", last("getGuanZhuStoreList").params.get("currentPage"));
	}

	@Test
	public void comingBackAfterAPullUpReloadsFromPageOne() {
		open();
		waitForShops(2);
		drag(pull, 400, 20);
		waitForShops(4);
		controller.pause().stop().restart().resume();
		assertEquals("1", sent("getGuanZhuStoreList", 3).params.get("currentPage"));
		waitForShops(2);
	}

	@Test
	public void noShopsThenComingBackListsTheFollowedShops() throws Exception {
		String path = "/api/qqgDistrict/getGuanZhuStoreList";
		StubServer.answer(path, "{\"status\":{\"ret\":1,\"msg\":\"\"},\"content\":{\"list\":[],\"pages\":{\"page\":1,\"countPag\":0}}}");
		open();
		View note = screen.findViewById(R.id.activity_user_attentionshop_LinearLayout);
		waitFor("the note", () -> note.getVisibility() == View.VISIBLE);
		StubServer.answer(path, data(path));
		controller.pause().stop().restart().resume();
		waitForShops(2);
		waitFor("the rows", () -> list.getChildCount() > 2);
		assertEquals("七巧母婴旗舰店", text(0, R.id.item_nearby_shop_name));
		assertEquals(View.GONE, note.getVisibility());
	}

	@Test
	public void singlePageLoadsNoMoreAndNoShopsShowTheNote() {
		StubServer.answer("/api/qqgDistrict/getGuanZhuStoreList", "{\"status\":{\"ret\":1,\"msg\":\"\"},\"content\":{"
				+ "\"list\":[{\"id\":301,\"shopId\":3301,\"name\":\"七巧母婴旗舰店\"}],\"pages\":{\"page\":1,\"countPag\":1}}}");
		open();
		waitForShops(1);
		waitFor("the row", () -> list.getChildCount() > 2);
		drag(pull, 400, 20);
		assertEquals(1, sent("getGuanZhuStoreList").size());

		StubServer.answer("/api/qqgDistrict/getGuanZhuStoreList",
				"{\"status\":{\"ret\":1,\"msg\":\"\"},\"content\":{\"list\":[],\"pages\":{\"page\":1,\"countPag\":0}}}");
		open();
		waitFor("the note", () -> screen.findViewById(R.id.activity_user_attentionshop_LinearLayout)
				.getVisibility() == View.VISIBLE);
	}
}
