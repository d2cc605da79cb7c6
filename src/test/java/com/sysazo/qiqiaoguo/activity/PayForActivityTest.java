package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.BaseRequest;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import stubserver.StubServer;

/**
 * The cashier (job P1), opened by PayForHelper after an online-paid order is submitted in the settlement. The pay
 * stand-ins answer "not paid": the user cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class PayForActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@After
	public void reset() {
		StubServer.reset();
	}

	private static StubServer.Request last(String endpoint) {
		List<StubServer.Request> list = StubServer.requests().stream().filter(r -> r.path.endsWith("/" + endpoint))
				.collect(Collectors.toList());
		return list.isEmpty() ? null : list.get(list.size() - 1);
	}

	/** Submits cart 101 paid online in the settlement and opens the cashier it starts. */
	private PayForActivity cashier() {
		SharePreferencesCache cache = new SharePreferencesCache();
		cache.setSessionId(context, "stub5e55i0n0001");
		cache.setUid(context, "20481");
		cache.setUname(context, "小测试");
		Intent intent = new Intent(context, SettlementActivity.class).putExtra("cartID", "101");
		SettlementActivity settlement = Robolectric.buildActivity(SettlementActivity.class, intent).setup().get();
		TestSupport.waitFor("the settlement", () -> ((TextView) settlement.findViewById(R.id.vouchers_tview))
				.getText().toString().equals("2张可用"));
		settlement.findViewById(R.id.pay_left_layout).performClick();
		Intent payTypes = shadowOf(settlement).getNextStartedActivityForResult().intent;
		shadowOf(settlement).getNextStartedActivity();
		shadowOf(settlement).receiveResult(payTypes, 1, new Intent().putExtra("payType", "2,2"));
		ViewGroup root = (ViewGroup) ((ViewGroup) settlement.findViewById(android.R.id.content)).getChildAt(0);
		root.getChildAt(root.getChildCount() - 1).findViewById(R.id.settlement_tview).performClick();
		TestSupport.waitFor("the order", () -> settlement.isFinishing());
		return Robolectric.buildActivity(PayForActivity.class, shadowOf(settlement).getNextStartedActivity()).setup().get();
	}

	@Test
	public void weChatPayEndsUnpaid() {
		PayForActivity activity = cashier();
		assertEquals("七巧国收银台", ((TextView) activity.findViewById(R.id.title_tview)).getText().toString());
		assertEquals("￥432.0", ((TextView) activity.findViewById(R.id.pay_money_tview)).getText().toString());

		activity.findViewById(R.id.weixin_layout).performClick();
		TestSupport.waitFor("WeChat", () -> shadowOf(activity).peekNextStartedActivity() != null);
		StubServer.Request config = last("wechatPayConfig");
		assertEquals("20240601001", config.params.get("only_order"));
		assertEquals(BaseRequest.sid, config.params.get("source"));
		assertEquals("0", config.params.get("is_batch_pay"));

		// WeChat answers the app's pay entry screen: the user cancelled
		Intent answer = shadowOf(activity).getNextStartedActivity();
		assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
		WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
		assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
		assertTrue(entry.isFinishing());
		assertNull(shadowOf(entry).getNextStartedActivity());
	}

	@Test
	public void alipayEndsUnpaid() {
		PayForActivity activity = cashier();
		activity.findViewById(R.id.zhifubao_layout).performClick();
		TestSupport.waitFor("Alipay's answer", () -> ShadowToast.showedToast("支付已取消"));
		assertEquals("20240601001", last("alipayConfig").params.get("only_order"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aRefusedPayConfigSaysSoAndTheWayBackLeadsToTheOrders() {
		PayForActivity activity = cashier();
		StubServer.answer("/Api/Phone/wechatPayConfig", "{\"status\":{\"ret\":0,\"msg\":\"订单已关闭\"}}");
		activity.findViewById(R.id.weixin_layout).performClick();
		TestSupport.waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null
				&& ShadowToast.getTextOfLatestToast().endsWith("微信支付失败，请稍后重试!"));
		assertTrue(ShadowToast.showedToast("订单已关闭"));

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(UserOrderInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
