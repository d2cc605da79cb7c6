package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.sysazo.qiqiaoguo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EduTypeSearchActivityTest {

	@Test
	public void returnsTheTypedKeyword() {
		EduTypeSearchActivity a = Robolectric.setupActivity(EduTypeSearchActivity.class);
		((EditText) a.findViewById(R.id.tv_search)).setText("  钢琴 ");
		a.findViewById(R.id.iv_search).performClick();
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("钢琴", shadowOf(a).getResultIntent().getStringExtra("keyword"));
	}

	@Test
	public void backReturnsNoKeyword() {
		EduTypeSearchActivity a = Robolectric.setupActivity(EduTypeSearchActivity.class);
		((EditText) a.findViewById(R.id.tv_search)).setText("钢琴");
		a.findViewById(R.id.tv_back).performClick();
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
		assertNull(shadowOf(a).getResultIntent());
	}
}
