package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.sysazo.qiqiaoguo.BaseApplication;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Change the password while logged in. */
public class ResetPasswordActivityTest extends TestSupport {

	private final SharePreferencesCache cache = new SharePreferencesCache();
	private final Context app = RuntimeEnvironment.getApplication();
	private ResetPasswordActivity screen;

	private void open() {
		login();
		screen = launch(ResetPasswordActivity.class, new Intent());
	}

	private void confirm(String old, String password, String repeat) {
		((EditText) screen.findViewById(R.id.oldpasswordEtext)).setText(old);
		((EditText) screen.findViewById(R.id.passwordEtext)).setText(password);
		((EditText) screen.findViewById(R.id.repetitionEtext)).setText(repeat);
		screen.findViewById(R.id.confirmEview).performClick();
	}

	@Test
	public void changesThePasswordLogsOutAndOpensLogin() {
		open();
		BaseApplication.getInstance().onLoginIm();
		waitFor("the IM login", () -> NIMClient.getStatus() == StatusCode.LOGINED);
		confirm("123456", "abc123", "abc123");
		waitFor("the change", screen::isFinishing);

		StubServer.Request sent = StubServer.requests().get(0);
		assertEquals("/Api/Phone/resetPassword", sent.path);
		assertEquals("20481", sent.params.get("uid"));
		assertEquals("123456", sent.params.get("old_password"));
		assertEquals("abc123", sent.params.get("password"));
		assertEquals("修改密码成功!", ShadowToast.getTextOfLatestToast());
		assertEquals("", cache.getUid(app));
		assertEquals("", cache.getUsername(app));
		assertEquals("", cache.getSessionId(app));
		assertEquals("", cache.getMemberId(app));
		assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
		assertEquals(UserLoginActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertEquals(-1, shadowOf(screen).getResultCode());
	}

	@Test
	public void checksTheThreeFields() {
		open();
		String[][] steps = {{"123456", "", "abc123", "请输入密码"}, {"", "abc123", "abc123", "请输入旧密码"},
				{"123456", "abc123", "", "请输入验证码"}, {"123456", "abc123", "abc124", "两次输入不一致"}};
		for (String[] step : steps) {
			confirm(step[0], step[1], step[2]);
			assertEquals(step[3], ShadowToast.getTextOfLatestToast());
		}
		assertTrue(StubServer.requests().isEmpty());
	}
}
