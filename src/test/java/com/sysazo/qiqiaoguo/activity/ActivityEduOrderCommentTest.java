package com.sysazo.qiqiaoguo.activity;

import static com.sysazo.qiqiaoguo.activity.OrderTests.list;
import static com.sysazo.qiqiaoguo.activity.OrderTests.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

/** Rating a teacher after class, from the education order list's comment button. */
@Config(qualifiers = "w400dp-h1600dp")
public class ActivityEduOrderCommentTest extends TestSupport {

	@Test
	public void ratesTheTeacherAndTheListReloads() {
		UserOrderInfoActivity orders = start(0);
		ActivityEduOrderComment comment = open(orders);
		List<String> texts = texts(comment);
		assertTrue(texts.toString(), texts.containsAll(List.of("评论", "钢琴一对一", "一对一", "王老师")) && !texts.contains("----"));
		rate(comment, 5, 4, 5);
		((RadioButton) comment.findViewById(R.id.item_edu_order_comment_teacher_favorable)).setChecked(true);
		((EditText) comment.findViewById(R.id.item_edu_order_comment_teacher_comment)).setText("老师很耐心");
		StubServer.clearRequests();
		touch(comment, "提交评价");
		waitFor("the comment", () -> "提交评价成功".equals(ShadowToast.getTextOfLatestToast()));
		StubServer.Request sent = last("/Api/Phone/saveEduCommentOfTeacher");
		assertEquals("604", sent.params.get("order_id"));
		assertEquals("20481", sent.params.get("user_id"));
		assertEquals("42", sent.params.get("teacher_id"));
		assertEquals("32", sent.params.get("course_id"));
		assertEquals("5", sent.params.get("describe"));
		assertEquals("4", sent.params.get("manner"));
		assertEquals("5", sent.params.get("speed"));
		assertEquals("5", sent.params.get("level"));
		assertEquals("老师很耐心", sent.params.get("content"));
		assertTrue(comment.isFinishing());
		waitFor("the reloaded list", () -> StubServer.requests().toString().contains("getEduOrderList"));
	}

	@Test
	public void asksForEachRatingTheOverallFeelingAndTheFeedback() {
		ActivityEduOrderComment comment = open(start(0));
		String[] expected = {"描述不能为空", "教学态度不能为空", "响应速度不能为空", "总体感觉不能为空", "意见反馈不能为空"};
		for (int i = 0; i < expected.length; i++) {
			rate(comment, i > 0 ? 3 : 0, i > 1 ? 3 : 0, i > 2 ? 3 : 0);
			((RadioButton) comment.findViewById(R.id.item_edu_order_comment_teacher_average)).setChecked(i > 3);
			touch(comment, "提交评价");
			assertEquals(expected[i], ShadowToast.getTextOfLatestToast());
		}
		settle();
		assertTrue(sent("saveEduCommentOfTeacher").isEmpty());
	}

	private static ActivityEduOrderComment open(UserOrderInfoActivity orders) {
		orders.findViewById(R.id.tv_edu_order).performClick();
		click(list(orders, 1), "评价");
		return launch(ActivityEduOrderComment.class, shadowOf(orders).getNextStartedActivity());
	}

	private static void rate(ActivityEduOrderComment comment, int describe, int manner, int speed) {
		((RatingBar) comment.findViewById(R.id.rb)).setRating(describe);
		((RatingBar) comment.findViewById(R.id.rb2)).setRating(manner);
		((RatingBar) comment.findViewById(R.id.rb3)).setRating(speed);
	}
}
