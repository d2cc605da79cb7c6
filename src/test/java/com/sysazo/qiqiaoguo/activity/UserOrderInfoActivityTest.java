package com.sysazo.qiqiaoguo.activity;

import static com.sysazo.qiqiaoguo.activity.OrderTests.list;
import static com.sysazo.qiqiaoguo.activity.OrderTests.start;
import static com.sysazo.qiqiaoguo.activity.OrderTests.dialogTexts;
import static com.sysazo.qiqiaoguo.activity.OrderTests.pullUp;
import static com.sysazo.qiqiaoguo.activity.OrderTests.adapter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.view.OrderRefundDiaLog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

/** The order list with its shop and education pages, and the shop order actions. */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(qualifiers = "w400dp-h2400dp")
public class UserOrderInfoActivityTest extends TestSupport {

	@Test
	public void listsTheShopOrdersOfTheChosenStatusPagesAndSwitchesToEducationOrders() throws Exception {
		UserOrderInfoActivity activity = start(3);
		assertTrue(texts(activity).contains("待收货的订单"));
		ListView shop = list(activity, 0);
		StubServer.Request sent = last("/Api/Phone/getTelOrderV2");
		assertEquals("5", sent.params.get("order_status"));
		assertEquals("1024", sent.params.get("uid"));
		assertEquals("1", sent.params.get("page"));
		List<String> texts = visibleTexts(shop);
		assertTrue(texts.toString(), texts.contains("SO20240301001") && texts.contains("儿童绘本套装") && texts.contains("￥128.00"));

		StubServer.clearRequests();
		click(activity.findViewById(R.id.pager), "待付款");
		waitFor("the unpaid orders", () -> !StubServer.requests().isEmpty() && !ShadowDialog.getLatestDialog().isShowing());
		sent = last("/Api/Phone/getTelOrderV2");
		assertEquals("2", sent.params.get("order_status"));
		assertEquals("", sent.params.get("type"));

		pullUp(shop);
		waitFor("the end of the pages", () -> "没有更多订单!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("2", last("/Api/Phone/getTelOrderV2").params.get("page"));

		activity.findViewById(R.id.tv_edu_order).performClick();
		ListView edu = list(activity, 1);
		assertEquals("20481", last("/Api/Phone/getEduOrderList").params.get("uid"));
		assertTrue(visibleTexts(edu).contains("幼儿创意美术班"));
		StubServer.clearRequests();
		click(activity.findViewById(R.id.pager), "进行中");
		waitFor("the running orders", () -> !StubServer.requests().isEmpty());
		assertEquals("running", last("/Api/Phone/getEduOrderList").params.get("type"));
	}

	@Test
	public void cancelsAnUnpaidOrderWithAReasonThenReloadsAndPaysAtTheCashier() {
		UserOrderInfoActivity activity = start(0);
		ListView shop = list(activity, 0);
		click(shop, "取消订单");
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		((Spinner) dialog.findViewById(R.id.diglog_sp_reason)).setSelection(1);
		StubServer.clearRequests();
		click(dialog, "确定");
		waitFor("the closed order", () -> "订单关闭成功！".equals(ShadowToast.getTextOfLatestToast()));
		StubServer.Request sent = last("/Api/Phone/closeOrderV2");
		assertEquals("501", sent.params.get("order_id"));
		assertEquals("20481", sent.params.get("user_id"));
		assertEquals("买家不想买了", sent.params.get("cancel_reason"));
		waitFor("the reloaded list", () -> adapter(shop).getCount() == 5);
		assertEquals("1", last("/Api/Phone/getTelOrderV2").params.get("page"));
		click(shop, "付款");
		Intent cashier = shadowOf(activity).getNextStartedActivity();
		assertEquals(PayForActivity.class.getName(), cashier.getComponent().getClassName());
		assertEquals("128.00", cashier.getStringExtra("money"));
	}

	@Test
	public void theReloadAfterACancelAsksForPageOneAgainAfterAPullUp() {
		UserOrderInfoActivity activity = start(0);
		ListView shop = list(activity, 0);
		StubServer.clearRequests();
		pullUp(shop);
		assertEquals("2", sent("getTelOrderV2", 1).params.get("page"));
		click(shop, "取消订单");
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		assertEquals("1", sent("getTelOrderV2", 2).params.get("page"));

		activity.findViewById(R.id.tv_edu_order).performClick();
		ListView edu = list(activity, 1);
		StubServer.clearRequests();
		pullUp(edu);
		assertEquals("2", sent("getEduOrderList", 1).params.get("page"));
		click(edu, "取消订单");
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		assertEquals("1", sent("getEduOrderList", 2).params.get("page"));
	}

	@Test
	public void aRefusedCancelShowsTheServersMessageAndKeepsTheDialog() {
		StubServer.answer("/Api/Phone/closeOrderV2", "{\"status\":{\"ret\":0,\"msg\":\"订单已发货，无法关闭\"}}");
		UserOrderInfoActivity activity = start(0);
		click(list(activity, 0), "取消订单");
		Dialog dialog = ShadowDialog.getLatestDialog();
		click(dialog.getWindow().getDecorView(), "确定");
		waitFor("the refusal", () -> "订单已发货，无法关闭".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(dialog.isShowing());
		assertEquals(5, adapter(list(activity, 0)).getCount());
	}

	@Test
	public void opensRefundReturnReviewAndTheOrderDetails() {
		UserOrderInfoActivity activity = start(0);
		ListView shop = list(activity, 0);
		click(shop, "退款");
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(OrderRefundDiaLog.class.getName(), next.getComponent().getClassName());
		assertEquals(0, next.getIntExtra("type", -1));
		assertEquals("502", next.getStringExtra("orderId"));
		click(shop, "退货");
		next = shadowOf(activity).getNextStartedActivity();
		assertEquals(1, next.getIntExtra("type", -1));
		assertEquals("502", next.getStringExtra("orderId"));
		click(shop, "评价");
		next = shadowOf(activity).getNextStartedActivity();
		assertEquals(UserOrderEvaluateListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("503", next.getStringExtra("orderId"));
		assertEquals("3", next.getStringExtra("sid"));
		click(shop, "宝宝水杯");
		next = shadowOf(activity).getNextStartedActivity();
		assertEquals(UserOrderDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("502", next.getStringExtra("orderId"));
		assertEquals("3", next.getStringExtra("sid"));
		click(shop, "亲子乐园门票");
		next = shadowOf(activity).getNextStartedActivity();
		assertEquals(UserVirtualOrderDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("505", next.getStringExtra("orderId"));
	}

	@Test
	public void showsRefundDetailsReturnProgressLogisticsAndStorage() {
		UserOrderInfoActivity activity = start(0);
		ListView shop = list(activity, 0);
		click(shop, "查看退款详情");
		List<String> texts = dialogTexts("申请退款原因:尺码不合适");
		assertTrue(texts.toString(), texts.contains("是否收到货物:是") && texts.contains("申请退货状态:成功"));
		assertEquals("503", last("/Api/Phone/viewRefundV2").params.get("order_id"));
		click(shop, "查看退货进度");
		texts = dialogTexts("申请退货原因:颜色不喜欢");
		assertTrue(texts.toString(), texts.contains("查看退货进度") && texts.contains("申请退货状态:未受理"));
		assertEquals("20481", last("/Api/Phone/viewReturnGoodsV2").params.get("user_id"));
		click(shop, "查看物流");
		assertTrue(dialogTexts("快递单号:YT1234567890").contains("快递公司:圆通快递"));
		click(shop, "查看仓储");
		assertTrue(dialogTexts("备货仓库:城东仓库").contains("备货人:王师傅"));
	}

	@Test
	public void confirmsReceiptAndDeletesAClosedOrder() {
		UserOrderInfoActivity activity = start(0);
		ListView shop = list(activity, 0);
		click(shop, "确认收货");
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认收货");
		waitFor("the receipt", () -> "您成功确认收货!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("502", last("/Api/Phone/receiptConfirmationV2").params.get("order_id"));
		click(list(activity, 0), "删除订单");
		assertTrue(dialogTexts("您确定要删除这个订单吗?").contains("提示"));
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		waitFor("the deletion", () -> "订单删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("505", last("/Api/Phone/deleteOrderV2").params.get("order_id"));
	}

	@Test
	public void paysCancelsAndDeletesEducationOrders() {
		UserOrderInfoActivity activity = start(0);
		activity.findViewById(R.id.tv_edu_order).performClick();
		ListView edu = list(activity, 1);
		click(edu, "立即付款");
		Intent cashier = shadowOf(activity).getNextStartedActivity();
		assertEquals(PayForActivity.class.getName(), cashier.getComponent().getClassName());
		assertEquals("600.00", cashier.getStringExtra("money"));

		click(edu, "取消订单");
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		waitFor("the closed order", () -> "订单关闭成功！".equals(ShadowToast.getTextOfLatestToast()));
		StubServer.Request sent = last("/Api/Phone/closeEduOrder");
		assertEquals("601", sent.params.get("order_id"));
		assertEquals("请选择关闭理由", sent.params.get("cancel_reason"));

		click(list(activity, 1), "删除订单");
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确认删除订单吗?", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("the deletion", () -> "订单删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("605", last("/Api/Phone/deleteOrderV2").params.get("order_id"));
	}

	@Test
	public void withdrawsShowsRefundProgressCommentsAndOpensEducationOrderDetails() {
		UserOrderInfoActivity activity = start(0);
		activity.findViewById(R.id.tv_edu_order).performClick();
		ListView edu = list(activity, 1);
		click(edu, "申请退班/退款");
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(OrderRefundDiaLog.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("refund_type", -1));
		assertEquals("4", next.getStringExtra("order_type"));
		assertEquals("602", next.getStringExtra("order_id"));

		click(edu, "查看退款/退班进度");
		assertTrue(dialogTexts("查看退款/退班进度").contains("申请退货状态:成功"));
		assertEquals("603", last("/Api/Phone/viewRefundV2").params.get("order_id"));

		click(list(activity, 1), "评价");
		next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ActivityEduOrderComment.class.getName(), next.getComponent().getClassName());
		assertEquals("604", next.getStringExtra("id"));
		assertEquals("42", next.getStringExtra("teacher_id"));
		assertEquals("32", next.getStringExtra("course_id"));

		click(edu, "幼儿创意美术班");
		next = shadowOf(activity).getNextStartedActivity();
		assertEquals(UserOrderEduDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("order_status", 0));
		assertEquals(2, ((List<?>) next.getSerializableExtra("class_course_detail_list")).size());
		click(edu, "少儿英语一对一");
		next = shadowOf(activity).getNextStartedActivity();
		assertEquals(UserOrderEduDetailsOne.class.getName(), next.getComponent().getClassName());
		assertEquals("20", next.getStringExtra("course_buy_duration"));
	}
}
