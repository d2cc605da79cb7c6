package com.sysazo.qiqiaoguo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.sysazo.qiqiaoguo.BaseRequest;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.activity.ActivityDetailsActivity;
import com.sysazo.qiqiaoguo.activity.BrandGoodsActivity;
import com.sysazo.qiqiaoguo.activity.ClassifyActivity;
import com.sysazo.qiqiaoguo.activity.DiscoverNearActivityActivity;
import com.sysazo.qiqiaoguo.activity.EduCourseDetailActivity;
import com.sysazo.qiqiaoguo.activity.EduSearchActivity;
import com.sysazo.qiqiaoguo.activity.EduStoreDetailActivity;
import com.sysazo.qiqiaoguo.activity.EduTeacherDetailActivity;
import com.sysazo.qiqiaoguo.activity.EducateMainActivity;
import com.sysazo.qiqiaoguo.activity.GoodsDetailsActivity;
import com.sysazo.qiqiaoguo.activity.HotTypyGoodsActivity;
import com.sysazo.qiqiaoguo.activity.MainActivity;
import com.sysazo.qiqiaoguo.activity.NotifyListActivity;
import com.sysazo.qiqiaoguo.activity.SeckillingGoods2Activity;
import com.sysazo.qiqiaoguo.activity.SubjectBrandActivity;
import com.sysazo.qiqiaoguo.activity.ThematicActivity;
import com.sysazo.qiqiaoguo.activity.ThematicSetmealActivity;
import com.sysazo.qiqiaoguo.bean.SubjectListModel;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.im.ImMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import stubserver.StubServer;

/** The home tab as MainActivity shows it, and the update check. */
@Config(qualifiers = "w360dp-h760dp")
public class TabHomeViewTest extends TestSupport {

	private static final String PHONE = "/Api/Phone/";

	private final Context context = RuntimeEnvironment.getApplication();
	private MainActivity main;
	private View home;

	@Test
	public void feedLoadsAfterTheAutoLoginWithTheCachedAccount() throws Exception {
		SharePreferencesCache cache = new SharePreferencesCache();
		cache.setUsername(context, "13800138000");
		cache.setPassword(context, "123456");
		startHome();
		waitFor("version check", () -> last("getSoftwareVersion") != null);
		letAnswersIn();

		List<String> chain = new ArrayList<>();
		for (StubServer.Request r : StubServer.requests()) {
			if (r.path.startsWith(PHONE) && !r.path.endsWith("getShopCityList")) {
				chain.add(r.path.replace(PHONE, ""));
			}
		}
		assertEquals("[login, getTheZoneList, getSeckillingGoodsList, seckillInIndex, getSubjectList, getSoftwareVersion]",
				chain.toString());
		StubServer.Request login = last("login");
		assertEquals("13800138000", login.params.get("username"));
		assertEquals("123456", login.params.get("password"));
		assertEquals(JPushInterface.getRegistrationID(context), login.params.get("push_token"));
		assertFalse(login.params.get("push_token").isEmpty());
		assertEquals("1024", cache.getMemberId(context));
		assertEquals("1024", last("seckillInIndex").params.get("user_id"));

		assertEquals("type 5 dropped", 5, banner().getAdapter().getCount());
		assertEquals(View.VISIBLE, home.findViewById(R.id.qq_home_notify_icon_view).getVisibility());
		assertEquals("5 subjects and their dividers", 10, subjects().getChildCount());
		// the server's "暂无版本更新" shows nothing
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(ShadowToast.showedToast("暂无版本更新"));
	}

