package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.bean.SearchTple;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

/** A shop's detail: header, follow, dial, map hand-off and its four pages. */
public class NearbyShopDetailsActivityTest extends TestSupport {

	private NearbyShopDetailsActivity activity;

	/** Opened from a shop search result. */
	private void open() {
		Intent intent = new Intent().putExtra("shopName", "乐宝母婴店").putExtra("shopId", "11").putExtra("shopVid", "21");
		activity = launch(NearbyShopDetailsActivity.class, intent);
		waitFor("shop header", () -> activity.findViewById(R.id.nearby_shop_viewPager) != null
				&& "电话: 028-86000001".equals(text(R.id.nearby_shop_tel)));
	}

	private String text(int id) {
		return text(activity, id);
	}

	private AbsListView list(int id) {
		return (AbsListView) ((PullToRefreshBase<?>) activity.findViewById(id)).getRefreshableView();
	}

	/** Taps the page's tab and waits for its rows (the adapter counts the list's header and footer too). */
	private AbsListView page(int tab, int listId, int rows) {
		activity.findViewById(tab).performClick();
		AbsListView list = list(listId);
		waitFor("page rows", () -> list.getAdapter() != null && list.getAdapter().getCount() >= rows
				&& list.getChildCount() > 0);
		return list;
	}

	@Test
	public void showsTheShopFollowsItDialsAndHandsTheAddressToTheMap() {
		open();
		List<String> texts = texts(activity);
		assertTrue(texts.toString(), texts.contains("乐宝母婴店") && texts.contains("地址: 人民南路一段8号"));
		assertEquals("11", last("/api/qqgDistrict/getEducationStoreInfo").params.get("storeId"));

		activity.findViewById(R.id.nearby_shop_btn_attention).performClick();
		assertEquals("您还没有登录，无法关注商店!", ShadowToast.getTextOfLatestToast());
		login();
		activity.findViewById(R.id.nearby_shop_btn_attention).performClick();
		waitFor("followed", () -> "取消关注".equals(text(R.id.nearby_shop_btn_attention)));
		assertEquals("1024", last("/api/qqgStore/addFollowStore").params.get("memberId"));
		assertEquals("11", last("/api/qqgStore/addFollowStore").params.get("storeId"));
		activity.findViewById(R.id.nearby_shop_btn_attention).performClick();
		waitFor("unfollowed", () -> "关注".equals(text(R.id.nearby_shop_btn_attention)));
		assertEquals("11", last("/api/qqgStore/removeFollowStore").params.get("storeId"));

		activity.findViewById(R.id.nearby_shop_btn_tel).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:028-86000001", dial.getDataString());

		activity.findViewById(R.id.nearby_shop_address_layout).performClick();
		assertEquals("您没有安装百度地图客户端！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void listsAllGoodsAddsOneToTheCartAndOpensAnother() {
		login();
		open();
		AbsListView grid = list(R.id.pager_nearby_shop_all);
		waitFor("goods", () -> grid.getChildCount() == 2);
		List<String> goods = visibleTexts(grid);
		assertTrue(goods.toString(), goods.contains("婴儿纯棉连体衣") && goods.contains("￥:45.00"));
		assertEquals("21", last("/Api/Phone/eduGoods").params.get("shop_id"));

		grid.getChildAt(0).findViewById(R.id.goodsImCar).performClick();
		waitFor("cart count", () -> "3".equals(text(R.id.shopcar_Tview)));
		assertEquals("3001", last("/Api/Phone/getGoods").params.get("id"));
		StubServer.Request add = last("/Api/Phone/cartAddV2");
		assertEquals("1001", add.params.get("goods_id"));
		assertEquals("198.00", add.params.get("price"));
		assertEquals("1", add.params.get("number"));
		assertEquals("20481", add.params.get("uid"));

		grid.getChildAt(1).findViewById(R.id.pager_all_good_layout).performClick();
		Intent details = shadowOf(activity).getNextStartedActivity();
		assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("宝宝学饮杯", ((SearchTple) details.getSerializableExtra("goodsDetail")).title);
		activity.findViewById(R.id.confirmEview).performClick();
		assertEquals(ShoppingCartActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void grabsACouponOnceLoggedInAndOpensItsDetail() {
		open();
		AbsListView coupons = page(R.id.nearby_shop_promotion, R.id.pager_nearby_shop_promotion, 4);
		List<String> texts = visibleTexts(coupons);
		assertTrue(texts.toString(), texts.contains("满100减20元券") && texts.contains("剩余:18张")
				&& texts.contains("抢一张") && texts.contains("抢完了"));
		assertEquals(View.GONE, activity.findViewById(R.id.pager_nearby_shop_promotion_layout).getVisibility());

		row(coupons, "满100减20元券").findViewById(R.id.iv_discover_coupon_use_state).performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("抢优惠卷需要登录，现在去登录", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(UserLoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		login();
		row(coupons, "满100减20元券").findViewById(R.id.iv_discover_coupon_use_state).performClick();
		waitFor("grabbed", () -> "运气不错，成功抢到一张优惠卷!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("501", last("/api/qqgCoupon/grabCoupon").params.get("couponId"));
		assertEquals("1024", last("/api/qqgCoupon/grabCoupon").params.get("memberId"));
		waitFor("reload", () -> "1024".equals(last("/api/qqgDistrict/getStoreCoupon").params.get("userId")));

		row(coupons, "满100减20元券").findViewById(R.id.ll_discover_coupon_to_details).performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(DiscoverCouponDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("501", detail.getStringExtra("couponId"));
	}

	@Test
	public void opensAMessageAndAnActivityFromTheirPages() {
		open();
		AbsListView messages = page(R.id.nearby_shop_message, R.id.pager_nearby_shop_message, 4);
		List<String> texts = visibleTexts(messages);
		assertTrue(texts.toString(), texts.contains("春季童装上新，满200减30") && texts.contains("08")
				&& texts.contains("三月") && texts.contains("进行中"));
		assertEquals("11", last("/api/qqgDistrict/getStoreMessage").params.get("storeId"));
		row(messages, "春季童装上新，满200减30").findViewById(R.id.message_layout).performClick();
		Intent message = shadowOf(activity).getNextStartedActivity();
		assertEquals(NearShopAllActivity.class.getName(), message.getComponent().getClassName());
		assertEquals("401", message.getStringExtra("messageId"));

		AbsListView events = page(R.id.nearby_shop_activity, R.id.pager_nearby_shop_activity, 4);
		assertTrue(visibleTexts(events).contains("亲子烘焙课堂"));
		StubServer.Request sent = last("/api/qqgDistrict/getStoreActivityList");
		assertEquals("21", sent.params.get("shopId"));
		assertEquals("7", sent.params.get("companyId"));
		row(events, "亲子烘焙课堂").findViewById(R.id.item_near_shop_activity_layout).performClick();
		Intent event = shadowOf(activity).getNextStartedActivity();
		assertEquals(ActivityDetailsActivity.class.getName(), event.getComponent().getClassName());
		assertEquals("601", event.getStringExtra("activityId"));
		assertEquals("11", event.getStringExtra("companyId"));
		assertEquals("21", event.getStringExtra("shopId"));
	}
}
