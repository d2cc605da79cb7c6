package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;

import org.junit.Test;

import java.io.IOException;

import stubserver.StubServer;

public class EduStoreDetailsAllMessageActivityTest extends TestSupport {

	private static EduStoreDetailsAllMessageActivity open(int type) {
		return launch(EduStoreDetailsAllMessageActivity.class, new Intent().putExtra("type", type).putExtra("org_id", "301"));
	}

	/** Row of the list once the answer is in (row 0 is the pull header). */
	private static View row(EduStoreDetailsAllMessageActivity a, int position) {
		ListView list = a.findViewById(R.id.all_message_lv);
		waitFor("list", () -> list.getAdapter() != null && list.getAdapter().getCount() > position + 1);
		return row(list, position + 1);
	}

	@Test
	public void listsAllCoursesAndAllTeachers() {
		EduStoreDetailsAllMessageActivity courses = open(0);
		assertEquals("全部课程", text(courses.getWindow().getDecorView(), R.id.tv_title));
		View course = row(courses, 0);
		assertEquals("301", last("/Api/Phone/getCourseListByOrgId").params.get("org_id"));
		assertEquals("少儿钢琴启蒙班", text(course, R.id.item_edu_store_course_lv_name));
		assertEquals("2016-03-05开始   还剩8个名额", text(course, R.id.item_edu_store_course_lv_introduce));
		assertEquals("王老师", text(course, R.id.item_edu_store_course_lv_teacher_name));
		((ListView) courses.findViewById(R.id.all_message_lv)).performItemClick(row(courses, 1), 2, 0);
		assertEquals("103", shadowOf(courses).getNextStartedActivity().getStringExtra("course_id"));

		EduStoreDetailsAllMessageActivity teachers = open(1);
		assertEquals("全部老师", text(teachers.getWindow().getDecorView(), R.id.tv_title));
		assertEquals("赵老师", text(row(teachers, 1), R.id.item_edu_store_teacher_lv_name));
		((ListView) teachers.findViewById(R.id.all_message_lv)).performItemClick(row(teachers, 1), 2, 0);
		assertEquals("203", shadowOf(teachers).getNextStartedActivity().getStringExtra("teacher_id"));
	}

	/** 查看更多 adds page 2's rows to the list; the taps open the rows shown, the first one as well as an added one. */
	private static void moreRowsOpenTheirOwn(int type, String path, String first, String second, String key) throws IOException {
		String page = data(path).replace("\"countPage\": 1", "\"countPage\": 2");
		StubServer.answer(path, page);
		EduStoreDetailsAllMessageActivity a = open(type);
		ListView list = a.findViewById(R.id.all_message_lv);
		row(a, 1);
		StubServer.answer(path, page.replace("\"" + first + "\"", "\"901\"").replace("\"" + second + "\"", "\"903\""));
		click(a.getWindow().getDecorView(), "查看更多");
		waitFor("page 2", () -> list.getAdapter().getCount() == 6);
		assertEquals("2", last(path).params.get("page"));
		list.performItemClick(row(a, 0), 1, 0);
		assertEquals(first, shadowOf(a).getNextStartedActivity().getStringExtra(key));
		list.performItemClick(row(a, 3), 4, 0);
		assertEquals("903", shadowOf(a).getNextStartedActivity().getStringExtra(key));
	}

	@Test
	public void morePagesKeepTheWholeListForTheTaps() throws IOException {
		moreRowsOpenTheirOwn(0, "/Api/Phone/getCourseListByOrgId", "101", "103", "course_id");
		moreRowsOpenTheirOwn(1, "/Api/Phone/getTeacherListByOrgId", "201", "203", "teacher_id");
	}

	@Test
	public void listsReviewsByLevel() {
		EduStoreDetailsAllMessageActivity a = open(2);
		View review = row(a, 0);
		View screen = a.getWindow().getDecorView();
		assertEquals("全部评论", text(screen, R.id.tv_title));
		assertTrue(a.findViewById(R.id.ll_header).isShown());
		assertEquals("共12人评价", text(screen, R.id.tv_comment_count));
		assertEquals("好评 (10)", text(screen, R.id.tv_comm_good));
		assertEquals("环境很好，老师专业。", text(review, R.id.tv_comment_dec));
		assertEquals("5", last("/Api/Phone/getCommentByOrgId").params.get("level"));

		StubServer.answer("/Api/Phone/getCommentByOrgId", "{\"status\":{\"ret\":1,\"msg\":\"\"},\"pageCount\":1,"
				+ "\"info\":{\"comment_avg\":\"4.5\",\"comment_count\":\"12\",\"describe_avg\":\"4.6\",\"manner_avg\":\"4.8\","
				+ "\"speed_avg\":\"4.2\",\"good_count\":\"10\",\"mid_count\":\"1\",\"bad_count\":\"1\"},\"list\":[]}");
		a.findViewById(R.id.tv_comm_bad).performClick();
		waitFor("no bad reviews", () -> "暂无差评".equals(text(screen, R.id.iv_no_data)));
		assertEquals("1", last("/Api/Phone/getCommentByOrgId").params.get("level"));
	}
}
