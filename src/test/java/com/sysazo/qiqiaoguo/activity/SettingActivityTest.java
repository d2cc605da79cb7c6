package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.sysazo.qiqiaoguo.BaseApplication;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.sqlite.DataHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The settings hub and logging out. */
public class SettingActivityTest extends TestSupport {

	private final SharePreferencesCache cache = new SharePreferencesCache();
	private final Context app = RuntimeEnvironment.getApplication();
	private SettingActivity settings;

	private ShadowActivity.IntentForResult click(int id) {
		settings.findViewById(id).performClick();
		return shadowOf(settings).getNextStartedActivityForResult();
	}

	@Test
	public void hubShowsTheVersionAndOpensItsEntries() {
		login();
		settings = launch(SettingActivity.class, new Intent());
		assertEquals("设置", text(settings, R.id.textView));
		assertEquals("1.0", text(settings, R.id.activity_setting_version));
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
		login();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		waitFor("tabs and red dots", () -> !main.getSupportFragmentManager().getFragments().isEmpty()
				&& !new DataHelper(app).SelectInfo().isEmpty());
		main.findViewById(R.id.rbUser).performClick();
		waitFor("the user tab", () -> main.findViewById(R.id.settingLayout) != null);
		TextView name = (TextView) main.findViewById(R.id.nameTview);
		waitFor("the logged-in header", () -> name.getText().toString().equals("小测试"));
		BaseApplication.getInstance().onLoginIm();
		waitFor("the IM login", () -> NIMClient.getStatus() == StatusCode.LOGINED);

		main.findViewById(R.id.settingLayout).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		controller.pause().stop();
		settings = launch(SettingActivity.class, open);
		settings.findViewById(R.id.logoutTview).performClick();
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("the logout", settings::isFinishing);

		StubServer.Request sent = first("/Api/Phone/logout");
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
