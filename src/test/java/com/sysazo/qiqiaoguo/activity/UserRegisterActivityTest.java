package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** Register with phone, SMS code and password. */
public class UserRegisterActivityTest extends TestSupport {

	private UserRegisterActivity register;

	private void open() {
		register = launch(UserRegisterActivity.class, new Intent());
	}

	private void type(int id, String text) {
		((EditText) register.findViewById(id)).setText(text);
	}

	private String text(int id) {
		return text(register, id);
	}

	@Test
	public void registersWithThePhoneTheCodeAndAPassword() {
		UserLoginActivity login = launch(UserLoginActivity.class, new Intent());
		login.findViewById(R.id.btn_register).performClick();
		Intent asked = shadowOf(login).getNextStartedActivityForResult().intent;
		register = launch(UserRegisterActivity.class, asked);
		Button send = (Button) register.findViewById(R.id.btn_send_verification_code);
		type(R.id.et_tel, "13800138000");
		send.performClick();
		waitFor("the code to be sent", () -> send.getText().toString().endsWith("秒后重新获取"));
		assertFalse(send.isEnabled());
		assertEquals("13800138000", first("/Api/Phone/getNewCaptcha").params.get("tel"));
		assertEquals("register", first("/Api/Phone/getNewCaptcha").params.get("type"));
		shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
		assertEquals("重新获取验证码", send.getText().toString());
		assertTrue(send.isEnabled());

		type(R.id.et_verification_code, "6688");
		type(R.id.et_pwd, "abc123");
		type(R.id.et_confirm_pwd, "abc123");
		register.findViewById(R.id.btn_register_user).performClick();
		waitFor("registration", register::isFinishing);
		assertEquals("6688", first("/Api/Phone/checkCaptcha").params.get("captcha"));
		StubServer.Request sent = first("/Api/Phone/telRegister");
		assertEquals("13800138000", sent.params.get("tel"));
		assertEquals("6688", sent.params.get("captcha"));
		assertEquals("abc123", sent.params.get("password"));
		assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
		assertTrue(shadowOf(register).getResultIntent().getBooleanExtra("result", false));

		// the login screen gets the phone and the password back
		shadowOf(login).receiveResult(asked, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
		assertEquals("13800138000", text(login, R.id.et_user));
		assertEquals("abc123", text(login, R.id.et_pwd));
	}

	@Test
	public void eachCheckStopsTheRegistration() {
		open();
		type(R.id.et_tel, "12345");
		register.findViewById(R.id.btn_send_verification_code).performClick();
		assertEquals("请输入正确的手机号!", ShadowToast.getTextOfLatestToast());

		String[][] steps = {
				{"", "", "", "", "手机号不能为空!"},
				{"12345", "", "", "", "请输入正确的手机号!"},
				{"13800138000", "", "", "", "验证码不能为空!"},
				{"13800138000", "6688", "abc", "abc", "密码长度为6-30位!"},
				{"13800138000", "6688", "abc123", "", "请您确认密码!"},
				{"13800138000", "6688", "abc123", "abc124", "两次输入的密码不一致，请重新输入!"},
				{"13800138000", "6688", "abc123", "abc123", "请重新获取验证码"}};
		for (String[] step : steps) {
			type(R.id.et_tel, step[0]);
			type(R.id.et_verification_code, step[1]);
			type(R.id.et_pwd, step[2]);
			type(R.id.et_confirm_pwd, step[3]);
			register.findViewById(R.id.btn_register_user).performClick();
			assertEquals(step[4], ShadowToast.getTextOfLatestToast());
		}
		type(R.id.et_pwd, "abc123");
		type(R.id.et_confirm_pwd, "abc124");
		register.findViewById(R.id.btn_register_user).performClick();
		assertEquals("", text(R.id.et_pwd));
		assertEquals("", text(R.id.et_confirm_pwd));
		assertTrue(StubServer.requests().isEmpty());
	}
}
