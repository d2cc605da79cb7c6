package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EduSearchTeacherActivityTest {

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@After
	public void reset() {
		StubServer.reset();
	}

	private static StubServer.Request search(int n) {
		TestSupport.waitFor("teacher search " + n, () -> searches().size() >= n);
		return searches().get(n - 1);
	}

	private static List<StubServer.Request> searches() {
		List<StubServer.Request> requests = StubServer.requests();
		requests.removeIf(r -> !"/Api/Phone/getSeacherTeacher".equals(r.path));
		return requests;
	}

	private static ListView popupList() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_mian);
	}

	private static String content(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_content)).getText().toString();
	}

	/** Opens the picker for a filter row, lets it run and hands its answer back. */
	private Intent started;

	private EduSearchChooseActivity choose(EduSearchTeacherActivity a, ListView filters, int position) {
		filters.performItemClick(null, position, 0);
		ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(1, next.requestCode);
		started = next.intent;
		return Robolectric.buildActivity(EduSearchChooseActivity.class, started).setup().get();
	}

	private void answer(EduSearchTeacherActivity a, EduSearchChooseActivity choose) {
		shadowOf(a).receiveResult(started, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
	}

	@Test
	public void findsTeachersSortsFiltersAndOpensATeacher() {
		EduSearchTeacherActivity a = Robolectric.buildActivity(EduSearchTeacherActivity.class,
				new Intent().putExtra("search_name", "老师")).setup().get();
		assertEquals("老师", search(1).params.get("keyword"));
		ListView list = a.findViewById(R.id.xv_result);
		TestSupport.waitFor("teachers", () -> list.getAdapter() != null);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("王老师", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
		assertEquals(" ● 12评价", ((TextView) row.findViewById(R.id.tv_order1)).getText().toString());
		assertEquals("8年教龄", ((TextView) row.findViewById(R.id.tv_experience)).getText().toString());
		list.performItemClick(row, 2, 0);
		assertEquals("202", shadowOf(a).getNextStartedActivity().getStringExtra("teacher_id"));

		a.findViewById(R.id.ll_sort).performClick();
		ListView sorts = popupList();
		sorts.getAdapter().getView(1, null, sorts).findViewById(R.id.tv_name).performClick();
		assertEquals("3", search(2).params.get("sort"));

		a.findViewById(R.id.ll_filter).performClick();
		ListView filters = popupList();
		assertEquals("暂未选择", content(filters, 1));
		EduSearchChooseActivity group = choose(a, filters, 1);
		ViewGroup cards = group.findViewById(R.id.ll_teacher_type);
		for (int card = 0; card < 2; card++) {
			ListView options = cards.getChildAt(card).findViewById(R.id.lv_main);
			options.getAdapter().getView(1, null, options).findViewById(R.id.tv_name).performClick();
		}
		group.findViewById(R.id.tv_submit).performClick();
		answer(a, group);
		assertEquals("女老师  在校学生", content(filters, 1));

		EduSearchChooseActivity week = choose(a, filters, 0);
		ListView weeks = week.findViewById(R.id.lv_time);
		weeks.getAdapter().getView(1, null, weeks).findViewById(R.id.tv_name).performClick();
		answer(a, week);
		assertEquals("周末", content(filters, 0));
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.tv_submit).performClick();
		StubServer.Request filtered = search(3);
		assertEquals("2", filtered.params.get("sex"));
		assertEquals("2", filtered.params.get("identity"));
		assertEquals("2", filtered.params.get("week"));
	}
}
