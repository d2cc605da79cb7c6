package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.TeamMessageActivity;
import com.sysazo.qiqiaoguo.BaseApplication;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.im.ImMainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.security.MessageDigest;

import stubserver.StubServer;

/** The group rules and joining, and the team chat the join opens. */
public class GroupNoticeActivityTest extends TestSupport {

	private static final String ADD = "/Api/ImTeam/Add";

	private final Context context = RuntimeEnvironment.getApplication();
	private final String team = "t" + System.nanoTime();

	/** The rules page as a group row's 加入 opens it, for a member logged in to IM as the group list does. */
	private GroupNoticeActivity start() {
		login();
		BaseApplication.getInstance().onLoginIm();
		waitFor("IM login", () -> NIMClient.getStatus() == StatusCode.LOGINED);
		Intent intent = new Intent(context, GroupNoticeActivity.class);
		intent.putExtra("groupId", team);
		return launch(GroupNoticeActivity.class, intent);
	}

	@Test
	public void acceptingTheRulesJoinsTheGroupAndOpensItsChat() throws Exception {
		GroupNoticeActivity activity = start();
		assertEquals("巧妈帮公约", text(activity, R.id.title_tview));
		assertEquals("http://admin.shop.example/Api/BaseExchange/protocol",
				shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadedUrl());

		activity.findViewById(R.id.ok_btn).performClick();
		waitFor("joined", activity::isFinishing);
		StubServer.Request add = StubServer.requests().get(0);
		assertEquals(ADD, add.path);
		assertEquals(team, add.params.get("tid"));
		assertEquals("1024", add.params.get("uid"));
		assertEquals("1024", add.params.get("members"));
		String sum = md5("nimkey0000000000000000000000000" + "nimsecret000" + add.params.get("nonce") + add.params.get("curTime"));
		assertEquals(sum, add.params.get("checkSum"));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(1, ImMainActivity.isJoin);
		assertEquals(team, ImMainActivity.teamId);

		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals(TeamMessageActivity.class.getName(), chat.getComponent().getClassName());
		TeamMessageActivity session = launch(TeamMessageActivity.class, chat);
		ListView messages = (ListView) findFirst(session.getWindow().getDecorView(), ListView.class);
		((EditText) findFirst(session.getWindow().getDecorView(), EditText.class)).setText("大家好，我是新来的");
		findText(session.getWindow().getDecorView(), "发送").performClick();
		waitFor("the message in the chat", () -> messages.getAdapter().getCount() == 1);
		assertEquals("im1024：大家好，我是新来的", messages.getAdapter().getItem(0));
	}

	@Test
	public void theServersRefusalIsShownAndTheRulesStay() {
		String refusal = "{\"status\":{\"ret\":0,\"msg\":\"群成员已满\"}}";
		StubServer.answer(ADD, refusal);
		GroupNoticeActivity activity = start();
		activity.findViewById(R.id.ok_btn).performClick();
		waitFor("toast", () -> ShadowToast.showedToast("群成员已满"));
		waitFor("the answer as a toast", () -> refusal.equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(activity.isFinishing());

		activity.findViewById(R.id.cancel_btn).performClick();
		assertTrue(activity.isFinishing());
	}

	private static String md5(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
		return String.format("%032x", new BigInteger(1, digest));
	}

	private static View findFirst(View view, Class<?> type) {
		if (type.isInstance(view)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = findFirst(group.getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static View findText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = findText(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
