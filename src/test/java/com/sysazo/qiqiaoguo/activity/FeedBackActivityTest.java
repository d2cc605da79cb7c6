package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Feedback. */
public class FeedBackActivityTest extends TestSupport {

	private FeedBackActivity feedback;

	private void open() {
		new SharePreferencesCache().setPhone(RuntimeEnvironment.getApplication(), "13800138000");
		feedback = launch(FeedBackActivity.class, new Intent());
	}

	private void send(String content, String contact) {
		((EditText) feedback.findViewById(R.id.feedbackEtext)).setText(content);
		if (contact != null) {
			((EditText) feedback.findViewById(R.id.telEtext)).setText(contact);
		}
		feedback.findViewById(R.id.sendEview).performClick();
	}

	@Test
	public void sendsTheFeedbackWithTheCachedPhone() {
		open();
		assertEquals("13800138000", text(feedback, R.id.telEtext));
		send("希望增加夜间模式", null);
		waitFor("the feedback", feedback::isFinishing);
		assertEquals("已提交意见与反馈！", ShadowToast.getTextOfLatestToast());
		StubServer.Request sent = StubServer.requests().get(0);
		assertEquals("/Api/Phone/feedback", sent.path);
		assertEquals("希望增加夜间模式", sent.params.get("content"));
		assertEquals("13800138000", sent.params.get("tel"));
	}

	@Test
	public void checksTheTextAndTheContact() {
		open();
		send("", "13800138000");
		assertEquals("请输入意见或建议", ShadowToast.getTextOfLatestToast());
		send("很好用", "");
		assertEquals("请输入手机号或邮箱", ShadowToast.getTextOfLatestToast());
		send("很好用", "mum@");
		assertEquals("请输入正确的手机号或邮箱！", ShadowToast.getTextOfLatestToast());
		assertTrue(StubServer.requests().isEmpty());
		send("很好用", "mum@sample-app.example");
		waitFor("the feedback", feedback::isFinishing);
		assertEquals("mum@sample-app.example", StubServer.requests().get(0).params.get("tel"));
		assertFalse(ShadowToast.getTextOfLatestToast().contains("正确"));
	}
}
