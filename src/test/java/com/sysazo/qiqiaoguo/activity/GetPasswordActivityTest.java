package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The forgotten password, step 1: the SMS code and its check. */
public class GetPasswordActivityTest extends TestSupport {

	private GetPasswordActivity screen;

	private void type(String tel, String code) {
		((EditText) screen.findViewById(R.id.telEview)).setText(tel);
		((EditText) screen.findViewById(R.id.inputCapEview)).setText(code);
	}

	@Test
	public void sendsTheCodeChecksItAndOpensTheNewPasswordScreen() {
		screen = launch(GetPasswordActivity.class, new Intent());
		TextView send = (TextView) screen.findViewById(R.id.sendCapEview);
		type("13800138000", "");
		send.performClick();
		waitFor("the countdown", () -> send.getText().toString().endsWith("s...新获取"));
		StubServer.Request code = StubServer.requests().get(0);
		assertEquals("/Api/Phone/getNewCaptcha", code.path);
		assertEquals("password", code.params.get("type"));
		assertEquals("13800138000", code.params.get("tel"));

		type("13800138000", "6688");
		screen.findViewById(R.id.confirmEview).performClick();
		waitFor("the next screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("13800138000", next.getStringExtra("tel"));
		assertEquals("6688", next.getStringExtra("captcha"));
		StubServer.Request check = StubServer.requests().get(StubServer.requests().size() - 1);
		assertEquals("/Api/Phone/checkCaptcha", check.path);
		assertEquals("6688", check.params.get("captcha"));
	}

	@Test
	public void checksThePhoneAndTheCode() {
		screen = launch(GetPasswordActivity.class, new Intent());
		String[][] steps = {{"", "6688", "请输入手机号码"}, {"13800138000", "", "请输入验证码"},
				{"12800138000", "6688", "请输入正确的手机号码"}};
		for (String[] step : steps) {
			type(step[0], step[1]);
			screen.findViewById(R.id.confirmEview).performClick();
			assertEquals(step[2], ShadowToast.getTextOfLatestToast());
		}
		type("12800138000", "");
		screen.findViewById(R.id.sendCapEview).performClick();
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		assertTrue(StubServer.requests().isEmpty());
	}

	@Test
	public void aNewerNumberGetsACodeAndAWrongCodeKeepsTheScreen() {
		screen = launch(GetPasswordActivity.class, new Intent());
		type("17712345678", "");
		screen.findViewById(R.id.sendCapEview).performClick();
		assertEquals("17712345678", sent("/Api/Phone/getNewCaptcha", 1).params.get("tel"));

		StubServer.answer("/Api/Phone/checkCaptcha", "{\"status\":{\"ret\":0,\"msg\":\"验证码错误\"}}");
		type("17712345678", "1234");
		screen.findViewById(R.id.confirmEview).performClick();
		waitFor("the server's message", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());
	}
}
