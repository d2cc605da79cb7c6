package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class EduCourseDecCommActivityTest extends TestSupport {

	private static final String COMMENTS = "/Api/Phone/getCommentListByCourseId";
	private static final String HTML = "<p>从认识琴键开始，十二周学会弹奏简单乐曲。</p>";

	/**
	 * The course's detail screen first (its answer leaves the comment summary this screen reads), then this
	 * screen with the extras its code reads.
	 */
	private static EduCourseDecCommActivity open(int type) {
		EduCourseDetailActivity detail = launch(EduCourseDetailActivity.class, new Intent().putExtra("course_id", "101"));
		waitFor("course", () -> text(detail, R.id.tv_course_name).length() > 0);
		StubServer.clearRequests();
		return launch(EduCourseDecCommActivity.class, new Intent().putExtra("course_id", "101").putExtra("type", type).putExtra("html", HTML));
	}

	private static ListView comments(EduCourseDecCommActivity a) {
		waitFor("comments", () -> a.findViewById(R.id.xv_course_appraise) != null
				&& ((ListView) a.findViewById(R.id.xv_course_appraise)).getAdapter() != null);
		return a.findViewById(R.id.xv_course_appraise);
	}

	@Test
	public void showsTheDescriptionAndTheCommentTabs() {
		EduCourseDecCommActivity a = open(0);
		ViewPager pager = a.findViewById(R.id.vp_main);
		assertEquals(0, pager.getCurrentItem());
		assertEquals("图文详情", text(a, R.id.tv_title));
		assertEquals(View.VISIBLE, a.findViewById(R.id.line_dec).getVisibility());
		waitFor("description", () -> a.findViewById(R.id.wv_dec) != null);
		WebView description = a.findViewById(R.id.wv_dec);
		assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("<body>" + HTML + "</body>"));

		a.findViewById(R.id.rl_comment).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertEquals("全部评价", text(a, R.id.tv_title));
		assertEquals(View.VISIBLE, a.findViewById(R.id.line_comment).getVisibility());
		assertEquals(View.INVISIBLE, a.findViewById(R.id.line_dec).getVisibility());
		ListView list = comments(a);
		assertEquals("老师很有耐心，孩子很喜欢。", text(row(list, 1), R.id.tv_comment_dec));
		assertEquals("共12人评价", text(a, R.id.tv_comment_count));
		assertEquals("4.5", text(a, R.id.tv_comment_avg));
		StubServer.Request sent = last(COMMENTS);
		assertEquals("101", sent.params.get("course_id"));
		assertEquals("5", sent.params.get("level"));
		assertEquals("1", sent.params.get("page"));

		a.findViewById(R.id.rl_dec).performClick();
		assertEquals(0, pager.getCurrentItem());
		assertEquals("图文详情", text(a, R.id.tv_title));
	}

	@Test
	public void typeOneOpensOnTheCommentsWhichFilterByLevel() {
		EduCourseDecCommActivity a = open(1);
		assertEquals(1, ((ViewPager) a.findViewById(R.id.vp_main)).getCurrentItem());
		assertEquals("全部评价", text(a, R.id.tv_title));
		assertEquals(Color.parseColor("#ff6308"), ((TextView) a.findViewById(R.id.tv_comment)).getCurrentTextColor());
		comments(a);

		StubServer.answer(COMMENTS, "{\"status\":{\"ret\":1,\"msg\":\"\"},\"page\":1,\"pageCount\":1,\"list\":[]}");
		a.findViewById(R.id.tv_comm_bad).performClick();
		waitFor("no bad comments", () -> a.findViewById(R.id.iv_no_comment).getVisibility() == View.VISIBLE);
		assertEquals("1", last(COMMENTS).params.get("level"));
		assertEquals(View.GONE, a.findViewById(R.id.xv_course_appraise).getVisibility());

		StubServer.answer(COMMENTS, "{\"status\":{\"ret\":0,\"msg\":\"评价加载失败\"}}");
		a.findViewById(R.id.tv_comm_good).performClick();
		waitFor("failure", () -> "评价加载失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("5", last(COMMENTS).params.get("level"));
	}
}
