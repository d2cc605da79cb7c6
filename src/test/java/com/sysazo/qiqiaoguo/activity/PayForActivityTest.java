package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.sysazo.qiqiaoguo.BaseRequest;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The cashier, opened by PayForHelper after an online-paid order is submitted in the settlement. The pay
 * stand-ins answer "not paid": the user cancelled.
 */
public class PayForActivityTest extends TestSupport {

	private final Context context = RuntimeEnvironment.getApplication();

	/** Submits cart 101 paid online in the settlement and opens the cashier it starts. */
	private PayForActivity cashier() {
		SettlementActivity settlement = OrderTests.settlement();
		settlement.findViewById(R.id.pay_left_layout).performClick();
		Intent payTypes = shadowOf(settlement).getNextStartedActivityForResult().intent;
		shadowOf(settlement).getNextStartedActivity();
		shadowOf(settlement).receiveResult(payTypes, 1, new Intent().putExtra("payType", "2,2"));
		ViewGroup root = (ViewGroup) ((ViewGroup) settlement.findViewById(android.R.id.content)).getChildAt(0);
		root.getChildAt(root.getChildCount() - 1).findViewById(R.id.settlement_tview).performClick();
		waitFor("the order", () -> settlement.isFinishing());
		return launch(PayForActivity.class, shadowOf(settlement).getNextStartedActivity());
	}

	@Test
	public void weChatPayEndsUnpaid() {
		PayForActivity activity = cashier();
		assertEquals("七巧国收银台", text(activity, R.id.title_tview));
		assertEquals("￥432.0", text(activity, R.id.pay_money_tview));

		activity.findViewById(R.id.weixin_layout).performClick();
		waitFor("WeChat", () -> shadowOf(activity).peekNextStartedActivity() != null);
		StubServer.Request config = last("wechatPayConfig");
		assertEquals("20240601001", config.params.get("only_order"));
		assertEquals(BaseRequest.sid, config.params.get("source"));
		assertEquals("0", config.params.get("is_batch_pay"));

		// WeChat answers the app's pay entry screen: the user cancelled
		Intent answer = shadowOf(activity).getNextStartedActivity();
		assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
		WXPayEntryActivity entry = launch(WXPayEntryActivity.class, answer);
		assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
		assertTrue(entry.isFinishing());
		assertNull(shadowOf(entry).getNextStartedActivity());
	}

	@Test
	public void alipayEndsUnpaid() {
		PayForActivity activity = cashier();
		activity.findViewById(R.id.zhifubao_layout).performClick();
		waitFor("Alipay's answer", () -> ShadowToast.showedToast("支付已取消"));
		assertEquals("20240601001", last("alipayConfig").params.get("only_order"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aRefusedPayConfigSaysSoAndTheWayBackLeadsToTheOrders() {
		PayForActivity activity = cashier();
		StubServer.answer("/Api/Phone/wechatPayConfig", "{\"status\":{\"ret\":0,\"msg\":\"订单已关闭\"}}");
		activity.findViewById(R.id.weixin_layout).performClick();
		waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null
				&& ShadowToast.getTextOfLatestToast().endsWith("微信支付失败，请稍后重试!"));
		assertTrue(ShadowToast.showedToast("订单已关闭"));

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(UserOrderInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
