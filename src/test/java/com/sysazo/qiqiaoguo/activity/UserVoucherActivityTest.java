package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import stubserver.StubServer;

/** Vouchers: my vouchers from the user tab, and picking vouchers from the settlement. */
@Config(qualifiers = "h800dp")
public class UserVoucherActivityTest extends TestSupport {

	private final Context context = RuntimeEnvironment.getApplication();

	private static ListView list(UserVoucherActivity activity) {
		return ((PullToRefreshListView) activity.findViewById(R.id.lv_voucher)).getRefreshableView();
	}

	/** The voucher rows shown, by their number. */
	private static List<String> numbers(UserVoucherActivity activity) {
		return visibleTexts(list(activity)).stream().filter(t -> t.startsWith("券编号:")).collect(Collectors.toList());
	}

	private static CheckBox box(UserVoucherActivity activity, String code) {
		ListView list = list(activity);
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView number = list.getChildAt(i).findViewById(R.id.tv_voucher_num);
			if (number != null && number.getText().toString().equals("券编号:" + code)) {
				return list.getChildAt(i).findViewById(R.id.check_rabtn);
			}
		}
		throw new AssertionError("no voucher " + code);
	}

	@Test
	public void myVouchersLoadPageByPageUntilThereAreNoMore() {
		login();
		UserVoucherActivity activity = launch(UserVoucherActivity.class, new Intent(context, UserVoucherActivity.class));
		waitFor("my vouchers", () -> numbers(activity).size() == 3);
		assertEquals("代金券", text(activity, R.id.title_tview));
		assertEquals("1024", sent("getUserCoupon").get(0).params.get("uid"));
		assertEquals("1", sent("getUserCoupon").get(0).params.get("page"));
		assertEquals(List.of("券编号:Q20240001", "券编号:Q20240002", "券编号:Q20240003"), numbers(activity));
		List<String> texts = visibleTexts(list(activity));
		assertTrue(texts.toString(), texts.containsAll(List.of("10", "( 满100元可使用 )", "( 无限制 )", "使用日期:2024/01/01-2026/12/31")));
		assertEquals(View.GONE, box(activity, "Q20240001").getVisibility());

		PullUp.pullUp(activity.findViewById(R.id.lv_voucher));
		waitFor("page 2", () -> sent("getUserCoupon").size() == 2 && list(activity).getAdapter().getCount() > 6);
		assertEquals("2", sent("getUserCoupon").get(1).params.get("page"));

		// page 2 of pageCount 2 is the last: no page 3 is asked for
		PullUp.pullUp(activity.findViewById(R.id.lv_voucher));
		settle();
		assertEquals(2, sent("getUserCoupon").size());
	}

	/** The voucher picker as the settlement of cart 101 opens it. */
	private UserVoucherActivity fromTheSettlement() {
		return fromTheSettlement(null);
	}

	/** The same, for a cart of the type given (as a buy-now opens the settlement). */
	private UserVoucherActivity fromTheSettlement(String cartType) {
		SettlementActivity settlement = OrderTests.settlement(cartType);
		settlement.findViewById(R.id.pay_vouchers_left_layout).performClick();
		Intent picker = shadowOf(settlement).getNextStartedActivityForResult().intent;
		return launch(UserVoucherActivity.class, picker);
	}

	@Test
	public void atCheckoutOneUsableVoucherPerMerchantIsPickedAndReturned() {
		UserVoucherActivity activity = fromTheSettlement();
		waitFor("usable vouchers", () -> numbers(activity).size() == 3);
		StubServer.Request usable = sent("getUsefulCoupon").get(0);
		assertEquals("20481", usable.params.get("uid"));
		assertEquals("101", usable.params.get("cart_id"));
		assertEquals("选择代金券", text(activity, R.id.title_tview));

		// a shop that is not in the cart
		box(activity, "Q20240005").performClick();
		idleASecond();
		assertEquals("对不起，您不符合该代金券使用条件", ShadowToast.getTextOfLatestToast());
		assertFalse(box(activity, "Q20240005").isChecked());

		box(activity, "Q20240001").performClick();
		idleASecond();
		box(activity, "Q20240004").performClick();
		idleASecond();
		assertFalse(box(activity, "Q20240001").isChecked());
		assertTrue(box(activity, "Q20240004").isChecked());

		activity.findViewById(R.id.right_tview).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(1, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals("15", result.getStringExtra("money"));
		assertEquals("15", result.getStringExtra("moneys"));
		assertEquals("9004", result.getStringExtra("ruleId"));
		assertEquals("", result.getStringExtra("platId"));
		assertEquals("七巧国自营店", result.getStringExtra("name"));
	}

	@Test
	public void atCheckoutPullingUpAsksForTheNextPage() throws Exception {
		StubServer.answer("/Api/Phone/getUsefulCoupon", data("/Api/Phone/getUsefulCoupon").replace("\"pageCount\": 1", "\"pageCount\": 3"));
		UserVoucherActivity activity = fromTheSettlement("buycurrently");
		waitFor("usable vouchers", () -> numbers(activity).size() == 3);
		box(activity, "Q20240001").performClick();
		idleASecond();
		PullUp.pullUp(activity.findViewById(R.id.lv_voucher));
		assertEquals("2", sent("getUsefulCoupon", 2).params.get("page"));
		assertEquals("buycurrently", sent("getUsefulCoupon", 2).params.get("cart_type"));
		// the next page goes after the first, whose check stays
		waitFor("page 2 after page 1", () -> list(activity).getAdapter().getCount() > 6);
		PullUp.pullUp(activity.findViewById(R.id.lv_voucher));
		assertEquals("3", sent("getUsefulCoupon", 3).params.get("page"));
		// page 3 of 3 is the last
		PullUp.pullUp(activity.findViewById(R.id.lv_voucher));
		settle();
		assertEquals(3, sent("getUsefulCoupon").size());
		activity.findViewById(R.id.right_tview).performClick();
		assertEquals("9001", shadowOf(activity).getResultIntent().getStringExtra("ruleId"));
	}

	@Test
	public void atCheckoutNoUsableVoucherIsSaid() {
		StubServer.answer("/Api/Phone/getUsefulCoupon", "{\"status\":{\"ret\":1,\"msg\":\"\"},\"info\":[]}");
		fromTheSettlement();
		waitFor("the answer", () -> ShadowToast.showedToast("没有可用代金券!"));
	}
}
