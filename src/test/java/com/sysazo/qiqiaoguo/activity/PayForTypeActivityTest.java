package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** The pay type per merchant (job C17), opened from the settlement's pay type row. */
@RunWith(RobolectricTestRunner.class)
public class PayForTypeActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@After
	public void reset() {
		StubServer.reset();
	}

	/** The Intent the settlement of cart 101 starts from its pay type row. */
	private Intent fromTheSettlement() {
		SharePreferencesCache cache = new SharePreferencesCache();
		cache.setSessionId(context, "stub5e55i0n0001");
		cache.setUid(context, "20481");
		cache.setUname(context, "小测试");
		Intent intent = new Intent(context, SettlementActivity.class).putExtra("cartID", "101");
		SettlementActivity settlement = Robolectric.buildActivity(SettlementActivity.class, intent).setup().get();
		TestSupport.waitFor("the settlement", () -> ((TextView) settlement.findViewById(R.id.vouchers_tview))
				.getText().toString().equals("2张可用"));
		settlement.findViewById(R.id.pay_left_layout).performClick();
		return shadowOf(settlement).getNextStartedActivityForResult().intent;
	}

	/** The pay button of the merchant's row (online_pay_imgview or offonline_pay_imgview). */
	private static View button(PayForTypeActivity activity, String merchant, int id) {
		ViewGroup list = activity.findViewById(R.id.elistView);
		for (int i = 0; i < list.getChildCount() - 1; i++) {
			TextView header = list.getChildAt(i).findViewById(R.id.header_tview);
			if (header != null && merchant.equals(header.getText().toString())) {
				return list.getChildAt(i + 1).findViewById(id);
			}
		}
		throw new AssertionError("no merchant " + merchant);
	}

	@Test
	public void eachMerchantGetsItsPayTypeAndVirtualGoodsRuleOutCashOnDelivery() {
		PayForTypeActivity activity = Robolectric.buildActivity(PayForTypeActivity.class, fromTheSettlement()).setup().get();
		TestSupport.settle();
		assertEquals("选择支付方式", ((TextView) activity.findViewById(R.id.title_tview)).getText().toString());
		assertEquals(View.VISIBLE, button(activity, "七巧国自营店", R.id.offonline_pay_imgview).getVisibility());
		// the second merchant's cart holds a course voucher (virtual goods)
		assertEquals(View.GONE, button(activity, "巧妈母婴店", R.id.offonline_pay_imgview).getVisibility());

		button(activity, "七巧国自营店", R.id.offonline_pay_imgview).performClick();
		button(activity, "巧妈母婴店", R.id.online_pay_imgview).performClick();
		activity.findViewById(R.id.right_tview).performClick();

		assertEquals(true, activity.isFinishing());
		assertEquals(1, shadowOf(activity).getResultCode());
		assertEquals("1,2", shadowOf(activity).getResultIntent().getStringExtra("payType"));
	}

	@Test
	public void aMerchantLeftUnchosenIsReturnedAsNull() {
		PayForTypeActivity activity = Robolectric.buildActivity(PayForTypeActivity.class, fromTheSettlement()).setup().get();
		TestSupport.settle();
		button(activity, "巧妈母婴店", R.id.online_pay_imgview).performClick();
		activity.findViewById(R.id.right_tview).performClick();
		assertEquals("null,2", shadowOf(activity).getResultIntent().getStringExtra("payType"));
	}
}
