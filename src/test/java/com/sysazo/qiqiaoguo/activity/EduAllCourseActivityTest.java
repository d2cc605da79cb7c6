package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;

import org.junit.Test;

import stubserver.StubServer;

/** A teacher's courses (EduAllCourseActivity) and the finished ones (EduCourseHistoryActivity). */
public class EduAllCourseActivityTest extends TestSupport {

	@Test
	public void listsClassAndOneToOneCoursesWithEnrolAfterLoginAndTheHistory() {
		EduAllCourseActivity a = launch(EduAllCourseActivity.class, new Intent().putExtra("teacher_id", "201"));
		ListView classes = a.findViewById(R.id.lv_course_class);
		ListView single = a.findViewById(R.id.lv_course_one2one);
		waitFor("courses", () -> classes.getAdapter() != null);
		assertEquals("201", StubServer.requests().get(0).params.get("teacher_id"));
		assertEquals("暑期钢琴集训营", text(row(classes, 1), R.id.tv_lv_item_course_name));
		assertEquals("开始时间：2016-07-10", text(row(classes, 1), R.id.tv_lv_item_course_dec));
		assertEquals("购买课程", text(row(single, 0), R.id.tv_lv_item_course_enroll));
		assertEquals("￥150", text(row(single, 0), R.id.tv_lv_item_course_price));

		classes.performItemClick(null, 1, 0);
		assertEquals("105", next(a, EduCourseDetailActivity.class).getStringExtra("course_id"));
		row(classes, 0).findViewById(R.id.tv_lv_item_course_enroll).performClick();
		next(a, UserLoginActivity.class);
		new SharePreferencesCache().setMemberId(a, "1024");
		row(classes, 0).findViewById(R.id.tv_lv_item_course_enroll).performClick();
		assertEquals("101", next(a, EduClassOrderActivity.class).getStringExtra("course_id"));
		row(single, 1).findViewById(R.id.tv_lv_item_course_enroll).performClick();
		assertEquals("106", next(a, EduOrderActivity.class).getStringExtra("course_id"));

		a.findViewById(R.id.tv_all_course).performClick();
		Intent history = next(a, EduCourseHistoryActivity.class);
		assertEquals("201", history.getStringExtra("teacher_id"));
		EduCourseHistoryActivity h = launch(EduCourseHistoryActivity.class, history);
		ListView past = h.findViewById(R.id.lv_course_history);
		waitFor("history", () -> past.getAdapter() != null);
		assertEquals("历史课程", text(h.getWindow().getDecorView(), R.id.tv_title));
		assertEquals("寒假钢琴速成班", text(row(past, 2), R.id.tv_lv_item_course_name));
		assertEquals("已经结束", text(row(past, 2), R.id.tv_lv_item_course_enroll));
	}
}
