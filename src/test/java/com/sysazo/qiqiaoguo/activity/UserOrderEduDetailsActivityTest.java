package com.sysazo.qiqiaoguo.activity;

import static com.sysazo.qiqiaoguo.activity.OrderTests.list;
import static com.sysazo.qiqiaoguo.activity.OrderTests.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The class-course order detail, opened from the education order list, with its actions. */
@Config(qualifiers = "w400dp-h1600dp")
public class UserOrderEduDetailsActivityTest extends TestSupport {

	@Test
	public void showsTheUnpaidClassOrderPaysCallsTheTeacherAndBuysAgain() {
		UserOrderEduDetailsActivity detail = open("幼儿创意美术班");
		List<String> texts = texts(detail);
		assertTrue(texts.toString(), texts.containsAll(List.of("订单详情", "EO20240401", "2024-03-21", "待付款", "未付款", "上课地点：朝阳区阳光路2号",
				"李老师", "七彩美术学堂", "2024-04-01", "2024-06-30", "课程信息安排:认识颜色与形状", "4月8日", "取消订单", "立即支付", "再次购买")));

		touch(detail, "立即支付");
		Intent cashier = shadowOf(detail).getNextStartedActivity();
		assertEquals(PayForActivity.class.getName(), cashier.getComponent().getClassName());
		assertEquals("600.00", cashier.getStringExtra("money"));
		assertNull(shadowOf(detail).getNextStartedActivity());
		touch(detail, "拨打电话");
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13900001111", dial.getDataString());
		touch(detail, "再次购买");
		Intent again = shadowOf(detail).getNextStartedActivity();
		assertEquals(EduClassOrderActivity.class.getName(), again.getComponent().getClassName());
		assertEquals("31", again.getStringExtra("course_id"));

		touch(detail, "取消订单");
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		waitFor("the closed order", () -> "订单关闭成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("601", last("/Api/Phone/closeEduOrder").params.get("order_id"));
		assertTrue(detail.isFinishing());
	}

	@Test
	public void showsTheRefundProgressAndDeletesACancelledClassOrder() {
		UserOrderEduDetailsActivity detail = open("少儿书法班");
		touch(detail, "查看退款/退班进度");
		assertTrue(OrderTests.dialogTexts("查看退款/退班进度").contains("申请退货原因:尺码不合适"));
		assertEquals("603", last("/Api/Phone/viewRefundV2").params.get("order_id"));

		detail = open("儿童舞蹈班");
		touch(detail, "删除订单");
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("the deletion", () -> "订单删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("605", last("/Api/Phone/deleteOrderV2").params.get("order_id"));
		assertTrue(detail.isFinishing());
	}

	/** Opens the order's detail by tapping its row in the education order list. */
	private static UserOrderEduDetailsActivity open(String course) {
		UserOrderInfoActivity orders = start(0);
		orders.findViewById(R.id.tv_edu_order).performClick();
		click(list(orders, 1), course);
		Intent intent = shadowOf(orders).getNextStartedActivity();
		return launch(UserOrderEduDetailsActivity.class, intent);
	}
}
