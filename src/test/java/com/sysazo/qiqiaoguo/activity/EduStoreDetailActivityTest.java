package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

public class EduStoreDetailActivityTest extends TestSupport {

	private static EduStoreDetailActivity open() {
		EduStoreDetailActivity a = launch(EduStoreDetailActivity.class, new Intent().putExtra("org_id", "301"));
		waitFor("organisation", () -> ((TextView) a.findViewById(R.id.edu_store_details_name)).length() > 0);
		return a;
	}

	private static void allList(EduStoreDetailActivity a, int link, int type) {
		a.findViewById(link).performClick();
		Intent all = next(a, EduStoreDetailsAllMessageActivity.class);
		assertEquals("301", all.getStringExtra("org_id"));
		assertEquals(type, all.getIntExtra("type", -1));
	}

	@Test
	public void showsTheOrganisationAndOpensItsCoursesTeachersAndReviews() {
		EduStoreDetailActivity a = open();
		assertEquals("301", StubServer.requests().get(0).params.get("org_id"));
		List<String> texts = texts(a);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("七彩艺术中心", "5", "3", "12",
				"上海市上海市徐汇区漕溪北路88号", "用艺术点亮童年", "环境好", "周末素描提高班", "￥960", "赵老师",
				"画出心中所想", "环境很好，老师专业。", "老师：王老师")));

		TextView intro = a.findViewById(R.id.edu_store_details_introduce);
		assertEquals(1, intro.getMaxLines());
		a.findViewById(R.id.ll_introduce).performClick();
		assertEquals(Integer.MAX_VALUE, intro.getMaxLines());

		AdapterView<?> courses = a.findViewById(R.id.edu_store_details_course_gridview);
		courses.performItemClick(null, 1, 0);
		assertEquals("103", next(a, EduCourseDetailActivity.class).getStringExtra("course_id"));
		AdapterView<?> teachers = a.findViewById(R.id.edu_store_details_teacher_listview);
		teachers.performItemClick(null, 0, 0);
		assertEquals("201", next(a, EduTeacherDetailActivity.class).getStringExtra("teacher_id"));
		allList(a, R.id.edu_store_details_all_course, 0);
		allList(a, R.id.edu_store_details_all_teacher, 1);
		allList(a, R.id.edu_store_details_all_evaluate, 2);

		a.findViewById(R.id.ll_teacher_share).performClick();
		Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("七彩艺术中心的精彩主页"));
	}

	@Test
	public void favouriteAsksForLoginFirst() {
		EduStoreDetailActivity a = open();
		a.findViewById(R.id.ll_tracher_save).performClick();
		next(a, UserLoginActivity.class);

		login();
		a.findViewById(R.id.ll_tracher_save).performClick();
		waitFor("favourite", () -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
		StubServer.Request add = first("/Api/Phone/addCollect");
		assertEquals("3", add.params.get("type"));
		assertEquals("301", add.params.get("object_id"));
		assertEquals("1024", add.params.get("user_id"));
	}
}
