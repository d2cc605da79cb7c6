package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.sysazo.qiqiaoguo.BaseApplication;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.fragment.UserFragment;
import com.sysazo.qiqiaoguo.sqlite.DataHelper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The settings hub (A16) and logging out (A18). */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	private final SharePreferencesCache cache = new SharePreferencesCache();
	private final Context app = RuntimeEnvironment.getApplication();
	private SettingActivity settings;

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@After
	public void reset() {
		StubServer.reset();
	}

	private void logIn() {
		cache.setUsername(app, "13800138000");
		cache.setUname(app, "小测试");
		cache.setUid(app, "20481");
		cache.setSessionId(app, "stub5e55i0n0001");
		cache.setMemberId(app, "1024");
		cache.setImAccid(app, "im1024");
		cache.setImToken(app, "imtoken1024");
	}

	private ShadowActivity.IntentForResult click(int id) {
		settings.findViewById(id).performClick();
		return shadowOf(settings).getNextStartedActivityForResult();
	}

	@Test
	public void hubShowsTheVersionAndOpensItsEntries() {
		logIn();
		settings = Robolectric.buildActivity(SettingActivity.class, new Intent()).setup().get();
		assertEquals("设置", ((TextView) settings.findViewById(R.id.textView)).getText().toString());
		assertEquals("1.0", ((TextView) settings.findViewById(R.id.activity_setting_version)).getText().toString());
		assertEquals(FeedBackActivity.class.getName(), click(R.id.feedbackLayout).intent.getComponent().getClassName());
		assertEquals(VersionInFomationActivity.class.getName(),
				click(R.id.versionInfoLayout).intent.getComponent().getClassName());

		ShadowActivity.IntentForResult profile = click(R.id.modifiedDataLayout);
		assertEquals(ModifiedDataActivity.class.getName(), profile.intent.getComponent().getClassName());
		Intent changed = new Intent().putExtra("headStr", "http://admin.sample-app.example/img/b.png").putExtra("name", "巧妈妈");
		shadowOf(settings).receiveResult(profile.intent, Activity.RESULT_OK, changed);
		assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
		assertEquals("http://admin.sample-app.example/img/b.png", shadowOf(settings).getResultIntent().getStringExtra("headStr"));
		assertEquals("巧妈妈", shadowOf(settings).getResultIntent().getStringExtra("name"));

		ShadowActivity.IntentForResult password = click(R.id.changePasswordLayout);
		assertEquals(ResetPasswordActivity.class.getName(), password.intent.getComponent().getClassName());
		shadowOf(settings).receiveResult(password.intent, -1, new Intent());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void logoutClearsTheUserAndTheTabShowsLoggedOut() {
		logIn();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		TestSupport.waitFor("tabs and red dots", () -> !main.getSupportFragmentManager().getFragments().isEmpty()
				&& !new DataHelper(app).SelectInfo().isEmpty());
		main.findViewById(R.id.rbUser).performClick();
		TestSupport.waitFor("the user tab", () -> main.findViewById(R.id.settingLayout) != null);
		TextView name = (TextView) main.findViewById(R.id.nameTview);
		TestSupport.waitFor("the logged-in header", () -> name.getText().toString().equals("小测试"));
		BaseApplication.getInstance().onLoginIm();
		TestSupport.waitFor("the IM login", () -> NIMClient.getStatus() == StatusCode.LOGINED);

		main.findViewById(R.id.settingLayout).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		controller.pause().stop();
		settings = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
		settings.findViewById(R.id.logoutTview).performClick();
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor("the logout", settings::isFinishing);

		StubServer.Request sent = StubServer.requests().stream().filter(r -> r.path.equals("/Api/Phone/logout"))
				.findFirst().get();
		assertEquals("20481", sent.params.get("uid"));
		assertEquals("stub5e55i0n0001", sent.params.get("sid"));
		assertEquals("注销成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("", cache.getUsername(app));
		assertEquals("", cache.getSessionId(app));
		assertEquals("0", cache.getCart_Count(app));
		assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
		assertTrue(new DataHelper(app).SelectInfo().isEmpty());
		assertEquals(6, shadowOf(settings).getResultCode());

		controller.restart().resume();
		assertEquals("我的", name.getText().toString());
		assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.loginImgView).getVisibility());
		assertEquals(UserLoginActivity.class.getName(), userTabClick(main, R.id.settingLayout));
	}

	private static String userTabClick(MainActivity main, int id) {
		main.findViewById(id).performClick();
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}
}
