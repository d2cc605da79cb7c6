package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.bean.SeckilingGoodsBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import stubserver.StubServer;

/** The flash-sale screen the home's flash-sale block opens, one ItemFragment per hour. */
@Config(qualifiers = "w360dp-h760dp")
public class SeckillingGoods2ActivityTest extends TestSupport {

	private static final String LIST = "/Api/Phone/getSeckillingGoodsList";

	private ActivityController<SeckillingGoods2Activity> controller;

	private SeckillingGoods2Activity start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeckillingGoods2Activity.class);
		intent.putExtra("sid", "3");
		controller = Robolectric.buildActivity(SeckillingGoods2Activity.class, intent).setup();
		return controller.get();
	}

	private static void waitForTheHoursGoods(SeckillingGoods2Activity activity) {
		waitFor("the hour's goods", () -> {
			// the list lays its rows out in the next frames
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			return hourList(activity) != null && hourList(activity).getChildCount() == 2;
		});
	}

	@Test
	public void hoursAsTabsAndEachHoursGoodsOpenGoodsDetail() {
		SeckillingGoods2Activity activity = start();
		waitForTheHoursGoods(activity);
		ListView goods = hourList(activity);

		List<StubServer.Request> requests = sent(LIST);
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertEquals(today, requests.get(0).params.get("date"));
		assertEquals("", requests.get(0).params.get("hour"));
		assertEquals("10", requests.get(1).params.get("hour"));
		List<String> texts = texts(activity);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("限时秒杀", "10:00", "14:00", "10 : 00",
				"儿童保温杯", "¥49", "¥99", "已抢购25%", "已抢30件", "宝宝围兜", "抢购结束")));
		assertEquals(2, ((ViewPager) activity.findViewById(R.id.pagers)).getAdapter().getCount());

		Application app = RuntimeEnvironment.getApplication();
		goods.getChildAt(0).findViewById(R.id.seckilingRelativew).performClick();
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(GoodsDetailsActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("301", ((SeckilingGoodsBean.Data.SeckilingGoodsList) open.getSerializableExtra("seckillingInfo")).id);
		assertNull(open.getStringExtra("seckillingType"));
		goods.getChildAt(1).findViewById(R.id.seckilingRelativew).performClick();
		open = shadowOf(app).getNextStartedActivity();
		assertEquals("302", ((SeckilingGoodsBean.Data.SeckilingGoodsList) open.getSerializableExtra("seckillingInfo")).id);
		assertEquals("2", open.getStringExtra("seckillingType"));

		// a row that showed the ended goods, reused for the open goods
		View reused = goods.getAdapter().getView(0, goods.getChildAt(1), goods);
		assertEquals("马上抢", ((TextView) reused.findViewById(R.id.buyoneTview)).getText().toString());
	}

	@Test
	public void aRecreatedScreenShowsTheSameHour() {
		start();
		waitForTheHoursGoods(controller.get());
		StubServer.clearRequests();
		SeckillingGoods2Activity again = controller.recreate().get();
		waitForTheHoursGoods(again);
		assertTrue(sent(LIST).stream().anyMatch(r -> "10".equals(r.params.get("hour"))));
		assertTrue(texts(again).contains("10 : 00"));
	}

	@Test
	public void leavingBeforeTheHoursGoodsArriveIsNoCrash() throws InterruptedException {
		// the stand-in answers no request while its class is held
		SeckillingGoods2Activity activity;
		synchronized (StubServer.class) {
			activity = start();
		}
		// the hours' answer arrives and waits for the main looper
		while (sent(LIST).isEmpty()) {
			Thread.sleep(10);
		}
		Thread.sleep(200);
		// the pages ask for their goods, and the user leaves before the answers
		synchronized (StubServer.class) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			assertNotNull(hourList(activity));
			controller.pause().stop().destroy();
		}
		settle();
		assertEquals(3, sent(LIST).size());
	}

	/** The list of the first hour's page. */
	private static ListView hourList(SeckillingGoods2Activity activity) {
		List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
		return pages.isEmpty() || pages.get(0).getView() == null ? null
				: (ListView) pages.get(0).getView().findViewById(R.id.pager_list);
	}

	@Test
	public void serverErrorIsShownAndNoTabsAreBuilt() {
		StubServer.answer(LIST, "{\"status\":{\"ret\":0,\"msg\":\"活动已下线\"}}");
		SeckillingGoods2Activity activity = start();
		waitFor("toast", () -> ShadowToast.showedToast("活动已下线"));
		assertNull(((ViewPager) activity.findViewById(R.id.pagers)).getAdapter());
		assertEquals(View.GONE, activity.findViewById(R.id.indicators).getVisibility());
	}
}
