package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

public class EduTypeFilterActivityTest extends TestSupport {

	private static final String COURSES = "/Api/Phone/getSeacherCourse";
	private static final String TEACHERS = "/Api/Phone/getSeacherTeacher";
	private static final String ORGS = "/Api/Phone/getSeacherOrg";

	private static Fragment shown(EduTypeFilterActivity a) {
		return a.getSupportFragmentManager().findFragmentById(R.id.search_frame);
	}

	/** The list of the tab shown in search_frame, once it shows the stand-in's rows. */
	private static ListView list(EduTypeFilterActivity a, Class<? extends Fragment> tab) {
		waitFor(tab.getSimpleName() + " rows", () -> {
			Fragment f = shown(a);
			if (!tab.isInstance(f) || f.getView() == null) {
				return false;
			}
			ListView l = f.getView().findViewById(R.id.xv_result);
			return l.getAdapter() != null && l.getAdapter().getCount() > 2;
		});
		return shown(a).getView().findViewById(R.id.xv_result);
	}

	/** Row view of a result list (row 0 is the pull header). */
	private static View resultRow(ListView list, int position) {
		return row(list, position + 1);
	}

	private static boolean selected(EduTypeFilterActivity a, int tab) {
		return ((TextView) a.findViewById(tab)).getCurrentTextColor() == a.getResources().getColor(R.color.edu_yellow);
	}

