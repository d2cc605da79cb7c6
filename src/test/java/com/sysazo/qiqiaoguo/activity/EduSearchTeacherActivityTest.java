package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import stubserver.StubServer;

public class EduSearchTeacherActivityTest extends TestSupport {

	private static final String PATH = "/Api/Phone/getSeacherTeacher";

	private static ListView popupList() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_mian);
	}

	private static String content(ListView list, int position) {
		return text(row(list, position), R.id.tv_content);
	}

	/** Opens the picker for a filter row, lets it run and hands its answer back. */
	private Intent started;

	private EduSearchChooseActivity choose(EduSearchTeacherActivity a, ListView filters, int position) {
		filters.performItemClick(null, position, 0);
		ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(1, next.requestCode);
		started = next.intent;
		return launch(EduSearchChooseActivity.class, started);
	}

	private void answer(EduSearchTeacherActivity a, EduSearchChooseActivity choose) {
		shadowOf(a).receiveResult(started, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
	}

	@Test
	public void findsTeachersSortsFiltersAndOpensATeacher() {
		EduSearchTeacherActivity a = launch(EduSearchTeacherActivity.class, new Intent().putExtra("search_name", "老师"));
		assertEquals("老师", sent(PATH, 1).params.get("keyword"));
		ListView list = a.findViewById(R.id.xv_result);
		waitFor("teachers", () -> list.getAdapter() != null);
		View row = row(list, 1);
		assertEquals("王老师", text(row, R.id.tv_name));
		assertEquals(" ● 12评价", text(row, R.id.tv_order1));
		assertEquals("8年教龄", text(row, R.id.tv_experience));
		list.performItemClick(row, 2, 0);
		assertEquals("202", shadowOf(a).getNextStartedActivity().getStringExtra("teacher_id"));

		a.findViewById(R.id.ll_sort).performClick();
		ListView sorts = popupList();
		row(sorts, 1).findViewById(R.id.tv_name).performClick();
		assertEquals("3", sent(PATH, 2).params.get("sort"));

		a.findViewById(R.id.ll_filter).performClick();
		ListView filters = popupList();
		assertEquals("暂未选择", content(filters, 1));
		EduSearchChooseActivity group = choose(a, filters, 1);
		ViewGroup cards = group.findViewById(R.id.ll_teacher_type);
		for (int card = 0; card < 2; card++) {
			ListView options = cards.getChildAt(card).findViewById(R.id.lv_main);
			row(options, 1).findViewById(R.id.tv_name).performClick();
		}
		group.findViewById(R.id.tv_submit).performClick();
		answer(a, group);
		assertEquals("女老师  在校学生", content(filters, 1));

		EduSearchChooseActivity week = choose(a, filters, 0);
		ListView weeks = week.findViewById(R.id.lv_time);
		row(weeks, 1).findViewById(R.id.tv_name).performClick();
		answer(a, week);
		assertEquals("周末", content(filters, 0));
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.tv_submit).performClick();
		StubServer.Request filtered = sent(PATH, 3);
		assertEquals("2", filtered.params.get("sex"));
		assertEquals("2", filtered.params.get("identity"));
		assertEquals("2", filtered.params.get("week"));
	}

	@Test
	public void aNewSortFilterOrSearchAfterPagingStartsAtPageOne() throws Exception {
		StubServer.answer(PATH, data(PATH).replace("\"countPage\": \"1\"", "\"countPage\": \"2\""));
		EduSearchTeacherActivity a = launch(EduSearchTeacherActivity.class, new Intent().putExtra("search_name", "老师"));
		ListView list = a.findViewById(R.id.xv_result);
		Runnable[] anew = {
				() -> { a.findViewById(R.id.ll_sort).performClick(); row(popupList(), 1).findViewById(R.id.tv_name).performClick(); },
				() -> { a.findViewById(R.id.ll_filter).performClick(); shadowOf(RuntimeEnvironment.getApplication())
						.getLatestPopupWindow().getContentView().findViewById(R.id.tv_submit).performClick(); },
				() -> a.findViewById(R.id.iv_search).performClick(),
				() -> a.findViewById(R.id.tv_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)) };
		MorePages.eachStartsAtPageOne(PATH, () -> list, List.of(anew));
	}
}
