package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class EduOrderActivityTest extends TestSupport {

	private static final String COUPONS = "/Api/Phone/getCouponListByCourseId";
	private static final String ORDER = "/Api/Phone/oneTwoOneCourseOrder";

	private static EduOrderActivity open() {
		login();
		EduOrderActivity a = launch(EduOrderActivity.class, new Intent().putExtra("course_id", "104"));
		waitFor("one-to-one course", () -> text(a, R.id.tv_oredr_teacher_name).length() > 0);
		return a;
	}

	/** Waits until the voucher list was asked for this total. */
	private static void coupons(String total) {
		waitFor("vouchers for " + total, () -> last(COUPONS) != null
				&& total.equals(last(COUPONS).params.get("total_price")));
	}

	private static void sheetItem(String item) {
		ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content);
		for (int i = 0; i < items.getChildCount(); i++) {
			View child = items.getChildAt(i);
			if (child instanceof TextView && item.equals(((TextView) child).getText().toString())) {
				child.performClick();
				return;
			}
		}
		throw new AssertionError("no sheet item " + item);
	}

	private static StubServer.Request submit(EduOrderActivity a) {
		a.findViewById(R.id.tv_order_submit).performClick();
		waitFor("order", () -> a.isFinishing());
		return last(ORDER);
	}

	@Test
	public void buysCustomHoursWithATeachingWayAndAVoucher() {
		EduOrderActivity a = open();
		assertEquals("钢琴一对一", text(a, R.id.tv_order_choose_course));
		assertEquals("自定义课时", text(a, R.id.tv_order_choose_meal));
		assertEquals("小测试", text(a, R.id.et_order_person_name));
		assertEquals("需支付：￥150.0", text(a, R.id.tv_order_total_price));
		coupons("150.0");
		assertEquals("104", last(COUPONS).params.get("course_id"));

		a.findViewById(R.id.iv_order_duration_add).performClick();
		assertEquals("2", text(a, R.id.et_order_num));
		coupons("300.0");
		ViewGroup ways = a.findViewById(R.id.fl_order_course_type);
		assertEquals("在线教学", ((TextView) ways.getChildAt(1)).getText().toString());
		ways.getChildAt(1).performClick();
		assertEquals("需支付：￥200.0", text(a, R.id.tv_order_total_price));
		coupons("200.0");
		waitFor("voucher count", () -> "2张代金券可用".equals(text(a, R.id.tv_coupon_num)));

		pickVoucher(a);
		assertEquals("需支付：￥150.0", text(a, R.id.tv_order_total_price));

		StubServer.Request order = submit(a);
		assertEquals("201", order.params.get("teacher_id"));
		assertEquals("1104", order.params.get("one_two_one_course_id"));
		assertEquals("4", order.params.get("teaching_way"));
		assertEquals("100.0", order.params.get("price"));
		assertEquals("2", order.params.get("course_buy_duration"));
		assertEquals("0", order.params.get("course_packge_id"));
		assertEquals("7003", order.params.get("voucher_id"));
		assertEquals("1024", order.params.get("uid"));
		Intent cashier = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(PayForActivity.class.getName(), cashier.getComponent().getClassName());
		assertEquals("150.0", cashier.getStringExtra("money"));
	}

	private static void pickVoucher(EduOrderActivity a) {
		a.findViewById(R.id.ll_coupon).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		EduVoucherActicity vouchers = launch(EduVoucherActicity.class, pick.intent);
		ListView list = ((PullToRefreshListView) vouchers.findViewById(R.id.lv_voucher)).getRefreshableView();
		row(list, list.getHeaderViewsCount()).findViewById(R.id.check_rabtn).performClick();
		vouchers.findViewById(R.id.right_tview).performClick();
		shadowOf(a).receiveResult(pick.intent, shadowOf(vouchers).getResultCode(), shadowOf(vouchers).getResultIntent());
	}

	@Test
	public void aVoucherIsTakenOffOnceAndDroppedWhenTheHoursChange() {
		EduOrderActivity a = open();
		coupons("150.0");
		waitFor("voucher count", () -> "2张代金券可用".equals(text(a, R.id.tv_coupon_num)));
		pickVoucher(a);
		pickVoucher(a);
		assertEquals("需支付：￥100.0", text(a, R.id.tv_order_total_price));

		a.findViewById(R.id.iv_order_duration_add).performClick();
		coupons("300.0");
		waitFor("voucher list again", () -> "未使用".equals(text(a, R.id.tv_coupon)));
		assertEquals("0", submit(a).params.get("voucher_id"));
	}

	@Test
	public void buysAPackageOfAnotherCourse() {
		EduOrderActivity a = open();
		a.findViewById(R.id.tv_order_choose_course).performClick();
		sheetItem("乐理一对一");
		ViewGroup ways = a.findViewById(R.id.fl_order_course_type);
		waitFor("other course", () -> "106".equals(last("/Api/Phone/biuniqueCourseBuy").params.get("course_id"))
				&& ways.getChildCount() == 2);
		assertEquals("乐理一对一", text(a, R.id.tv_order_choose_course));

		a.findViewById(R.id.tv_order_choose_meal).performClick();
		sheetItem("10小时套餐(10小时)");
		assertEquals("10小时套餐", text(a, R.id.tv_order_choose_meal));
		assertEquals(View.GONE, a.findViewById(R.id.ll_duration_choose).getVisibility());
		assertEquals("￥1500.0", text(a, R.id.tv_order_price));
		assertEquals("(9.0折)", text(a, R.id.tv_order_rebate_dec));
		assertEquals("需支付：￥1350.00", text(a, R.id.tv_order_total_price));
		coupons("1350.00");

		StubServer.Request order = submit(a);
		assertEquals("1", order.params.get("teaching_way"));
		assertEquals("10", order.params.get("course_buy_duration"));
		assertEquals("31", order.params.get("course_packge_id"));
		assertEquals("0", order.params.get("voucher_id"));
		assertEquals("1350.00", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("money"));
	}

	@Test
	public void checksHoursNameAndPhone() {
		EduOrderActivity a = open();
		EditText hours = a.findViewById(R.id.et_order_num);
		a.findViewById(R.id.iv_order_duration_reduce).performClick();
		assertEquals("1", hours.getText().toString());
		hours.setText("");
		hours.getOnFocusChangeListener().onFocusChange(hours, false);
		assertEquals("1", hours.getText().toString());

		((EditText) a.findViewById(R.id.et_order_person_name)).setText("");
		a.findViewById(R.id.tv_order_submit).performClick();
		assertEquals("上课人姓名不能为空！", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.et_order_person_name)).setText("小测试");
		((EditText) a.findViewById(R.id.et_order_person_tel)).setText("");
		a.findViewById(R.id.tv_order_submit).performClick();
		assertEquals("上课人电话不能为空！", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.et_order_person_tel)).setText("23800138000");
		a.findViewById(R.id.tv_order_submit).performClick();
		assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
		assertNull(last(ORDER));
	}
}
