package com.sysazo.qiqiaoguo.activity;

import static com.sysazo.qiqiaoguo.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.EduSearchScreenedBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The filter picker as the course search opens it: price range and start date. */
@RunWith(RobolectricTestRunner.class)
public class EduSearchChooseActivityTest {

	private static EduSearchChooseActivity open(String name) {
		EduSearchScreenedBean info = new EduSearchScreenedBean();
		info.setName(name);
		return Robolectric.buildActivity(EduSearchChooseActivity.class, new Intent().putExtra("info", info)).setup().get();
	}

	private static void pickDate(EduSearchChooseActivity a, int view, int year, int month, int day) {
		a.findViewById(view).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		findDatePicker(dialog.getWindow().getDecorView()).updateDate(year, month, day);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static DatePicker findDatePicker(View view) {
		if (view instanceof DatePicker) {
			return (DatePicker) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				DatePicker found = findDatePicker(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void returnsThePriceRangeAndTheDates() {
		EduSearchChooseActivity price = open("价格区间");
		assertEquals("价格区间", text(price, R.id.tv_title));
		assertTrue(price.findViewById(R.id.ll_money).isShown());
		((EditText) price.findViewById(R.id.et_mix_money)).setText("100");
		((EditText) price.findViewById(R.id.et_max_money)).setText("500");
		price.findViewById(R.id.tv_money_submit).performClick();
		assertEquals(1, shadowOf(price).getResultCode());
		Intent result = shadowOf(price).getResultIntent();
		assertEquals("100", result.getStringExtra("min_money"));
		assertEquals("500", result.getStringExtra("max_money"));
		assertEquals("100 - 500", ((EduSearchScreenedBean) result.getSerializableExtra("info")).getContent());

		EduSearchChooseActivity date = open("开课时间");
		assertTrue(date.findViewById(R.id.ll_date).isShown());
		pickDate(date, R.id.ll_begin_date, 2016, 2, 1);
		pickDate(date, R.id.ll_end_date, 2016, 5, 30);
		date.findViewById(R.id.tv_data_submit).performClick();
		assertTrue(date.isFinishing());
		result = shadowOf(date).getResultIntent();
		assertTrue(result.getStringExtra("begin_date").startsWith("2016年03月01日"));
		assertTrue(result.getStringExtra("end_date").startsWith("2016年06月30日"));
	}

	@Test
	public void checksTheRangeAndTheDates() {
		EduSearchChooseActivity price = open("价格区间");
		((EditText) price.findViewById(R.id.et_mix_money)).setText("500");
		((EditText) price.findViewById(R.id.et_max_money)).setText("100");
		price.findViewById(R.id.tv_money_submit).performClick();
		assertEquals("价格区间的最高价格不能低于最低价格", ShadowToast.getTextOfLatestToast());
		assertFalse(price.isFinishing());

		EduSearchChooseActivity date = open("开课时间");
		date.findViewById(R.id.tv_data_submit).performClick();
		assertEquals("开始日期或结束日期未选择", ShadowToast.getTextOfLatestToast());
		pickDate(date, R.id.ll_begin_date, 2016, 5, 30);
		pickDate(date, R.id.ll_end_date, 2016, 2, 1);
		date.findViewById(R.id.tv_data_submit).performClick();
		assertEquals("开始日期不能大于结束日期", ShadowToast.getTextOfLatestToast());
		assertFalse(date.isFinishing());
	}
}
