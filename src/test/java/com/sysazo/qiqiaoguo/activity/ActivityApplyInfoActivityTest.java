package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The sign-up form built from the fields the activity needs. */
public class ActivityApplyInfoActivityTest extends TestSupport {

	private ActivityApplyInfoActivity activity;
	private ViewGroup rows;

	/** Opened by the activity detail's sign-up. */
	private void open() {
		new SharePreferencesCache().setMemberId(RuntimeEnvironment.getApplication(), "1024");
		Intent intent = new Intent().putExtra("activityId", "601").putExtra("companyId", "11").putExtra("shopId", "21");
		activity = launch(ActivityApplyInfoActivity.class, intent);
		rows = (ViewGroup) activity.findViewById(R.id.activity_apply_info_ll);
		waitFor("form", () -> rows.getChildCount() == 4);
	}

	/** Types the values into the form's fields (姓名, 手机, 性别, 年龄) and presses confirm. */
	private void submit(String... values) {
		for (int i = 0; i < values.length; i++) {
			((EditText) rows.getChildAt(i).findViewById(R.id.item_activity_info_et)).setText(values[i]);
		}
		activity.findViewById(R.id.activity_apply_info_confirm).performClick();
	}

	@Test
	public void sendsTheFilledFormAndReturns() {
		open();
		assertEquals("手机", ((TextView) rows.getChildAt(1).findViewById(R.id.item_activity_info_tv)).getText().toString());
		assertEquals("请输入您的年龄",
				((EditText) rows.getChildAt(3).findViewById(R.id.item_activity_info_et)).getHint().toString());
		assertEquals("601", last("/api/qqgDistrict/getApplyNeed").params.get("activityId"));

		submit("王小明", "13800138000", "男", "5");
		waitFor("signed up", () -> "您已成功报名本次活动!".equals(ShadowToast.getTextOfLatestToast()));
		StubServer.Request sent = last("/api/qqgDistrict/addApplyUser");
		assertEquals("1:王小明#2:13800138000#3:男#4:5", sent.params.get("applyInfo"));
		assertEquals("1024", sent.params.get("userId"));
		assertEquals("21", sent.params.get("shopId"));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void checksEveryFieldBeforeSending() {
		open();
		String[][] cases = { { "王小明", "", "男", "5", "请完善报名信息!" }, { "王小明", "1380013", "男", "5", "请输入正确的手机号!" },
				{ "王小明", "13800138000", "男孩", "5", "请输入正确的性别!" }, { "王小明", "13800138000", "女", "0", "请输入真实的年龄!" },
				{ "王小明", "13800138000", "女", "200", "请输入真实的年龄!" },
				{ "王小明", "13800138000", "女", "12345678901", "请输入真实的年龄!" } };
		for (String[] c : cases) {
			ShadowToast.reset();
			submit(c[0], c[1], c[2], c[3]);
			assertEquals(String.join(",", c), c[4], ShadowToast.getTextOfLatestToast());
		}
		assertTrue(last("/api/qqgDistrict/addApplyUser") == null);
		assertTrue(!activity.isFinishing());
	}
}
