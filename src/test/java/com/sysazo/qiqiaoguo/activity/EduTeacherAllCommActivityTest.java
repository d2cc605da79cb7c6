package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EduTeacherAllCommActivityTest {

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@After
	public void reset() {
		StubServer.reset();
	}

	private static String text(EduTeacherAllCommActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static StubServer.Request last() {
		List<StubServer.Request> requests = StubServer.requests();
		requests.removeIf(r -> !"/Api/Phone/getCommentListByTeacherId".equals(r.path));
		return requests.get(requests.size() - 1);
	}

	@Test
	public void showsTheTeachersReviewsByLevel() {
		EduTeacherAllCommActivity a = Robolectric.buildActivity(EduTeacherAllCommActivity.class,
				new Intent().putExtra("teacher_id", "201")).setup().get();
		ListView list = a.findViewById(R.id.xv_course_appraise);
		TestSupport.waitFor("reviews", () -> list.getAdapter() != null);
		assertEquals("201", last().params.get("teacher_id"));
		assertEquals("5", last().params.get("level"));
		assertEquals("评价", text(a, R.id.tv_title));
		assertEquals("共8人评价", text(a, R.id.tv_comment_count));
		assertEquals("好评 (7)", text(a, R.id.tv_comm_good));
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("进步很快。", ((TextView) row.findViewById(R.id.tv_comment_dec)).getText().toString());
		assertEquals("2016年03月12日", ((TextView) row.findViewById(R.id.tv_comment_time)).getText().toString());

		StubServer.answer("/Api/Phone/getCommentListByTeacherId", "{\"status\":{\"ret\":1,\"msg\":\"\"},\"pageCount\":\"1\","
				+ "\"info\":{\"comment_avg\":\"4.7\",\"comment_count\":\"8\",\"describe_avg\":\"4.6\",\"manner_avg\":\"4.9\","
				+ "\"speed_avg\":\"4.5\",\"good_count\":\"7\",\"mid_count\":\"1\",\"bad_count\":\"0\"},\"list\":[]}");
		a.findViewById(R.id.tv_comm_bad).performClick();
		TestSupport.waitFor("no bad reviews", () -> "暂无差评".equals(text(a, R.id.iv_no_comment)));
		assertEquals("1", last().params.get("level"));
	}
}
