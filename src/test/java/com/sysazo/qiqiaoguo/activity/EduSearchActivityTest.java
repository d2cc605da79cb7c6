package com.sysazo.qiqiaoguo.activity;

import static com.sysazo.qiqiaoguo.TestSupport.next;
import static com.sysazo.qiqiaoguo.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.sysazo.qiqiaoguo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search hub, as the categories' search box opens it. */
@RunWith(RobolectricTestRunner.class)
public class EduSearchActivityTest {

	private EduSearchActivity open(String prefill) {
		Intent intent = new Intent().putExtra("search_namess", prefill);
		return Robolectric.buildActivity(EduSearchActivity.class, intent).setup().get();
	}

	@Test
	public void typedTextGoesToTheChosenSearch() {
		EduSearchActivity activity = open("");
		EditText box = activity.findViewById(R.id.tv_search);
		box.setText("奶粉 ");
		assertEquals("搜索\"奶粉 \"商品", text(activity, R.id.tv_search_commodity));
		assertEquals("搜索\"奶粉 \"教师", text(activity, R.id.tv_search_teacher));

		activity.findViewById(R.id.tv_search_commodity).performClick();
		Intent goods = next(activity, GoodsSearchActivity.class);
		assertEquals("奶粉", goods.getStringExtra("search_name"));
		assertEquals("", goods.getStringExtra("sid"));
		assertFalse(goods.hasExtra("isEdu"));
		activity.findViewById(R.id.iv_search).performClick();
		assertTrue(next(activity, GoodsSearchActivity.class).getBooleanExtra("isEdu", false));
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertEquals("奶粉", next(activity, GoodsSearchActivity.class).getStringExtra("search_name"));
		assertNull("one search per Enter", shadowOf(activity).getNextStartedActivity());

		activity.findViewById(R.id.tv_search_store).performClick();
		assertEquals("奶粉", next(activity, EduSearchStoreActivity.class).getStringExtra("search_name"));
		activity.findViewById(R.id.tv_search_course).performClick();
		assertEquals("奶粉", next(activity, EduSeacherCourseActivity.class).getStringExtra("search_name"));
		activity.findViewById(R.id.tv_search_teacher).performClick();
		assertEquals("奶粉", next(activity, EduSearchTeacherActivity.class).getStringExtra("search_name"));

		box.setText("");
		assertEquals("搜索\"全部\"教育机构", text(activity, R.id.tv_search_store));
	}

	@Test
	public void prefilledTextFillsTheBoxAndTheRows() {
		EduSearchActivity activity = open("绘本");
		assertEquals("绘本", ((EditText) activity.findViewById(R.id.tv_search)).getText().toString());
		assertEquals("搜索\"绘本\"课程", text(activity, R.id.tv_search_course));
	}
}
