package com.sysazo.qiqiaoguo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.activity.DiscoverNearActivityActivity;
import com.sysazo.qiqiaoguo.activity.DiscoverNearbyShopActivity1;
import com.sysazo.qiqiaoguo.activity.DiscoverStrollActivity1;
import com.sysazo.qiqiaoguo.activity.MainActivity;
import com.sysazo.qiqiaoguo.im.ImMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/** The discover tab's menu with the red dots kept in the SQLite red-dot store. */
public class DiscoverFragmentTest extends TestSupport {

	private ActivityController<MainActivity> controller;

	private MainActivity openDiscoverTab() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		waitFor("red dots and tabs", () -> main.findViewById(R.id.reddot).getVisibility() == View.VISIBLE
				&& main.getSupportFragmentManager().getFragments().size() > 0);
		main.findViewById(R.id.rbFind).performClick();
		waitFor("discover tab", () -> main.findViewById(R.id.fragment_ll_stroll) != null);
		return main;
	}

	@Test
	public void tappingStrollClearsItsDotTellsTheServerAndOpensTheFeed() {
		login();
		MainActivity main = openDiscoverTab();
		assertEquals(View.VISIBLE, main.findViewById(R.id.stroll_red_dot).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.activity_red_dot).getVisibility());

		main.findViewById(R.id.fragment_ll_stroll).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(DiscoverStrollActivity1.class.getName(), next.getComponent().getClassName());
		waitFor("delRedDate", () -> last("/api/redGateway/red/delRedDate") != null);
		Map<String, String> sent = last("/api/redGateway/red/delRedDate").params;
		assertEquals("FX_GYG", sent.get("sign"));
		assertEquals("3", sent.get("num"));
		assertEquals("12", sent.get("systemId"));
		assertEquals("1024", sent.get("uid"));

		// back on the tab the stroll dot is gone, the activities dot stays
		controller.pause().stop().restart().start().resume();
		assertEquals(View.GONE, main.findViewById(R.id.stroll_red_dot).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.activity_red_dot).getVisibility());
	}

	@Test
	public void opensEachEntryAndLoggedOutClearsTheDotLocallyOnly() {
		MainActivity main = openDiscoverTab();
		main.findViewById(R.id.fragment_ll_shop).performClick();
		assertEquals(DiscoverNearbyShopActivity1.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.im_ll_activity).performClick();
		assertEquals(ImMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		main.findViewById(R.id.fragment_ll_activity).performClick();
		assertEquals(DiscoverNearActivityActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		controller.pause().stop().restart().start().resume();
		assertEquals(View.GONE, main.findViewById(R.id.activity_red_dot).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.stroll_red_dot).getVisibility());
		assertTrue(last("/api/redGateway/red/delRedDate") == null);
	}
}
