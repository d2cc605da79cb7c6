package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.bean.UserAddressListBean;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The settlement (confirm order), reached from the cart's "结算" with the cached cart id. */
public class SettlementActivityTest extends TestSupport {

	private final Context context = RuntimeEnvironment.getApplication();
	private final SharePreferencesCache cache = new SharePreferencesCache();

	/** Logged in with cart 101, opened as the cart's "结算" opens it; waits for the voucher count, the last load. */
	private SettlementActivity open() {
		login();
		cache.setCart_ID(context, "101");
		Intent intent = new Intent(context, SettlementActivity.class).putExtra("cartID", "101");
		SettlementActivity activity = launch(SettlementActivity.class, intent);
		// the loading dialog closes when the voucher count, the last of the three loads, is answered
		waitFor("voucher count", () -> !sent("getUsefulCouponCount").isEmpty()
				&& !ShadowDialog.getLatestDialog().isShowing());
		settle();
		return activity;
	}

	/** A view of the bottom bar; the list rows reuse its ids (settlement_tview, pay_tview). */
	private static View bar(SettlementActivity activity, int id) {
		ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		return root.getChildAt(root.getChildCount() - 1).findViewById(id);
	}

	private static String total(SettlementActivity activity) {
		return ((TextView) bar(activity, R.id.pay_tview)).getText().toString();
	}

	private static void submit(SettlementActivity activity) {
		bar(activity, R.id.settlement_tview).performClick();
	}

