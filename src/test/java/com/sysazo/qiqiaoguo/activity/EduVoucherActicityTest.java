package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.EduClassOrderBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

/** The voucher picker with the vouchers the class-course order hands it. */
@RunWith(RobolectricTestRunner.class)
public class EduVoucherActicityTest {

	private static EduVoucherActicity open(boolean withVouchers) throws Exception {
		ArrayList<?> vouchers = new ArrayList<>();
		if (withVouchers) {
			try (Reader in = new InputStreamReader(Files.newInputStream(
					Paths.get("stubs/server/data/Api/Phone/classCourseBuy.json")), "UTF-8")) {
				vouchers = new Gson().fromJson(in, EduClassOrderBean.class).getVoucherList();
			}
		}
		return Robolectric.buildActivity(EduVoucherActicity.class, new Intent().putExtra("info", vouchers)).setup().get();
	}

	@Test
	public void refusesAnExpiredVoucherAndReturnsNoneWhenNothingIsChosen() throws Exception {
		EduVoucherActicity a = open(true);
		assertEquals("选择代金券", ((TextView) a.findViewById(R.id.title_tview)).getText().toString());
		ListView list = ((PullToRefreshListView) a.findViewById(R.id.lv_voucher)).getRefreshableView();
		list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list).findViewById(R.id.check_rabtn).performClick();
		assertEquals("当前代金卷已过期，不能选择!", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.right_tview).performClick();
		assertEquals(0, shadowOf(a).getResultCode());
	}

	@Test
	public void saysSoWhenThereAreNoVouchers() throws Exception {
		EduVoucherActicity a = open(false);
		a.findViewById(R.id.right_tview).performClick();
		assertEquals("您暂无代金券可用", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
	}
}
