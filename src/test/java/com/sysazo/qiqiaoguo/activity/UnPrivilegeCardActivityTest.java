package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The national card not bound yet, opened from the user tab when no card is bound. */
@RunWith(RobolectricTestRunner.class)
public class UnPrivilegeCardActivityTest {

	@Test
	public void theBindButtonOpensBinding() {
		UnPrivilegeCardActivity activity = Robolectric.buildActivity(UnPrivilegeCardActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), UnPrivilegeCardActivity.class)).setup().get();
		assertEquals("我的国民卡", ((TextView) activity.findViewById(R.id.textView)).getText().toString());
		activity.findViewById(R.id.bind).performClick();
		assertEquals(BindPrivilegeCardActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
