package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

public class EduTeacherDetailActivityTest extends TestSupport {

	private static EduTeacherDetailActivity open() {
		EduTeacherDetailActivity a = launch(EduTeacherDetailActivity.class, new Intent().putExtra("teacher_id", "201"));
		waitFor("teacher", () -> text(a, R.id.tv_teacher_name).length() > 0);
		return a;
	}

	private static View course(EduTeacherDetailActivity a, int position) {
		ListView courses = a.findViewById(R.id.lv_tracher_course);
		return row(courses, position);
	}

	@Test
	public void showsTheTeacherAndOpensOrganisationCoursesAndReviews() {
		EduTeacherDetailActivity a = open();
		assertEquals("201", StubServer.requests().get(0).params.get("teacher_id"));
		List<String> texts = texts(a);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("王老师", "让孩子爱上音乐", "七彩艺术中心", "96%",
				"上海市上海市徐汇区漕溪北路88号", "耐心", "8年教龄", "身份认证", "课程评价 (共2条评价)", "老师很有耐心。")));
		assertEquals("2016-03-05开始  还剩8个名额",
				text(course(a, 0), R.id.tv_lv_item_course_dec));
		assertEquals("购买课程", text(course(a, 1), R.id.tv_lv_item_course_enroll));

		ListView courses = a.findViewById(R.id.lv_tracher_course);
		courses.performItemClick(null, 0, 0);
		assertEquals("101", next(a, EduCourseDetailActivity.class).getStringExtra("course_id"));
		courses.performItemClick(null, 1, 0);
		assertNull(shadowOf(a).getNextStartedActivity());
		a.findViewById(R.id.tv_teacher_firm).performClick();
		assertEquals("301", next(a, EduStoreDetailActivity.class).getStringExtra("org_id"));
		a.findViewById(R.id.tv_teacher_all_course).performClick();
		assertEquals("201", next(a, EduAllCourseActivity.class).getStringExtra("teacher_id"));
		a.findViewById(R.id.tv_comment_all).performClick();
		assertEquals("201", next(a, EduTeacherAllCommActivity.class).getStringExtra("teacher_id"));

		a.findViewById(R.id.ll_teacher_share).performClick();
		Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("王老师的精彩主页"));
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void favouriteAndEnrolAskForLoginFirst() {
		EduTeacherDetailActivity a = open();
		a.findViewById(R.id.ll_tracher_save).performClick();
		next(a, UserLoginActivity.class);
		course(a, 0).findViewById(R.id.tv_lv_item_course_enroll).performClick();
		next(a, UserLoginActivity.class);

		login();
		a.findViewById(R.id.ll_tracher_save).performClick();
		waitFor("favourite", () -> "取消收藏".equals(text(a, R.id.tv_tracher_save)));
		StubServer.Request add = first("/Api/Phone/addCollect");
		assertEquals("2", add.params.get("type"));
		assertEquals("201", add.params.get("object_id"));

		course(a, 0).findViewById(R.id.tv_lv_item_course_enroll).performClick();
		assertEquals("101", next(a, EduClassOrderActivity.class).getStringExtra("course_id"));
		course(a, 1).findViewById(R.id.tv_lv_item_course_enroll).performClick();
		assertEquals("104", next(a, EduOrderActivity.class).getStringExtra("course_id"));
	}
}
