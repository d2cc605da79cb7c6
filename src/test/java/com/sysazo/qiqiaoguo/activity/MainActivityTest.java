package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import com.sysazo.qiqiaoguo.BaseRequest;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.fragment.ClassifyFragment;
import com.sysazo.qiqiaoguo.fragment.DiscoverFragment;
import com.sysazo.qiqiaoguo.fragment.ShoppingCartFragment;
import com.sysazo.qiqiaoguo.fragment.TabHomeView;
import com.sysazo.qiqiaoguo.fragment.UserFragment;
import com.sysazo.qiqiaoguo.util.DataUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The main screen, its city choice, its five tabs, the red dot, the cart badge, Back and onNewIntent. */
public class MainActivityTest extends TestSupport {

	private final Context app = RuntimeEnvironment.getApplication();
	private final SharePreferencesCache cache = new SharePreferencesCache();
	private ActivityController<MainActivity> controller;

	@After
	public void clearLocation() {
		System.clearProperty("location.city");
		System.clearProperty("location.fail");
	}

	@Test
	public void opensTheTabsWithTheLocatedCityTheRedDotAndTheCartBadge() {
		cache.setCart_Count(app, "3");
		MainActivity main = startMain();

		assertEquals("112", BaseRequest.sid);
		assertEquals("185", cache.getPlatform_id(app));
		assertEquals("上海市", cache.getProvince(app));
		assertTrue(shown(main) instanceof TabHomeView);
		assertEquals("3", text(main, R.id.shopcar_num));
		waitFor("red dot", () -> main.findViewById(R.id.reddot).getVisibility() == View.VISIBLE);
		assertEquals(DataUtils.getDate(), first("/api/redGateway/red/getRedDate").params.get("dateTime"));
		assertEquals("POST", first("/Api/Phone/getShopCityList").method);
	}

	@Test
	public void withoutAMatchingCityTheDefaultRowIsUsedAndTheTabsStillOpen() {
		System.setProperty("location.city", "广州市");
		startMain();
		assertCity("3", "101", "北京");

		// no fix at all
		System.setProperty("location.fail", "true");
		forgetCity();
		startMain();
		assertCity("3", "101", "北京");

		// the city list fails: its message shows, the rows of the earlier start still give the city
		System.clearProperty("location.fail");
		System.clearProperty("location.city");
		StubServer.answer("/Api/Phone/getShopCityList", "{\"status\":{\"ret\":0,\"msg\":\"城市列表维护中\"}}");
		startMain();
		assertEquals("城市列表维护中", ShadowToast.getTextOfLatestToast());
		assertCity("112", "185", "上海市");
	}

	@Test
	public void eachTabButtonShowsItsFragment() {
		MainActivity main = startMain();
		int[] buttons = { R.id.rbBaby, R.id.rbFind, R.id.rbCar, R.id.rbUser, R.id.rbMainPage };
		Class<?>[] fragments = { ClassifyFragment.class, DiscoverFragment.class, ShoppingCartFragment.class,
				UserFragment.class, TabHomeView.class };
		for (int i = 0; i < buttons.length; i++) {
			RadioButton button = (RadioButton) main.findViewById(buttons[i]);
			button.performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(fragments[i], shown(main).getClass());
			assertEquals(main.getResources().getColor(R.color.rbg_red), button.getCurrentTextColor());
		}
	}

	@Test
	public void backTwiceWithinTwoSecondsLeaves() {
		MainActivity main = startMain();
		pressBack(main);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		pressBack(main);
		assertTrue(main.isFinishing());
	}

	@Test
	public void aNewIntentOpensTheCartOrTheUserTab() {
		MainActivity main = startMain();
		int[] positions = { 3, 4, 0 };
		Class<?>[] fragments = { ShoppingCartFragment.class, UserFragment.class, TabHomeView.class };
		for (int i = 0; i < positions.length; i++) {
			controller.newIntent(new Intent(main, MainActivity.class).putExtra("position", positions[i]));
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(fragments[i], shown(main).getClass());
		}
	}

	/** Starts the main screen as the splash does and waits for its tabs (city list and location answered). */
	private MainActivity startMain() {
		controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
		MainActivity main = controller.get();
		waitFor("the tabs", () -> !main.getSupportFragmentManager().getFragments().isEmpty());
		return main;
	}

	private void forgetCity() {
		BaseRequest.sid = "";
		cache.setPlatform_id(app, "");
		cache.setProvince(app, "");
	}

	private void assertCity(String sid, String platformId, String province) {
		assertEquals(sid, BaseRequest.sid);
		assertEquals(platformId, cache.getPlatform_id(app));
		assertEquals(province, cache.getProvince(app));
	}

	/** The one tab fragment that is not hidden. */
	private static Fragment shown(MainActivity main) {
		List<Fragment> shown = new ArrayList<>();
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f.isAdded() && !f.isHidden()) {
				shown.add(f);
			}
		}
		assertEquals(shown.toString(), 1, shown.size());
		return shown.get(0);
	}

	private static void pressBack(MainActivity main) {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
