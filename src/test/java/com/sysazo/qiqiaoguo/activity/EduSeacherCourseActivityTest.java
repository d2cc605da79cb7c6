package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.bean.EduSearchScreenedBean;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import stubserver.StubServer;

public class EduSeacherCourseActivityTest extends TestSupport {

	private static final String PATH = "/Api/Phone/getSeacherCourse";

	private EduSeacherCourseActivity open() {
		Context app = RuntimeEnvironment.getApplication();
		new SharePreferencesCache().setLat(app, "31.2304");
		new SharePreferencesCache().setLng(app, "121.4737");
		EduSeacherCourseActivity a = launch(EduSeacherCourseActivity.class, new Intent().putExtra("category_id", "11"));
		sent(PATH, 1);
		return a;
	}

	/** Row view of the result list (row 0 is the pull header). */
	private static View row(EduSeacherCourseActivity a, int position) {
		ListView list = a.findViewById(R.id.xv_result);
		waitFor("rows", () -> list.getAdapter() != null && list.getAdapter().getCount() > position + 1);
		return row(list, position + 1);
	}

	private static ListView popupList() {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return popup.getContentView().findViewById(R.id.lv_mian);
	}

	@Test
	public void searchesByCategorySortsFiltersAndOpensCourses() {
		EduSeacherCourseActivity a = open();
		StubServer.Request first = sent(PATH).get(0);
		assertEquals("11", first.params.get("category_id"));
		assertEquals("31.2304", first.params.get("lat"));
		assertEquals("121.4737", first.params.get("lon"));
		View row = row(a, 0);
		assertEquals("少儿钢琴启蒙班", text(row, R.id.tv_title));
		assertEquals("2016年03月01日 - 2016年06月30日", text(row, R.id.tv_time));
		assertEquals("12/20", text(row, R.id.tv_num));
		assertEquals("立即报名", text(row, R.id.tv_course_enroll));

		ListView list = a.findViewById(R.id.xv_result);
		list.performItemClick(row(a, 1), 2, 0);
		assertEquals("103", shadowOf(a).getNextStartedActivity().getStringExtra("course_id"));

		a.findViewById(R.id.ll_nearby).performClick();
		View nearby = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		ListView areas = nearby.findViewById(R.id.listView1);
		ListView places = nearby.findViewById(R.id.listView2);
		areas.performItemClick(null, 1, 0);
		waitFor("places", () -> places.getAdapter() != null && places.getAdapter().getCount() == 7);
		assertEquals("稻香村", text(row(places, 1), R.id.filter_item_tview));

		a.findViewById(R.id.ll_sort).performClick();
		ListView sorts = popupList();
		row(sorts, 1).findViewById(R.id.tv_name).performClick();
		assertEquals("2", sent(PATH, 2).params.get("sort"));

		a.findViewById(R.id.ll_type).performClick();
		ListView types = popupList();
		row(types, 1).findViewById(R.id.tv_name).performClick();
		StubServer.Request byType = sent(PATH, 3);
		assertEquals("12", byType.params.get("category_id"));
		assertEquals("2", byType.params.get("sort"));

		a.findViewById(R.id.ll_filter).performClick();
		ListView filters = popupList();
		filters.performItemClick(null, 0, 0);
		ShadowActivity.IntentForResult choose = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(EduSearchChooseActivity.class.getName(), choose.intent.getComponent().getClassName());
		EduSearchScreenedBean price = (EduSearchScreenedBean) choose.intent.getSerializableExtra("info");
		assertEquals("价格区间", price.getName());
		price.setContent("100 - 500");
		shadowOf(a).receiveResult(choose.intent, 1, new Intent().putExtra("min_money", "100")
				.putExtra("max_money", "500").putExtra("info", price));
		View priceRow = row(filters, 0);
		assertEquals("100 - 500", text(priceRow, R.id.tv_content));
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_submit).performClick();
		StubServer.Request filtered = sent(PATH, 4);
		assertEquals("100", filtered.params.get("min_price"));
		assertEquals("500", filtered.params.get("max_price"));
	}

	@Test
	public void aNewSortTypeFilterOrSearchAfterPagingStartsAtPageOne() throws Exception {
		StubServer.answer(PATH, data(PATH).replace("\"countPage\": \"1\"", "\"countPage\": \"2\""));
		EduSeacherCourseActivity a = open();
		ListView list = a.findViewById(R.id.xv_result);
		Runnable[] anew = {
				() -> { a.findViewById(R.id.ll_sort).performClick(); row(popupList(), 1).findViewById(R.id.tv_name).performClick(); },
				() -> { a.findViewById(R.id.ll_type).performClick(); row(popupList(), 1).findViewById(R.id.tv_name).performClick(); },
				() -> { a.findViewById(R.id.ll_filter).performClick(); shadowOf(RuntimeEnvironment.getApplication())
						.getLatestPopupWindow().getContentView().findViewById(R.id.tv_submit).performClick(); },
				() -> a.findViewById(R.id.iv_search).performClick(),
				() -> a.findViewById(R.id.tv_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)) };
		MorePages.eachStartsAtPageOne(PATH, () -> list, List.of(anew));
	}

	@Test
	public void enterSearchesForTheTypedText() {
		EduSeacherCourseActivity a = open();
		type(a, R.id.tv_search, "钢琴");
		a.findViewById(R.id.tv_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals("钢琴", sent(PATH, 2).params.get("keyword"));
	}

	@Test
	public void enrolAsksForLoginFirstAndThenOpensTheOrder() {
		EduSeacherCourseActivity a = open();
		row(a, 0).findViewById(R.id.tv_course_enroll).performClick();
		assertEquals(UserLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		new SharePreferencesCache().setSessionId(a, "stub5e55i0n0001");
		row(a, 0).findViewById(R.id.tv_course_enroll).performClick();
		Intent order = shadowOf(a).getNextStartedActivity();
		assertEquals(EduClassOrderActivity.class.getName(), order.getComponent().getClassName());
		assertEquals("101", order.getStringExtra("course_id"));

		row(a, 1).findViewById(R.id.tv_course_enroll).performClick();
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