	/** Taps the search field, types the keyword on the search screen and hands its answer back. */
	private static void search(EduTypeFilterActivity a, String keyword) {
		a.findViewById(R.id.activity_edu_type_filter_search).performClick();
		ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(EduTypeSearchActivity.class.getName(), started.intent.getComponent().getClassName());
		EduTypeSearchActivity s = launch(EduTypeSearchActivity.class, started.intent);
		((EditText) s.findViewById(R.id.tv_search)).setText(keyword);
		s.findViewById(R.id.iv_search).performClick();
		shadowOf(a).receiveResult(started.intent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
	}

	@Test
	public void tabsSwitchBetweenTheCourseTeacherAndOrganisationLists() {
		EduTypeFilterActivity a = Robolectric.setupActivity(EduTypeFilterActivity.class);
		ListView courses = list(a, EduSeacherCourseFragment.class);
		assertTrue(selected(a, R.id.activity_edu_type_filter_course));
		assertEquals("少儿钢琴启蒙班", text(resultRow(courses, 0), R.id.tv_title));
		assertEquals("周末素描提高班", text(resultRow(courses, 1), R.id.tv_title));
		courses.performItemClick(null, 2, 0);
		Intent course = shadowOf(a).getNextStartedActivity();
		assertEquals(EduCourseDetailActivity.class.getName(), course.getComponent().getClassName());
		assertEquals("103", course.getStringExtra("course_id"));

		a.findViewById(R.id.activity_edu_type_filter_teacher).performClick();
		ListView teachers = list(a, EduSearchTeacherFragment.class);
		assertTrue(selected(a, R.id.activity_edu_type_filter_teacher));
		assertFalse(selected(a, R.id.activity_edu_type_filter_course));
		assertEquals("王老师", text(resultRow(teachers, 0), R.id.tv_name));
		teachers.performItemClick(null, 2, 0);
		assertEquals("202", shadowOf(a).getNextStartedActivity().getStringExtra("teacher_id"));

		a.findViewById(R.id.activity_edu_type_filter_organization).performClick();
		ListView orgs = list(a, EduSearchStoreFragment.class);
		assertTrue(selected(a, R.id.activity_edu_type_filter_organization));
		View org = resultRow(orgs, 1);
		assertEquals("墨香书画院", text(org, R.id.tv_name));
		org.findViewById(R.id.rl_layout).performClick();
		assertEquals("302", shadowOf(a).getNextStartedActivity().getStringExtra("org_id"));
		assertEquals(1, sent(COURSES).size());
		assertEquals(1, sent(TEACHERS).size());
		assertEquals(1, sent(ORGS).size());
	}

	@Test
	public void theSearchScreensKeywordReloadsTheShownTab() {
		EduTypeFilterActivity a = Robolectric.setupActivity(EduTypeFilterActivity.class);
		list(a, EduSeacherCourseFragment.class);
		assertNull(sent(COURSES).get(0).params.get("keyword"));
		search(a, "钢琴");
		waitFor("course search", () -> sent(COURSES).size() == 2);
		assertEquals("钢琴", sent(COURSES).get(1).params.get("keyword"));

		a.findViewById(R.id.activity_edu_type_filter_teacher).performClick();
		list(a, EduSearchTeacherFragment.class);
		search(a, "王");
		waitFor("teacher search", () -> sent(TEACHERS).size() == 2);
		assertEquals("王", sent(TEACHERS).get(1).params.get("keyword"));

		a.findViewById(R.id.activity_edu_type_filter_organization).performClick();
		list(a, EduSearchStoreFragment.class);
		search(a, "书画");
		waitFor("organisation search", () -> sent(ORGS).size() == 2);
		assertEquals("书画", sent(ORGS).get(1).params.get("keyword"));
	}

	@Test
	public void aSearchSortOrFilterAfterPagingStartsAtPageOneOnEachTab() throws Exception {
		String[] paths = {COURSES, TEACHERS, ORGS};
		int[] tabs = {R.id.activity_edu_type_filter_course, R.id.activity_edu_type_filter_teacher, R.id.activity_edu_type_filter_organization};
		List<Class<? extends Fragment>> fragments = List.of(EduSeacherCourseFragment.class, EduSearchTeacherFragment.class, EduSearchStoreFragment.class);
		for (String path : paths) {
			StubServer.answer(path, data(path).replace("\"countPage\": \"1\"", "\"countPage\": \"2\""));
		}
		EduTypeFilterActivity a = Robolectric.setupActivity(EduTypeFilterActivity.class);
		for (int t = 0; t < 3; t++) {
			if (t > 0) {
				a.findViewById(tabs[t]).performClick();
			}
			View tab = list(a, fragments.get(t)).getRootView();
			List<Runnable> anew = new ArrayList<>(List.of(() -> search(a, "钢琴"), () -> {
				tab.findViewById(R.id.ll_sort).performClick();
				row(popup().findViewById(R.id.lv_mian), 1).findViewById(R.id.tv_name).performClick();
			}));
			if (t == 0) {
				anew.add(() -> {
					tab.findViewById(R.id.ll_type).performClick();
					row(popup().findViewById(R.id.lv_mian), 1).findViewById(R.id.tv_name).performClick();
				});
			}
			if (t == 1) {
				anew.add(() -> tab.findViewById(R.id.iv_search).performClick());
			}
			if (t < 2) {
				anew.add(() -> {
					tab.findViewById(R.id.ll_filter).performClick();
					popup().findViewById(R.id.tv_submit).performClick();
				});
			}
			Class<? extends Fragment> fragment = fragments.get(t);
			MorePages.eachStartsAtPageOne(paths[t], () -> list(a, fragment), anew);
		}
	}

	private static View popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	@Test
	public void aCancelledSearchKeepsTheListAnEmptyAnswerShowsNoContentAndCloseLeaves() {
		EduTypeFilterActivity a = Robolectric.setupActivity(EduTypeFilterActivity.class);
		list(a, EduSeacherCourseFragment.class);
		a.findViewById(R.id.activity_edu_type_filter_search).performClick();
		ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
		shadowOf(a).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
		settle();
		assertEquals(1, sent(COURSES).size());

		StubServer.answer(TEACHERS, "{\"status\":{\"ret\":1,\"msg\":\"\"},\"countPage\":\"1\",\"list\":[],"
				+ "\"sortList\":[],\"filterList\":[]}");
		a.findViewById(R.id.activity_edu_type_filter_teacher).performClick();
		waitFor("no teachers", () -> shown(a) instanceof EduSearchTeacherFragment && shown(a).getView() != null
				&& shown(a).getView().findViewById(R.id.iv_no_content).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, shown(a).getView().findViewById(R.id.xv_result).getVisibility());

		a.findViewById(R.id.activity_edu_type_filter_close).performClick();
		assertTrue(a.isFinishing());
	}
}