	/** The row the screen started for a result gets this answer back. */
	private static Intent answer(SettlementActivity activity, Class<?> expected, int resultCode, Intent data) {
		Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), started.getComponent().getClassName());
		shadowOf(activity).receiveResult(started, resultCode, data);
		settle();
		return started;
	}

	private static void payType(SettlementActivity activity, String payType) {
		activity.findViewById(R.id.pay_left_layout).performClick();
		answer(activity, PayForTypeActivity.class, 1, new Intent().putExtra("payType", payType));
	}

	private static Intent voucher(String money, String name) {
		return new Intent().putExtra("money", money).putExtra("moneys", money).putExtra("ruleId", "9001")
				.putExtra("platId", "").putExtra("name", name);
	}

	@Test
	public void loadsTheDefaultAddressTheLinesAndTheUsableVoucherCount() {
		SettlementActivity activity = open();

		assertEquals("20481", last("getUserInfo").params.get("uid"));
		StubServer.Request lines = last("getCartV2");
		assertEquals("101", lines.params.get("id"));
		assertEquals("checkout", lines.params.get("type"));
		assertEquals("101", last("getUsefulCouponCount").params.get("cart_id"));
		assertEquals("张晓红", text(activity, R.id.person_tview));
		assertEquals("13800138000", text(activity, R.id.phone_tview));
		assertEquals("江苏省南京市玄武区珠江路88号", text(activity, R.id.address_tview));
		assertEquals("2张可用", text(activity, R.id.vouchers_tview));
		List<String> texts = texts(activity);
		assertTrue(texts.toString(), texts.containsAll(List.of("结算", "七巧国自营店", "婴儿纯棉连体衣", "数量：2", "巧妈母婴店",
				"早教课程体验券", "+￥10.0", "-￥30.0", "￥154.0", "￥278.0")));
		assertEquals("实际付款：￥432.0", total(activity));
	}

	@Test
	public void theAddressPayTypeAndVoucherRowsApplyWhatTheirScreensReturn() {
		SettlementActivity activity = open();

		activity.findViewById(R.id.address_layout).performClick();
		UserAddressListBean.Info picked = new UserAddressListBean().new Info();
		picked.username = "李明";
		picked.tel = "13900139000";
		picked.province = "江苏省";
		picked.city = "苏州市";
		picked.area = "姑苏区";
		picked.address = "人民路1号";
		Intent started = answer(activity, UserShippingAddressListActivity.class, 1, new Intent().putExtra("info", picked));
		assertEquals(1, started.getIntExtra("fromType", 0));
		assertEquals("张晓红", ((UserAddressListBean.Info) started.getSerializableExtra("info")).username);
		assertEquals("李明", text(activity, R.id.person_tview));
		assertEquals("江苏省苏州市姑苏区人民路1号", text(activity, R.id.address_tview));

		activity.findViewById(R.id.pay_left_layout).performClick();
		started = answer(activity, PayForTypeActivity.class, 1, new Intent().putExtra("payType", "2,1"));
		assertTrue(started.getStringExtra("cartBean").contains("巧妈母婴店"));
		assertNull(started.getStringExtra("payType"));
		assertEquals(View.GONE, activity.findViewById(R.id.select_pay_type_tveiw).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.weixin_pay_imgview).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.receive_pay_imgview).getVisibility());

		activity.findViewById(R.id.pay_vouchers_left_layout).performClick();
		started = answer(activity, UserVoucherActivity.class, 1, voucher("10", "七巧国自营店"));
		assertEquals(1, started.getIntExtra("fromType", 0));
		assertEquals("101", started.getStringExtra("cartID"));
		assertEquals(2, started.getIntExtra("limit", 0));
		assertEquals(2, ((ArrayList<?>) started.getSerializableExtra("cartInfo")).size());
		assertEquals("已折扣10元", text(activity, R.id.vouchers_type_tview));
		assertTrue(texts(activity).containsAll(List.of("-￥10", "￥144.0")));
		assertEquals("实际付款：￥422.0", total(activity));
	}

	@Test
	public void theChecksOnVouchersAddressAndPayTypes() {
		StubServer.answer("/Api/Phone/getUserInfo", "{\"status\":{\"ret\":1,\"msg\":\"\"},\"info\":{\"uid\":\"20481\"},"
				+ "\"addressInfo\":{\"username\":\"\",\"tel\":\"\",\"province\":\"\"}}");
		StubServer.answer("/Api/Phone/getUsefulCouponCount", "{\"status\":{\"ret\":1,\"msg\":\"\"},\"count\":0}");
		SettlementActivity activity = open();
		activity.findViewById(R.id.pay_vouchers_left_layout).performClick();
		assertEquals("对不起，您暂无可用代金券", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		assertEquals("暂无地址", text(activity, R.id.address_tview));
		submit(activity);
		assertEquals("收货地址不能为空", ShadowToast.getTextOfLatestToast());

		UserAddressListBean.Info picked = new UserAddressListBean().new Info();
		picked.username = "李明";
		picked.province = "江苏省";
		picked.city = "苏州市";
		picked.area = "姑苏区";
		picked.address = "人民路1号";
		activity.findViewById(R.id.address_layout).performClick();
		answer(activity, UserShippingAddressListActivity.class, 1, new Intent().putExtra("info", picked));
		submit(activity);
		assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

		payType(activity, "2,null");
		submit(activity);
		assertEquals("部分商品未选择支付方式，请全部选择后再次下单", ShadowToast.getTextOfLatestToast());
		settle();
		assertTrue(sent("orderV2").isEmpty());
	}

	@Test
	public void anOnlinePaidOrderGoesToTheCashier() {
		SettlementActivity activity = open();
		payType(activity, "2,2");
		submit(activity);
		waitFor("the order", () -> activity.isFinishing());

		StubServer.Request order = last("orderV2");
		assertEquals("20481", order.params.get("uid"));
		assertEquals("2,2", order.params.get("pay_type"));
		assertEquals("张晓红", order.params.get("username"));
		assertEquals("13800138000", order.params.get("tel"));
		assertEquals("江苏省南京市玄武区珠江路88号", order.params.get("address"));
		assertEquals("11,12", order.params.get("sid"));
		assertEquals("0,10.0", order.params.get("delivery_fee"));
		assertEquals("5001,5002,5003,5004,5005,5006", order.params.get("goods_id"));
		assertEquals("2,1,1,1,2,1", order.params.get("number"));
		assertEquals("101", order.params.get("cart_id"));
		assertEquals("提交订单成功", ShadowToast.getTextOfLatestToast());
		assertEquals("", cache.getCart_ID(context));
		Intent cashier = shadowOf(activity).getNextStartedActivity();
		assertEquals(PayForActivity.class.getName(), cashier.getComponent().getClassName());
		assertEquals("432.0", cashier.getStringExtra("money"));
	}

	@Test
	public void cashOnDeliveryOrNothingToPayGoesToTheOrderList() {
		SettlementActivity cod = open();
		payType(cod, "1,2");
		submit(cod);
		waitFor("the order", () -> cod.isFinishing());
		assertEquals("1,2", last("orderV2").params.get("pay_type"));
		assertEquals(UserOrderInfoActivity.class.getName(), shadowOf(cod).getNextStartedActivity().getComponent().getClassName());

		StubServer.reset();
		SettlementActivity free = open();
		payType(free, "2,2");
		free.findViewById(R.id.pay_vouchers_left_layout).performClick();
		answer(free, UserVoucherActivity.class, 1, voucher("500", "七巧国自营店"));
		assertEquals("实际付款：￥0.0", total(free));
		submit(free);
		waitFor("the order", () -> free.isFinishing());
		assertEquals("9001,", last("orderV2").params.get("rule_id"));
		assertEquals(UserOrderInfoActivity.class.getName(), shadowOf(free).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aRefusedOrderStaysWithItsMessage() {
		SettlementActivity activity = open();
		StubServer.answer("/Api/Phone/orderV2", "{\"status\":{\"ret\":0,\"msg\":\"库存不足\"}}");
		payType(activity, "2,2");
		submit(activity);
		waitFor("the refusal", () -> ShadowToast.showedToast("库存不足"));
		assertFalse(activity.isFinishing());
		assertEquals("101", cache.getCart_ID(context));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
