package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sysazo.qiqiaoguo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/** The splash opens the guide on the first launch only; the guide ends in the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void firstLaunchGoesThroughTheGuideLaterOnesStraightToTheMainScreen() {
		Intent first = splashLeadsTo();
		assertEquals(LeadActivity.class.getName(), first.getComponent().getClassName());

		LeadActivity lead = Robolectric.buildActivity(LeadActivity.class, first).setup().get();
		View start = lead.findViewById(R.id.lead_start);
		assertEquals(View.GONE, start.getVisibility());
		ViewPager pager = (ViewPager) lead.findViewById(R.id.lead_viewpager);
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, start.getVisibility());
		start.performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(lead).getNextStartedActivity().getComponent().getClassName());
		assertTrue(lead.isFinishing());

		assertEquals(MainActivity.class.getName(), splashLeadsTo().getComponent().getClassName());
	}

	/** Starts the splash, lets its fade end and returns what it opened; the splash is gone then. */
	private static Intent splashLeadsTo() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}
}
