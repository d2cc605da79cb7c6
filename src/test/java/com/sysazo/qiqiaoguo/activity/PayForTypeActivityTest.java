package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The pay type per merchant, opened from the settlement's pay type row. */
public class PayForTypeActivityTest extends TestSupport {

	private final Context context = RuntimeEnvironment.getApplication();

	/** The Intent the settlement of cart 101 starts from its pay type row. */
	private Intent fromTheSettlement() {
		SettlementActivity settlement = OrderTests.settlement();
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
		PayForTypeActivity activity = launch(PayForTypeActivity.class, fromTheSettlement());
		settle();
		assertEquals("选择支付方式", text(activity, R.id.title_tview));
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
		PayForTypeActivity activity = launch(PayForTypeActivity.class, fromTheSettlement());
		settle();
		button(activity, "巧妈母婴店", R.id.online_pay_imgview).performClick();
		activity.findViewById(R.id.right_tview).performClick();
		assertEquals("null,2", shadowOf(activity).getResultIntent().getStringExtra("payType"));
	}
}
