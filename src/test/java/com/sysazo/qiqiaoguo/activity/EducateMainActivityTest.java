package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

public class EducateMainActivityTest extends TestSupport {

	@After
	public void clearLocation() {
		System.clearProperty("location.fail");
	}

	private EducateMainActivity open() {
		EducateMainActivity a = Robolectric.buildActivity(EducateMainActivity.class).setup().get();
		AdapterView<?> courses = a.findViewById(R.id.lv_course_recommend);
		waitFor("education home", () -> courses.getAdapter() != null);
		return a;
	}

	private static Intent clickItem(EducateMainActivity a, int list, int position, Class<?> screen) {
		AdapterView<?> view = a.findViewById(list);
		view.performItemClick(row(view, position), position, 0);
		return next(a, screen);
	}

	@Test
	public void homeShowsTheChannelAndOpensEachScreen() {
		EducateMainActivity a = open();
		assertEquals("edu", StubServer.requests().get(0).params.get("sign"));
		assertEquals("上海市", text(a, R.id.tv_intro));
		assertEquals("31.2304", new SharePreferencesCache().getLat(a));
		List<String> texts = texts(a);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("星级教育", "音乐", "美术", "王老师", "钢琴",
				"少儿钢琴启蒙班", "七彩艺术中心 ● 王老师", "12人已报名", "一对一书法课", "0人已报名")));

		ViewGroup banner = a.findViewById(R.id.auto_scrollbunner).findViewById(R.id.vp);
		banner.getChildAt(0).performClick();
		assertEquals("101", next(a, EduCourseDetailActivity.class).getStringExtra("course_id"));
		assertEquals("12", clickItem(a, R.id.mg_educatre_main_classify, 1, EduSeacherCourseActivity.class)
				.getStringExtra("category_id"));
		assertEquals("202", clickItem(a, R.id.gv_teacher_recommend, 1, EduTeacherDetailActivity.class)
				.getStringExtra("teacher_id"));
		assertEquals("102", clickItem(a, R.id.lv_course_recommend, 1, EduCourseDetailActivity.class)
				.getStringExtra("course_id"));
		ViewGroup subjects = a.findViewById(R.id.fl_edu_mian_subject);
		subjects.getChildAt(1).performClick();
		waitFor("the goods", () -> shadowOf(a).peekNextStartedActivity() != null);
		assertNotNull(next(a, GoodsDetailsActivity.class).getSerializableExtra("goodsInfo"));
		assertEquals("501", last("getGoods").params.get("id"));
		subjects.getChildAt(3).findViewById(R.id.iv_subject_two).performClick();
		assertEquals("301", next(a, EduStoreDetailActivity.class).getStringExtra("org_id"));

		a.findViewById(R.id.tv_search).performClick();
		next(a, EduSearchActivity.class);
		a.findViewById(R.id.tv_teacher_more).performClick();
		next(a, EduSearchTeacherActivity.class);
		a.findViewById(R.id.tv_course_more).performClick();
		next(a, EduSeacherCourseActivity.class);
		a.findViewById(R.id.tv_educate_my).performClick();
		assertEquals(4, next(a, MainActivity.class).getIntExtra("position", 0));
	}

	@Test
	public void aBannerOfAnotherTypeOpensNothing() throws Exception {
		StubServer.answer("/Api/Phone/getChannelIndex", data("/Api/Phone/getChannelIndex")
				.replace("\"type\": \"1\", \"cover\": \"http://admin.sample-app.example/img/a.png\", \"activity_id\": \"101\"",
						"\"type\": \"5\", \"cover\": \"http://admin.sample-app.example/img/a.png\", \"activity_id\": \"101\""));
		EducateMainActivity a = open();
		ViewGroup banner = a.findViewById(R.id.auto_scrollbunner).findViewById(R.id.vp);
		banner.getChildAt(0).performClick();
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void failedFixOffersTheCityListAndShowsTheChosenCity() {
		System.setProperty("location.fail", "true");
		EducateMainActivity a = open();
		assertEquals("定位失败", text(a, R.id.tv_intro));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("定位失败，是否手动选择城市？", ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());
		dialog.findViewById(R.id.btn_pos).performClick();
		ShadowActivity.IntentForResult city = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(CityListActivity.class.getName(), city.intent.getComponent().getClassName());

		shadowOf(a).receiveResult(city.intent, 1, new Intent().putExtra("name", "杭州市"));
		assertEquals("杭州市", text(a, R.id.tv_intro));
		assertEquals("杭州市", new SharePreferencesCache().getProvince(a));
	}

	@Test
	public void refusedChannelShowsTheServersMessage() {
		StubServer.answer("/Api/Phone/getChannelIndex", "{\"status\":{\"ret\":0,\"msg\":\"频道已关闭\"}}");
		Robolectric.buildActivity(EducateMainActivity.class).setup();
		waitFor("toast", () -> "频道已关闭".equals(ShadowToast.getTextOfLatestToast()));
	}
}
