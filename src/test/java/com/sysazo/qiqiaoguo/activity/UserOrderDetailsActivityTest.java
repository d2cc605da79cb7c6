package com.sysazo.qiqiaoguo.activity;

import static com.sysazo.qiqiaoguo.activity.OrderTests.list;
import static com.sysazo.qiqiaoguo.activity.OrderTests.startList;
import static com.sysazo.qiqiaoguo.activity.OrderTests.dialogTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.view.OrderRefundDiaLog;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

/** The shop order detail, its actions and buy again; and the list's reload once the detail changed the order. */
@Config(qualifiers = "w400dp-h1600dp")
public class UserOrderDetailsActivityTest extends TestSupport {

	@Test
	public void showsTheOrderBuysItAgainAndTheListReloadsOnReturn() {
		ActivityController<UserOrderInfoActivity> list = startList(0);
		click(list(list.get(), 0), "宝宝水杯");
		UserOrderDetailsActivity detail = open(shadowOf(list.get()).getNextStartedActivity());
		StubServer.Request sent = last("/Api/Phone/getOrderDetailV2");
		assertEquals("502", sent.params.get("order_id"));
		assertEquals("3", sent.params.get("sid"));
		List<String> texts = texts(detail);
		assertTrue(texts.toString(), texts.containsAll(List.of("SO20240302002", "北京市朝阳区幸福路8号", "儿童牙刷", "请周末送货", "-￥5.00",
				"再次购买", "确认收货", "退款", "退货", "查看物流")));

		click(detail.getWindow().getDecorView(), "再次购买");
		waitFor("the cart", () -> "已成功加入购物车!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("502", last("/Api/Phone/orderGoodsAddToCart").params.get("order_id"));
		Intent cart = shadowOf(detail).getNextStartedActivity();
		assertEquals(ShoppingCartActivity.class.getName(), cart.getComponent().getClassName());
		assertEquals("9001", cart.getStringExtra("cartId"));

		StubServer.clearRequests();
		list.pause().stop().restart().start().resume();
		waitFor("the reloaded list", () -> StubServer.requests().toString().contains("getTelOrderV2"));
	}

	@Test
	public void confirmsReceiptAndShowsTheReloadedOrderOnce() throws Exception {
		UserOrderDetailsActivity detail = open(new Intent().putExtra("orderId", "502").putExtra("sid", "3"));
		String received = data("/Api/Phone/getOrderDetailV2")
				.replace("\"order_status\": \"5\", \"order_status_name\": \"已发货\"", "\"order_status\": \"6\", \"order_status_name\": \"交易完成\"");
		StubServer.answer("/Api/Phone/getOrderDetailV2", received);
		click(detail.getWindow().getDecorView(), "确认收货");
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认收货");
		waitFor("the receipt", () -> "您成功确认收货!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("20481", last("/Api/Phone/receiptConfirmationV2").params.get("user_id"));
		waitFor("the completed order", () -> texts(detail).contains("交易完成"));
		List<String> texts = texts(detail);
		assertTrue(texts.toString(), texts.contains("评价") && !texts.contains("确认收货"));
		assertEquals(1, Collections.frequency(texts, "宝宝水杯"));
	}

	@Test
	public void opensTheRefundFormAndShowsTheLogistics() {
		UserOrderDetailsActivity detail = open(new Intent().putExtra("orderId", "502").putExtra("sid", "3"));
		click(detail.getWindow().getDecorView(), "退货");
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(OrderRefundDiaLog.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("type", -1));
		assertEquals("502", next.getStringExtra("orderId"));
		click(detail.getWindow().getDecorView(), "查看物流");
		assertTrue(dialogTexts("订单号码:SO20240302002").contains("快递公司:圆通快递"));
	}

	static UserOrderDetailsActivity open(Intent intent) {
		login();
		StubServer.clearRequests();
		intent.setClassName("com.sysazo.qiqiaoguo", UserOrderDetailsActivity.class.getName());
		UserOrderDetailsActivity detail = launch(UserOrderDetailsActivity.class, intent);
		waitFor("the order", () -> texts(detail).contains("查看物流"));
		return detail;
	}
}
