package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

/** The virtual (ticket) order detail with its tickets, QR images and actions. */
@Config(qualifiers = "w400dp-h1600dp")
public class UserVirtualOrderDetailsActivityTest extends TestSupport {

	@Test
	public void showsTheTicketsWithTheirQrCodeAndDeletesTheClosedOrder() {
		UserVirtualOrderDetailsActivity detail = open();
		assertEquals("505", last("/Api/Phone/getVirtualOrderDetailV2").params.get("order_id"));
		List<String> texts = texts(detail);
		assertTrue(texts.toString(), texts.containsAll(List.of("SO20240305005", "亲子乐园门票", "儿童剧场门票", "凭证号:T8010001", "已使用",
				"凭证号:T8020002", "未使用", "￥60.00", "再次购买", "删除订单")));

		click(detail.getWindow().getDecorView(), "凭证号:T8010001");
		View qr = detail.findViewById(R.id.user_virtual_order_details_ll_two);
		assertEquals(View.VISIBLE, qr.getVisibility());
		assertTrue(visibleTexts(qr).contains("请扫描二维码使用"));
		ImageView image = qr.findViewById(R.id.user_virtual_order_details_two_img);
		waitFor("the QR image", () -> image.getDrawable() != null);
		click(detail.getWindow().getDecorView(), "凭证号:T8010001");
		assertEquals(View.GONE, qr.getVisibility());

		click(detail.getWindow().getDecorView(), "删除订单");
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		waitFor("the deletion", () -> "订单删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("505", last("/Api/Phone/deleteOrderV2").params.get("order_id"));
		assertTrue(detail.isFinishing());
	}

	@Test
	public void confirmsReceiptAndShowsTheReloadedTicketsOnce() throws Exception {
		String closed = data("/Api/Phone/getVirtualOrderDetailV2");
		String status = "\"order_status\": \"90\", \"order_status_name\": \"订单关闭\", \"pay_status\": \"1\", \"delivery_status\": \"0\"";
		StubServer.answer("/Api/Phone/getVirtualOrderDetailV2", closed.replace(status,
				"\"order_status\": \"5\", \"order_status_name\": \"已发货\", \"pay_status\": \"2\", \"delivery_status\": \"3\""));
		UserVirtualOrderDetailsActivity detail = open();
		StubServer.answer("/Api/Phone/getVirtualOrderDetailV2", closed.replace(status,
				"\"order_status\": \"6\", \"order_status_name\": \"交易完成\", \"pay_status\": \"2\", \"delivery_status\": \"3\""));
		click(detail.getWindow().getDecorView(), "确认收货");
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认收货");
		waitFor("the receipt", () -> "您成功确认收货!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("505", last("/Api/Phone/receiptConfirmationV2").params.get("order_id"));
		waitFor("the completed order", () -> texts(detail).contains("评价"));
		List<String> texts = texts(detail);
		assertEquals(texts.toString(), 1, Collections.frequency(texts, "凭证号:T8010001"));
		assertTrue(texts.toString(), !texts.contains("确认收货") && Collections.frequency(texts, "再次购买") == 1);
	}

	private static UserVirtualOrderDetailsActivity open() {
		login();
		Intent intent = new Intent().setClassName("com.sysazo.qiqiaoguo", UserVirtualOrderDetailsActivity.class.getName()).putExtra("orderId", "505");
		UserVirtualOrderDetailsActivity detail = launch(UserVirtualOrderDetailsActivity.class, intent);
		waitFor("the order", () -> texts(detail).contains("再次购买"));
		return detail;
	}
}
