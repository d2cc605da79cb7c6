package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;

import org.junit.Test;

import stubserver.StubServer;

public class EduTeacherAllCommActivityTest extends TestSupport {

	private static final String PATH = "/Api/Phone/getCommentListByTeacherId";

	@Test
	public void showsTheTeachersReviewsByLevel() {
		EduTeacherAllCommActivity a = launch(EduTeacherAllCommActivity.class, new Intent().putExtra("teacher_id", "201"));
		ListView list = a.findViewById(R.id.xv_course_appraise);
		waitFor("reviews", () -> list.getAdapter() != null);
		assertEquals("201", last(PATH).params.get("teacher_id"));
		assertEquals("5", last(PATH).params.get("level"));
		assertEquals("评价", text(a, R.id.tv_title));
		assertEquals("共8人评价", text(a, R.id.tv_comment_count));
		assertEquals("好评 (7)", text(a, R.id.tv_comm_good));
		View row = row(list, 2);
		assertEquals("进步很快。", text(row, R.id.tv_comment_dec));
		assertEquals("2016年03月12日", text(row, R.id.tv_comment_time));

		StubServer.answer(PATH, "{\"status\":{\"ret\":1,\"msg\":\"\"},\"pageCount\":\"1\","
				+ "\"info\":{\"comment_avg\":\"4.7\",\"comment_count\":\"8\",\"describe_avg\":\"4.6\",\"manner_avg\":\"4.9\","
				+ "\"speed_avg\":\"4.5\",\"good_count\":\"7\",\"mid_count\":\"1\",\"bad_count\":\"0\"},\"list\":[]}");
		a.findViewById(R.id.tv_comm_bad).performClick();
		waitFor("no bad reviews", () -> "暂无差评".equals(text(a, R.id.iv_no_comment)));
		assertEquals("1", last(PATH).params.get("level"));
	}
}
