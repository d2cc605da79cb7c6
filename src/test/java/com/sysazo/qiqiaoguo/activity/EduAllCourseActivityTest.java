package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** A teacher's courses (EduAllCourseActivity) and the finished ones (EduCourseHistoryActivity). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EduAllCourseActivityTest {

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@After
	public void reset() {
		StubServer.reset();
	}

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static Intent next(android.app.Activity a, Class<?> screen) {
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void listsClassAndOneToOneCoursesWithEnrolAfterLoginAndTheHistory() {
		EduAllCourseActivity a = Robolectric.buildActivity(EduAllCourseActivity.class,
				new Intent().putExtra("teacher_id", "201")).setup().get();
		ListView classes = a.findViewById(R.id.lv_course_class);
		ListView single = a.findViewById(R.id.lv_course_one2one);
		TestSupport.waitFor("courses", () -> classes.getAdapter() != null);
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
		EduCourseHistoryActivity h = Robolectric.buildActivity(EduCourseHistoryActivity.class, history).setup().get();
		ListView past = h.findViewById(R.id.lv_course_history);
		TestSupport.waitFor("history", () -> past.getAdapter() != null);
		assertEquals("历史课程", text(h.getWindow().getDecorView(), R.id.tv_title));
		assertEquals("寒假钢琴速成班", text(row(past, 2), R.id.tv_lv_item_course_name));
		assertEquals("已经结束", text(row(past, 2), R.id.tv_lv_item_course_enroll));
	}
}
