package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

public class EduSearchStoreActivityTest extends TestSupport {

	private static final String PATH = "/Api/Phone/getSeacherOrg";

	@Test
	public void findsOrganisationsSortsThemAndOpensOne() {
		EduSearchStoreActivity a = launch(EduSearchStoreActivity.class, new Intent().putExtra("search_name", "艺术"));
		assertEquals("艺术", sent(PATH, 1).params.get("keyword"));
		ListView list = a.findViewById(R.id.xv_result);
		waitFor("organisations", () -> list.getAdapter() != null);
		View row = row(list, 2);
		assertEquals("墨香书画院", text(row, R.id.tv_name));
		assertEquals("上海市上海市静安区南京西路1号", text(row, R.id.tv_intro));
		assertEquals("021-62005678", text(row, R.id.tv_signature));
		row.findViewById(R.id.rl_layout).performClick();
		Intent store = shadowOf(a).getNextStartedActivity();
		assertEquals(EduStoreDetailActivity.class.getName(), store.getComponent().getClassName());
		assertEquals("302", store.getStringExtra("org_id"));

		a.findViewById(R.id.ll_sort).performClick();
		ListView sorts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.lv_mian);
		row(sorts, 1).findViewById(R.id.tv_name).performClick();
		assertEquals("2", sent(PATH, 2).params.get("sort"));
	}

	@Test
	public void aNewSortOrSearchAfterPagingStartsAtPageOne() throws Exception {
		StubServer.answer(PATH, data(PATH).replace("\"countPage\": \"1\"", "\"countPage\": \"2\""));
		EduSearchStoreActivity a = launch(EduSearchStoreActivity.class, new Intent().putExtra("search_name", "艺术"));
		ListView list = a.findViewById(R.id.xv_result);
		Runnable[] anew = {
				() -> { a.findViewById(R.id.ll_sort).performClick(); row((ListView) shadowOf(RuntimeEnvironment.getApplication())
						.getLatestPopupWindow().getContentView().findViewById(R.id.lv_mian), 1).findViewById(R.id.tv_name).performClick(); },
				() -> a.findViewById(R.id.iv_search).performClick(),
				() -> a.findViewById(R.id.tv_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)) };
		MorePages.eachStartsAtPageOne(PATH, () -> list, List.of(anew));
	}
}
