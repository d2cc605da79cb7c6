package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The forgotten password, step 2: the new password for the checked phone. */
public class ChangePasswordActivityTest extends TestSupport {

	private ChangePasswordActivity screen;

	private void open() {
		Intent intent = new Intent();
		intent.putExtra("tel", "13800138000");
		intent.putExtra("captcha", "6688");
		screen = launch(ChangePasswordActivity.class, intent);
	}

	private void confirm(String password, String repeat) {
		((EditText) screen.findViewById(R.id.passwordEtext)).setText(password);
		((EditText) screen.findViewById(R.id.repetitionEtext)).setText(repeat);
		screen.findViewById(R.id.confirmEview).performClick();
	}

	@Test
	public void setsTheNewPassword() {
		open();
		confirm("abc123", "abc123");
		waitFor("the change", screen::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		StubServer.Request sent = StubServer.requests().get(0);
		assertEquals("/Api/Phone/findPassword", sent.path);
		assertEquals("13800138000", sent.params.get("tel"));
		assertEquals("6688", sent.params.get("captcha"));
		assertEquals("abc123", sent.params.get("password"));
	}

	@Test
	public void checksBothFields() {
		open();
		confirm("", "abc123");
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		confirm("abc123", "");
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		confirm("abc123", "abc124");
		assertEquals("两次输入不一致", ShadowToast.getTextOfLatestToast());
		assertTrue(StubServer.requests().isEmpty());
	}
}
