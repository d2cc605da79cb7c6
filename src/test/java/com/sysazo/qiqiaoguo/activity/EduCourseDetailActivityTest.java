package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class EduCourseDetailActivityTest extends TestSupport {

	private static EduCourseDetailActivity open() {
		EduCourseDetailActivity a = launch(EduCourseDetailActivity.class, new Intent().putExtra("course_id", "101"));
		waitFor("course", () -> text(a, R.id.tv_course_name).length() > 0);
		return a;
	}

	@Test
	public void showsTheCourseItsTabsTimetableTeachersAndOrganisation() {
		EduCourseDetailActivity a = open();
		assertEquals("101", last("/Api/Phone/getCourseIndex").params.get("course_id"));
		assertEquals("5", last("/Api/Phone/getCommentListByCourseId").params.get("level"));
		assertEquals("少儿钢琴启蒙班", text(a, R.id.tv_course_name));
		assertEquals("￥1280", text(a, R.id.tv_course_price));
		assertEquals("03月05日 09:30", text(a, R.id.tv_course_begin_time));
		assertEquals("线下授课", text(a, R.id.tv_course_way));
		assertEquals("七彩艺术中心", text(a, R.id.tv_org_name));
		assertEquals("立即报名", text(a, R.id.tv_course_enroll));

		a.findViewById(R.id.rl_comment).performClick();
		View comments = ((ViewGroup) a.findViewById(R.id.ll_else)).getChildAt(0);
		ListView list = comments.findViewById(R.id.xv_course_appraise);
		waitFor("comments", () -> list.getAdapter() != null);
		assertEquals("老师很有耐心，孩子很喜欢。", text(row(list, 1), R.id.tv_comment_dec));
		StubServer.answer("/Api/Phone/getCommentListByCourseId",
				"{\"status\":{\"ret\":1,\"msg\":\"\"},\"page\":1,\"pageCount\":1,\"list\":[]}");
		comments.findViewById(R.id.tv_comm_bad).performClick();
		TextView none = comments.findViewById(R.id.iv_no_comment);
		waitFor("bad comments", () -> "暂无差评".equals(none.getText().toString()));
		assertEquals("1", last("/Api/Phone/getCommentListByCourseId").params.get("level"));
		a.findViewById(R.id.rl_dec).performClick();
		assertTrue(((ViewGroup) a.findViewById(R.id.ll_else)).getChildAt(0).findViewById(R.id.wv_dec) != null);

		a.findViewById(R.id.iv_date).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("时间安排（共24个小时）", text(popup.getContentView(), R.id.tv_time));
		ListView sections = popup.getContentView().findViewById(R.id.lv_main);
		assertEquals("03月12日 09:30-11:30", text(row(sections, 1), R.id.tv_time));
		popup.getContentView().findViewById(R.id.tv_cancle).performClick();

		AdapterView<?> teachers = a.findViewById(R.id.gv_course_detail_teacher);
		teachers.performItemClick(null, 1, 0);
		assertEquals("203", shadowOf(a).getNextStartedActivity().getStringExtra("teacher_id"));
		a.findViewById(R.id.rl_org).performClick();
		assertEquals("301", shadowOf(a).getNextStartedActivity().getStringExtra("org_id"));

		a.findViewById(R.id.iv_share).performClick();
		Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://admin.sample-app.example/share/course/101"));
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void favouriteAndEnrolAskForLoginFirst() {
		EduCourseDetailActivity a = open();
		a.findViewById(R.id.ll_course_save).performClick();
		assertEquals(UserLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.tv_course_enroll).performClick();
		assertEquals(UserLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertNull(last("/Api/Phone/addCollect"));

		login();
		a.findViewById(R.id.ll_course_save).performClick();
		waitFor("favourite", () -> "取消收藏".equals(text(a, R.id.tv_course_save)));
		StubServer.Request add = last("/Api/Phone/addCollect");
		assertEquals("1", add.params.get("type"));
		assertEquals("101", add.params.get("object_id"));
		assertEquals("1024", add.params.get("user_id"));
		assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.ll_course_save).performClick();
		waitFor("unfavourite", () -> "收藏".equals(text(a, R.id.tv_course_save)));
		assertEquals("取消收藏成功！", ShadowToast.getTextOfLatestToast());

		a.findViewById(R.id.tv_course_enroll).performClick();
		Intent order = shadowOf(a).getNextStartedActivity();
		assertEquals(EduClassOrderActivity.class.getName(), order.getComponent().getClassName());
		assertEquals("101", order.getStringExtra("course_id"));
	}

	@Test
	public void buttonsDoNothingWhenTheCourseDidNotLoad() {
		login();
		StubServer.answer("/Api/Phone/getCourseIndex", "{\"status\":{\"ret\":0,\"msg\":\"课程不存在\"}}");
		EduCourseDetailActivity a = launch(EduCourseDetailActivity.class, new Intent().putExtra("course_id", "101"));
		waitFor("refusal", () -> "课程不存在".equals(ShadowToast.getTextOfLatestToast()));
		a.findViewById(R.id.tv_course_enroll).performClick();
		a.findViewById(R.id.ll_course_save).performClick();
		a.findViewById(R.id.rl_org).performClick();
		a.findViewById(R.id.iv_share).performClick();
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void closedCourseCannotBeEnrolledAndAFavouriteIsKept() throws Exception {
		login();
		String course = data("/Api/Phone/getCourseIndex");
		StubServer.answer("/Api/Phone/getCourseIndex", course.replace("\"is_insert_class\": \"0\"", "\"is_insert_class\": \"-1\"")
				.replace("\"isExitsCollect\": \"0\"", "\"isExitsCollect\": \"1\""));
		EduCourseDetailActivity a = open();
		assertEquals("取消收藏", text(a, R.id.tv_course_save));
		a.findViewById(R.id.tv_course_enroll).performClick();
		assertNull(shadowOf(a).getNextStartedActivity());

		StubServer.answer("/Api/Phone/cancelCollect", "{\"status\":{\"ret\":0,\"msg\":\"取消失败\"}}");
		a.findViewById(R.id.ll_course_save).performClick();
		waitFor("refusal", () -> "取消失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("取消收藏", text(a, R.id.tv_course_save));
	}
}
