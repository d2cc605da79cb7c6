package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class EduClassOrderActivityTest extends TestSupport {

	private static final String BUY = "/Api/Phone/classCourseBuy";
	private static final String ORDER = "/Api/Phone/classCourseOrder";

	private static EduClassOrderActivity open() {
		login();
		EduClassOrderActivity a = launch(EduClassOrderActivity.class, new Intent().putExtra("course_id", "101"));
		waitFor("course to buy", () -> text(a, R.id.tv_order_teacher_info).length() > 0);
		return a;
	}

	private static StubServer.Request order() {
		waitFor("order", () -> last(ORDER) != null);
		return last(ORDER);
	}

	@Test
	public void buysWithAVoucherAndOpensTheCashier() {
		EduClassOrderActivity a = open();
		assertEquals("1024", last(BUY).params.get("user_id"));
		assertEquals("购买确认", text(a, R.id.tv_title));
		assertEquals("小测试", text(a, R.id.et_order_person_name));
		assertEquals("13800138000", text(a, R.id.et_order_person_tel));
		assertEquals("王老师", text(a, R.id.tv_oredr_teacher_name));
		assertEquals("2张代金券可用", text(a, R.id.tv_coupon_num));
		assertEquals("需支付：￥1280", text(a, R.id.tv_order_total_price));

		a.findViewById(R.id.ll_coupon).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(3, pick.requestCode);
		EduVoucherActicity vouchers = launch(EduVoucherActicity.class, pick.intent);
		ListView list = ((PullToRefreshListView) vouchers.findViewById(R.id.lv_voucher)).getRefreshableView();
		row(list, list.getHeaderViewsCount()).findViewById(R.id.check_rabtn).performClick();
		vouchers.findViewById(R.id.right_tview).performClick();
		shadowOf(a).receiveResult(pick.intent, shadowOf(vouchers).getResultCode(), shadowOf(vouchers).getResultIntent());
		assertEquals("已折扣100元", text(a, R.id.tv_coupon));
		assertEquals("需支付：￥1180.0", text(a, R.id.tv_order_total_price));

		a.findViewById(R.id.tv_order_submit).performClick();
		StubServer.Request order = order();
		assertEquals("201", order.params.get("teacher_id"));
		assertEquals("101", order.params.get("course_id"));
		assertEquals("1180.0", order.params.get("price"));
		assertEquals("7001", order.params.get("voucher_id"));
		assertEquals("小测试", order.params.get("user_name"));
		assertEquals("13800138000", order.params.get("tel"));
		assertEquals("1024", order.params.get("uid"));
		waitFor("cashier", () -> a.isFinishing());
		Intent cashier = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(PayForActivity.class.getName(), cashier.getComponent().getClassName());
		assertEquals("1180.0", cashier.getStringExtra("money"));
	}

	@Test
	public void checksNameAndPhoneBeforeOrdering() {
		StubServer.answer(BUY, "{\"status\":{\"ret\":1,\"msg\":\"\"},\"info\":{\"course_title\":\"少儿钢琴启蒙班\","
				+ "\"price\":\"1280\",\"teacherList\":[]},\"voucherList\":[]}");
		EduClassOrderActivity a = open();
		assertEquals("本课程暂无老师教课。", ShadowToast.getTextOfLatestToast());
		assertEquals("暂无代金券可用", text(a, R.id.tv_coupon_num));
		a.findViewById(R.id.ll_coupon).performClick();
		assertEquals("对不起您暂无可用代金券", ShadowToast.getTextOfLatestToast());

		EditText name = a.findViewById(R.id.et_order_person_name);
		EditText tel = a.findViewById(R.id.et_order_person_tel);
		name.setText("");
		a.findViewById(R.id.tv_order_submit).performClick();
		assertEquals("上课人姓名不能为空！", ShadowToast.getTextOfLatestToast());
		name.setText("小测试");
		tel.setText("");
		a.findViewById(R.id.tv_order_submit).performClick();
		assertEquals("上课人电话不能为空！", ShadowToast.getTextOfLatestToast());
		tel.setText("1380013");
		a.findViewById(R.id.tv_order_submit).performClick();
		assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
		assertNull(last(ORDER));
	}

	@Test
	public void aCourseWithoutTeachersIsNotOrdered() {
		StubServer.answer(BUY, "{\"status\":{\"ret\":1,\"msg\":\"\"},\"info\":{\"course_title\":\"少儿钢琴启蒙班\","
				+ "\"price\":\"1280\",\"teacherList\":[]},\"voucherList\":[]}");
		EduClassOrderActivity a = open();
		a.findViewById(R.id.tv_order_submit).performClick();
		assertEquals("本课程暂无老师教课。", ShadowToast.getTextOfLatestToast());
		assertNull(last(ORDER));
	}

	@Test
	public void freeCourseGoesToTheOrderList() {
		StubServer.answer(BUY, "{\"status\":{\"ret\":1,\"msg\":\"\"},\"info\":{\"course_title\":\"公益体验课\",\"price\":\"0\","
				+ "\"teacherList\":[{\"teacher_id\":\"201\",\"teacher_name\":\"王老师\"}]},\"voucherList\":[]}");
		EduClassOrderActivity a = open();
		a.findViewById(R.id.tv_order_submit).performClick();
		assertEquals("0", order().params.get("price"));
		waitFor("order list", () -> a.isFinishing());
		assertEquals(UserOrderInfoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);
	}
}