	@Test
	public void anEmptyBannerListStillLoadsTheRestAndClosesTheLoading() {
		StubServer.answer(PHONE + "getTheZoneList", "{\"status\":{\"ret\":1,\"msg\":\"\"},\"info\":{\"banner\":[]}}");
		startHome();
		waitFor("version check", () -> last("getSoftwareVersion") != null);
		assertNotNull(last("seckillInIndex"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aRefusedFlashSaleIndexStillLoadsTheRestAndClosesTheLoading() {
		StubServer.answer(PHONE + "seckillInIndex", "{\"status\":{\"ret\":0,\"msg\":\"服务器忙\"}}");
		startHome();
		waitFor("version check", () -> last("getSoftwareVersion") != null);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void offlineShowsTheEmptyLayoutAndItsRetry() {
		startHome();
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] online = cm.getAllNetworkInfo();
		for (NetworkInfo info : online) {
			shadowOf(cm).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					info.getType(), info.getSubtype(), false, NetworkInfo.State.DISCONNECTED));
		}
		refresh();
		assertEquals(View.VISIBLE, home.findViewById(R.id.empty_main_layout).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.qqg_home_linearlayout).getVisibility());
		home.findViewById(R.id.iv_empty_main).performClick();
		assertEquals("请连接网络！", ShadowToast.getTextOfLatestToast());

		for (NetworkInfo info : online) {
			shadowOf(cm).setNetworkInfo(info.getType(), info);
		}
		StubServer.clearRequests();
		home.findViewById(R.id.iv_empty_main).performClick();
		assertEquals(View.GONE, home.findViewById(R.id.empty_main_layout).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.qqg_home_linearlayout).getVisibility());
		waitFor("the chain again", () -> last("getSubjectList") != null);
	}

	@Test
	public void bellOpensTheNotificationsAndShowsTheUnreadDot() {
		startHome();
		home.findViewById(R.id.qqg_home_frame).performClick();
		assertEquals(NotifyListActivity.class.getName(), started().getComponent().getClassName());

		StubServer.answer(PHONE + "seckillInIndex", "{\"status\":{\"ret\":1,\"msg\":\"\"},\"notify_count\":\"0\",\"info\":[]}");
		refreshAndWait();
		assertEquals(View.GONE, home.findViewById(R.id.qq_home_notify_icon_view).getVisibility());
	}

	@Test
	public void searchOpensTheSearchHub() {
		startHome();
		for (int id : new int[] {R.id.mainsearch_relative, R.id.qqg_home_searchs, R.id.mainsearch_Image}) {
			home.findViewById(id).performClick();
			Intent intent = started();
			assertEquals(EduSearchActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals("", intent.getStringExtra("search_namess"));
		}
	}

	@Test
	public void bannerTapOpensItsTargetByType() {
		startHome();
		ViewPager pager = banner();

		clickBanner(pager, 0);
		Intent goods = started();
		assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
		assertNotNull(goods.getSerializableExtra("goodsInfo"));
		assertEquals("1", goods.getStringExtra("danping"));
		assertEquals("501", last("getGoods").params.get("id"));

		clickBanner(pager, 1);
		Intent combo = started();
		assertEquals(ThematicSetmealActivity.class.getName(), combo.getComponent().getClassName());
		assertNotNull(combo.getSerializableExtra("SubjectInfoBean"));
		assertEquals("601", last("getSubjectInfo").params.get("id"));

		clickBanner(pager, 2);
		Intent brand = started();
		assertEquals(SubjectBrandActivity.class.getName(), brand.getComponent().getClassName());
		assertEquals("701", brand.getStringExtra("thematicsId"));

		clickBanner(pager, 3);
		Intent brandGoods = started();
		assertEquals(BrandGoodsActivity.class.getName(), brandGoods.getComponent().getClassName());
		assertEquals("801", brandGoods.getStringExtra("brand_id"));

		clickBanner(pager, 4);
		assertEquals(EducateMainActivity.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void flashSaleCountsDownAndOpensTheFlashSaleScreen() {
		startHome();
		assertTrue(text(home, R.id.qqg_home_day).matches("\\d+"));
		String hour = text(home, R.id.mhourTview);
		assertTrue(hour, hour.matches("\\d\\d"));
		home.findViewById(R.id.flashsaleRelayout).performClick();
		Intent intent = started();
		assertEquals(SeckillingGoods2Activity.class.getName(), intent.getComponent().getClassName());
		assertEquals(BaseRequest.sid, intent.getStringExtra("sid"));

		StubServer.answer(PHONE + "seckillInIndex", "{\"status\":{\"ret\":1,\"msg\":\"\"},\"notify_count\":\"0\","
				+ "\"info\":[{\"start_time\":\"2020-01-01 10:00:00\",\"end_time\":\"2020-01-01 12:00:00\"}]}");
		refreshAndWait();
		assertEquals("暂无秒杀活动", text(home, R.id.qqg_home_xsms_text));
		assertEquals(View.GONE, home.findViewById(R.id.flashsaleRelayout).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.qqg_home_linear).getVisibility());
	}

	@Test
	public void entryCardsOpenTheirScreens() {
		startHome();
		home.findViewById(R.id.qqg_card_edu).performClick();
		assertEquals(EducateMainActivity.class.getName(), started().getComponent().getClassName());
		home.findViewById(R.id.qqg_card_activity).performClick();
		Intent activities = started();
		assertEquals(DiscoverNearActivityActivity.class.getName(), activities.getComponent().getClassName());
		assertEquals("亲子活动", activities.getStringExtra("title_name"));
		home.findViewById(R.id.qqg_card_mom).performClick();
		assertEquals(ImMainActivity.class.getName(), started().getComponent().getClassName());
		home.findViewById(R.id.qqg_card_goods).performClick();
		assertEquals(ClassifyActivity.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void themeSubjectsOpenTheirTargets() {
		startHome();
		LinearLayout list = subjects();
		View card = list.getChildAt(0);
		card.findViewById(R.id.iv_subject_one).performClick();
		assertEquals(GoodsDetailsActivity.class.getName(), started().getComponent().getClassName());
		assertEquals("501", last("getGoods").params.get("id"));
		card.findViewById(R.id.iv_subject_two).performClick();
		assertExtra(BrandGoodsActivity.class, "brand_id", "801");
		card.findViewById(R.id.iv_subject_three).performClick();
		assertExtra(HotTypyGoodsActivity.class, "category_id", "31");
		card.findViewById(R.id.iv_subject_four).performClick();
		assertExtra(EduStoreDetailActivity.class, "org_id", "41");
		card = list.getChildAt(2);
		card.findViewById(R.id.iv_subject_one).performClick();
		assertExtra(EduTeacherDetailActivity.class, "teacher_id", "51");
		card.findViewById(R.id.iv_subject_two).performClick();
		assertExtra(EduCourseDetailActivity.class, "course_id", "61");
		card.findViewById(R.id.iv_subject_three).performClick();
		Intent activity = assertExtra(ActivityDetailsActivity.class, "activityId", "71");
		assertEquals("0", activity.getStringExtra("companyId"));
		assertEquals("0", activity.getStringExtra("shopId"));

		StubServer.clearRequests();
		list.getChildAt(4).performClick();
		assertEquals(GoodsDetailsActivity.class.getName(), started().getComponent().getClassName());
		assertEquals("502", last("getGoods").params.get("id"));
		list.getChildAt(6).performClick();
		assertNotNull(started().getSerializableExtra("SubjectInfoBean"));
		assertEquals("601", last("getSubjectInfo").params.get("id"));
		list.getChildAt(8).performClick();
		Intent brand = assertExtra(SubjectBrandActivity.class, "thematicsId", "701");
		assertEquals("3", brand.getStringExtra("sid"));
	}

	@Test
	public void allThemeSubjectsOpenInThematicActivityWithTheSameRouting() {
		startHome();
		home.findViewById(R.id.zthd_linear).performClick();
		Intent intent = started();
		assertEquals(ThematicActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(5, ((SubjectListModel) intent.getSerializableExtra("subjectListModel")).getList().size());

		ThematicActivity thematic = launch(ThematicActivity.class, intent);
		LinearLayout list = (LinearLayout) thematic.findViewById(R.id.thematic_activity_list);
		assertEquals(10, list.getChildCount());
		StubServer.clearRequests();
		list.getChildAt(4).performClick();
		Intent goods = next(thematic);
		assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals("1", goods.getStringExtra("danping"));
		assertEquals("502", last("getGoods").params.get("id"));
		list.getChildAt(6).performClick();
		assertEquals(ThematicSetmealActivity.class.getName(), next(thematic).getComponent().getClassName());
		list.getChildAt(8).performClick();
		Intent brand = next(thematic);
		assertEquals(SubjectBrandActivity.class.getName(), brand.getComponent().getClassName());
		assertEquals("701", brand.getStringExtra("thematicsId"));
		list.getChildAt(0).findViewById(R.id.iv_subject_two).performClick();
		assertEquals("801", next(thematic).getStringExtra("brand_id"));
	}

	@Test
	public void updateCheckAsksAndDownloadsTheNewVersion() {
		StubServer.answer(PHONE + "getSoftwareVersion", "{\"status\":{\"ret\":1,\"msg\":\"\"},\"info\":{\"version\":\"2.0\","
				+ "\"content\":\"修复已知问题\",\"url\":\"http://admin.sample-app.example/download/qiqiaoguo.apk\"}}");
		startHome();
		waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("发现新版本 v2.0"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		Intent install = started();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertNotNull(last("/download/qiqiaoguo.apk"));
	}

	private void startHome() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// in a cold JVM the first start (city list, location) can take longer than one wait
		for (int i = 0; homeFragment() == null || homeFragment().getView() == null; i++) {
			try {
				waitFor("home tab", () -> homeFragment() != null && homeFragment().getView() != null);
			} catch (AssertionError e) {
				if (i == 2) {
					throw e;
				}
			}
		}
		home = homeFragment().getView();
		waitFor("theme subjects", () -> subjects().getChildCount() > 0);
	}

	private TabHomeView homeFragment() {
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof TabHomeView) {
				return (TabHomeView) f;
			}
		}
		return null;
	}

	private LinearLayout subjects() {
		return (LinearLayout) home.findViewById(R.id.qqg_home_zthd_list);
	}

	private ViewPager banner() {
		return (ViewPager) home.findViewById(R.id.auto_scrollbunner).findViewById(R.id.vp);
	}

	private void clickBanner(ViewPager pager, int page) {
		((View) pager.getAdapter().instantiateItem(pager, page)).performClick();
	}

	/** Pulls the home down with the finger (below the banner) and lets go. */
	private void refresh() {
		View list = home.findViewById(R.id.tab_home_sv);
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
		for (int y = 210; y <= 1000; y += 10) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1000, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void refreshAndWait() {
		StubServer.clearRequests();
		refresh();
		waitFor("the chain again", () -> last("getSubjectList") != null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets an answer that shows nothing arrive. */
	private static void letAnswersIn() throws InterruptedException {
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	private Intent started() {
		return next(main);
	}

	private static Intent next(android.app.Activity activity) {
		Intent[] next = new Intent[1];
		waitFor("started activity", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	private Intent assertExtra(Class<?> target, String name, String value) {
		Intent intent = started();
		assertEquals(target.getName(), intent.getComponent().getClassName());
		assertEquals(value, intent.getStringExtra(name));
		return intent;
	}
}
