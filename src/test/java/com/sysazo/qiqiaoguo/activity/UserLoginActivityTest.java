package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Login with account and password and with WeChat. */
public class UserLoginActivityTest extends TestSupport {

	private final SharePreferencesCache cache = new SharePreferencesCache();
	private final Context app = RuntimeEnvironment.getApplication();
	private UserLoginActivity login;

	private void open() {
		login = launch(UserLoginActivity.class, new Intent());
	}

	private void logIn(String user, String password) {
		((EditText) login.findViewById(R.id.et_user)).setText(user);
		((EditText) login.findViewById(R.id.et_pwd)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
	}

	@Test
	public void loginCachesTheUserRestoresTheCartAndFetchesTheRedDotsAgain() {
		// the main screen is where the login hook for the red dots is set
		Robolectric.buildActivity(MainActivity.class).setup();
		open();
		logIn("13800138000", "123456");
		waitFor("login to finish", login::isFinishing);

		StubServer.Request sent = last("/Api/Phone/login");
		assertEquals("13800138000", sent.params.get("username"));
		assertEquals("123456", sent.params.get("password"));
		assertEquals("小测试", cache.getUname(app));
		assertEquals("20481", cache.getUid(app));
		assertEquals("stub5e55i0n0001", cache.getSessionId(app));
		assertEquals("13800138000", cache.getUsername(app));
		assertEquals("123456", cache.getPassword(app));
		assertEquals("1024", cache.getMemberId(app));
		assertEquals("im1024", cache.getImAccid(app));
		assertEquals("imtoken1024", cache.getImToken(app));
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertTrue(shadowOf(login).getResultIntent().getStringExtra("json").contains("stub5e55i0n0001"));

		assertEquals("20481", last("/Api/Phone/getCartIdV2").params.get("uid"));
		assertEquals("101", last("/Api/Phone/getCartV2").params.get("id"));
		assertEquals("8", cache.getCart_Count(app));
		waitFor("red dots of the member", () -> last("/api/redGateway/red/getRedDate") != null
				&& "1024".equals(last("/api/redGateway/red/getRedDate").params.get("uid")));
	}

	@Test
	public void emptyFieldsAndAWrongPasswordKeepTheScreen() {
		open();
		logIn("", "123456");
		assertEquals("帐号不能为空!", ShadowToast.getTextOfLatestToast());
		logIn("13800138000", "");
		assertEquals("密码不能为空!", ShadowToast.getTextOfLatestToast());
		assertNull(last("/Api/Phone/login"));

		StubServer.answer("/Api/Phone/login", "{\"status\":{\"ret\":0,\"msg\":\"密码错误\"}}");
		logIn("13800138000", "654321");
		waitFor("the server's message", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertNull(cache.getUsername(app));
	}

	/** Clicks WeChat login and lets the WeChat stand-in's answer reach the app's WXEntryActivity. */
	private void weChatLogin() {
		login.findViewById(R.id.btn_wx_login).performClick();
		Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
		Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
	}

	@Test
	public void weChatLoginTradesTheCodeForTheUserAndCachesTheDefaultPassword() {
		open();
		StubServer.answer("/Api/Phone/wechatLogin", "{\"status\":{\"ret\":0,\"msg\":\"授权已过期\"}}");
		weChatLogin();
		waitFor("the failure toast", () -> ShadowToast.showedToast("微信登录失败!"));
		assertFalse(login.isFinishing());
		assertNull(cache.getSessionId(app));

		StubServer.reset();
		weChatLogin();
		waitFor("WeChat login to finish", login::isFinishing);
		StubServer.Request token = last("/sns/oauth2/access_token");
		assertEquals("wx0000000000000000", token.params.get("appid"));
		assertEquals("authorization_code", token.params.get("grant_type"));
		assertFalse(token.params.get("code").isEmpty());
		StubServer.Request info = last("/sns/userinfo");
		assertEquals("stubAccessToken0001", info.params.get("access_token"));
		assertEquals("oStubOpenId0001", info.params.get("openid"));
		StubServer.Request sent = last("/Api/Phone/wechatLogin");
		assertEquals("微信小巧", sent.params.get("username"));
		assertEquals("oStubOpenId0001", sent.params.get("openId"));
		assertEquals("stubAccessToken0001", sent.params.get("accessToken"));

		assertEquals("微信小巧", cache.getUname(app));
		assertEquals("微信小巧", cache.getUsername(app));
		assertEquals("stubw3ch4t0002", cache.getSessionId(app));
		assertEquals(app.getString(R.string.default_password), cache.getPassword(app));
		assertEquals("1025", cache.getMemberId(app));
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
	}
}
