package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Version info. */
@RunWith(RobolectricTestRunner.class)
public class VersionInFomationActivityTest {

	@Test
	public void showsTheAppVersion() {
		VersionInFomationActivity info = Robolectric.buildActivity(VersionInFomationActivity.class, new Intent())
				.setup().get();
		assertEquals("版本信息", ((TextView) info.findViewById(R.id.textView)).getText().toString());
		assertEquals("七巧国v1.0", ((TextView) info.findViewById(R.id.infoTview)).getText().toString());
	}
}
