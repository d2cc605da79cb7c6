package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Favourite courses, teachers and organisations: list, paging, remove, open. */
@Config(qualifiers = "w360dp-h800dp")
public class FavoriteAllActivityTest extends TestSupport {

	private FavoriteAllActivity screen;
	private PullToRefreshListView pull;
	private ListView list;

	private void open(int type) {
		login();
		screen = launch(FavoriteAllActivity.class, new Intent().putExtra("type", type));
		pull = (PullToRefreshListView) screen.findViewById(R.id.all_favorite_lv);
		list = pull.getRefreshableView();
	}

	private void waitForRows(int count) {
		waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() - 2 == count
				&& rowCount() == count);
	}

	/** The shown rows, without the list's header and footer. */
	private int rowCount() {
		int rows = 0;
		for (int i = 0; i < list.getChildCount(); i++) {
			if (list.getChildAt(i).findViewById(R.id.textView1) != null) {
				rows++;
			}
		}
		return rows;
	}

	private View row(int index) {
		return row(list, R.id.textView1, index);
	}

	private String text(int index, int id) {
		return text(row(index), id);
	}

	private String title() {
		return ((TextView) screen.findViewById(R.id.user_title).findViewById(R.id.textView)).getText().toString();
	}

	@Test
	public void coursesPageRemoveAndOpen() {
		open(1);
		assertEquals("课程收藏", title());
		waitForRows(2);
		StubServer.Request first = last("/Api/Phone/getCollectList");
		assertEquals("1", first.params.get("type"));
		assertEquals("1024", first.params.get("user_id"));
		assertEquals("1", first.params.get("page"));
		assertEquals("10", first.params.get("limit"));
		assertEquals("幼儿英语启蒙班", text(0, R.id.textView1));
		assertEquals("2026-02-01开课   已报名12/20人", text(0, R.id.tv_identity));
		assertEquals("王丽老师", text(0, R.id.tv_passport));
		assertEquals("总价：1280.00", text(0, R.id.tv_details));

		drag(pull, 400, 20);
		waitForRows(4);
		assertEquals("2", last("/Api/Phone/getCollectList").params.get("page"));
		StubServer.answer("/Api/Phone/getCollectList", "{\"status\":{\"ret\":1,\"msg\":\"\"},\"list\":[]}");
		drag(pull, 400, 20);
		waitFor("the end of the list", () -> "没有更多内容!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("3", last("/Api/Phone/getCollectList").params.get("page"));
		StubServer.reset();
		drag(pull, 20, 400);
		waitForRows(2);
		assertEquals("1", last("/Api/Phone/getCollectList").params.get("page"));

		row(0).findViewById(R.id.edu_teacher_layout).performClick();
		Intent course = shadowOf(screen).getNextStartedActivity();
		assertEquals(EduCourseDetailActivity.class.getName(), course.getComponent().getClassName());
		assertEquals("401", course.getStringExtra("course_id"));

		row(0).findViewById(R.id.iv_cancel_favorite).performClick();
		waitForRows(1);
		StubServer.Request cancel = last("/Api/Phone/cancelCollect");
		assertEquals("1", cancel.params.get("type"));
		assertEquals("401", cancel.params.get("object_id"));
		assertEquals("1024", cancel.params.get("user_id"));
		row(0).findViewById(R.id.iv_cancel_favorite).performClick();
		waitFor("the empty note",
				() -> screen.findViewById(R.id.all_favorite_layout).getVisibility() == View.VISIBLE);
	}

	@Test
	public void teachersRemoveAndOpen() {
		open(2);
		assertEquals("教师收藏", title());
		waitForRows(2);
		assertEquals("2", last("/Api/Phone/getCollectList").params.get("type"));
		assertEquals("王丽", text(0, R.id.textView1));
		assertEquals("幼儿英语", text(0, R.id.tv_identity));
		assertEquals("十年幼教经验", text(0, R.id.tv_passport));
		assertEquals("￥ 150/小时", text(0, R.id.tv_details));
		row(1).findViewById(R.id.edu_teacher_layout).performClick();
		Intent teacher = shadowOf(screen).getNextStartedActivity();
		assertEquals(EduTeacherDetailActivity.class.getName(), teacher.getComponent().getClassName());
		assertEquals("502", teacher.getStringExtra("teacher_id"));
		row(1).findViewById(R.id.iv_cancel_favorite).performClick();
		waitForRows(1);
		assertEquals("2", last("/Api/Phone/cancelCollect").params.get("type"));
		assertEquals("502", last("/Api/Phone/cancelCollect").params.get("object_id"));
	}

	@Test
	public void organisationsRemoveAndOpen() {
		open(3);
		assertEquals("机构收藏", title());
		waitForRows(2);
		assertEquals("3", last("/Api/Phone/getCollectList").params.get("type"));
		assertEquals("地址：南山大道1001号", text(0, R.id.tv_identity));
		assertEquals("电话：0755-88880001", text(0, R.id.tv_passport));
		row(0).findViewById(R.id.edu_favorite_layout).performClick();
		Intent org = shadowOf(screen).getNextStartedActivity();
		assertEquals(EduStoreDetailActivity.class.getName(), org.getComponent().getClassName());
		assertEquals("601", org.getStringExtra("org_id"));
		row(0).findViewById(R.id.imageView2).performClick();
		waitForRows(1);
		assertEquals("3", last("/Api/Phone/cancelCollect").params.get("type"));
		assertEquals("601", last("/Api/Phone/cancelCollect").params.get("object_id"));
	}

	@Test
	public void aFailedPullUpAsksForTheSamePageAgain() {
		open(1);
		waitForRows(2);
		StubServer.answer("/Api/Phone/getCollectList", "{\"status\":{\"ret\":0,\"msg\":\"服务器繁忙\"}}");
		drag(pull, 400, 20);
		waitFor("the failure", () -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("2", last("/Api/Phone/getCollectList").params.get("page"));
		StubServer.reset();
		drag(pull, 400, 20);
		waitForRows(4);
		assertEquals("2", last("/Api/Phone/getCollectList").params.get("page"));
	}

	@Test
	public void aDoubleTapOnCancelRemovesOneTeacher() {
		open(2);
		waitForRows(2);
		View cancel = row(0).findViewById(R.id.iv_cancel_favorite);
		cancel.performClick();
		cancel.performClick();
		sent("/Api/Phone/cancelCollect", 2);
		waitForRows(1);
		settle();
		settle();
		assertEquals(1, list.getAdapter().getCount() - 2);
		assertEquals("陈明", text(0, R.id.textView1));
	}

	@Test
	public void emptyFirstPageShowsTheNote() {
		StubServer.answer("/Api/Phone/getCollectList", "{\"status\":{\"ret\":1,\"msg\":\"\"},\"list\":[]}");
		open(1);
		waitFor("the empty note",
				() -> screen.findViewById(R.id.all_favorite_layout).getVisibility() == View.VISIBLE);
	}
}
