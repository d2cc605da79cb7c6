package com.sysazo.qiqiaoguo.activity;

import static com.sysazo.qiqiaoguo.activity.OrderTests.list;
import static com.sysazo.qiqiaoguo.activity.OrderTests.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.view.OrderRefundDiaLog;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

/** The one-to-one order detail, opened from the education order list, with its hours and actions. */
@Config(qualifiers = "w400dp-h1600dp")
public class UserOrderEduDetailsOneTest extends TestSupport {

	@Test
	public void showsTheHoursAppliesForAWithdrawalBuysAgainAndComments() {
		UserOrderInfoActivity orders = start(0);
		orders.findViewById(R.id.tv_edu_order).performClick();
		click(list(orders, 1), "少儿英语一对一");
		UserOrderEduDetailsOne detail = launch(UserOrderEduDetailsOne.class, shadowOf(orders).getNextStartedActivity());
		List<String> texts = texts(detail);
		assertTrue(texts.toString(), texts.containsAll(List.of("EO20240402", "待上课", "一对一", "王老师", "老师上门", "￥150.00", "20", "25%", "剩余15课时",
				"上课时长:1", "已完成", "未完成", "申请退款/退班", "再次购买")));
		assertTrue(!texts.contains("----"));

		click(detail.getWindow().getDecorView(), "申请退款/退班");
		Intent form = shadowOf(detail).getNextStartedActivity();
		assertEquals(OrderRefundDiaLog.class.getName(), form.getComponent().getClassName());
		assertEquals(2, form.getIntExtra("refund_type", -1));
		assertEquals("4", form.getStringExtra("order_type"));
		assertEquals("602", form.getStringExtra("order_id"));
		touch(detail, "再次购买");
		Intent again = shadowOf(detail).getNextStartedActivity();
		assertEquals(EduOrderActivity.class.getName(), again.getComponent().getClassName());
		assertEquals("32", again.getStringExtra("course_id"));

		click(list(orders, 1), "钢琴一对一");
		detail = launch(UserOrderEduDetailsOne.class, shadowOf(orders).getNextStartedActivity());
		click(detail.getWindow().getDecorView(), "评价");
		Intent comment = shadowOf(detail).getNextStartedActivity();
		assertEquals(ActivityEduOrderComment.class.getName(), comment.getComponent().getClassName());
		assertEquals("604", comment.getStringExtra("id"));
		assertEquals("钢琴一对一", comment.getStringExtra("course_name"));
	}
}
