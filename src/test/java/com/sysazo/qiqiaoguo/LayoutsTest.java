package com.sysazo.qiqiaoguo;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Every layout of the app inflates: the view classes it names exist and take their XML attributes. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

	@Test
	public void everyLayoutInflates() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LayoutInflater inflater = LayoutInflater.from(activity);
		List<String> failed = new ArrayList<>();
		for (Field field : R.layout.class.getFields()) {
			try {
				inflater.inflate(field.getInt(null), new FrameLayout(activity), true);
			} catch (RuntimeException e) {
				failed.add(field.getName() + ": " + e);
			}
		}
		assertTrue(String.join("\n", failed), failed.isEmpty());
	}
}
