package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sysazo.qiqiaoguo.TestSupport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The national card's bind and unbind screens, opened from my card screen with the card's number and phone: both
 * send a code to the phone, then the card, phone and code; their tests differ only in the ids, the path and the texts.
 */
abstract class CardForm extends TestSupport {

	private final Class<? extends Activity> screen;
	private final int card;
	private final int phone;
	private final int code;
	private final int codeButton;
	private final int confirm;
	private final String path;
	private final String done;
	private final String refused;

	CardForm(Class<? extends Activity> screen, int card, int phone, int code, int codeButton, int confirm, String path,
			String done, String refused) {
		this.screen = screen;
		this.card = card;
		this.phone = phone;
		this.code = code;
		this.codeButton = codeButton;
		this.confirm = confirm;
		this.path = path;
		this.done = done;
		this.refused = refused;
	}

	private Activity open(Intent intent) {
		login();
		return launch(screen, intent);
	}

	@Test
	public void theCodeIsSentThenTheCardIsChangedAndTheUserTabOpens() {
		Activity activity = open(new Intent(RuntimeEnvironment.getApplication(), screen)
				.putExtra("vipId", "6688001234").putExtra("moveTel", "13800138000"));
		assertEquals("6688001234", text(activity, card));
		assertEquals("13800138000", text(activity, phone));

		activity.findViewById(codeButton).performClick();
		waitFor("the code", () -> sent("sendVerificationCode").size() == 1);
		assertEquals("13800138000", sent("sendVerificationCode").get(0).params.get("mobile"));
		assertTrue(text(activity, codeButton).endsWith("秒后重新获取"));

		type(activity, code, "362514");
		activity.findViewById(confirm).performClick();
		waitFor(done, () -> ShadowToast.showedToast(done));
		StubServer.Request changed = sent(path).get(0);
		assertEquals("13800138000", changed.params.get("mobile"));
		assertEquals("6688001234", changed.params.get("cardNo"));
		assertEquals("362514", changed.params.get("verCode"));
		assertEquals("1024", changed.params.get("uid"));
		idleASecond();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(4, next.getIntExtra("position", 0));
	}

	@Test
	public void theFieldsAreCheckedAndARefusalIsSaid() {
		Activity activity = open(new Intent(RuntimeEnvironment.getApplication(), screen));
		activity.findViewById(codeButton).performClick();
		assertEquals("手机号不能为空!", ShadowToast.getTextOfLatestToast());
		type(activity, phone, "12812345678");
		activity.findViewById(codeButton).performClick();
		assertEquals("请输入正确的手机号!", ShadowToast.getTextOfLatestToast());
		activity.findViewById(confirm).performClick();
		assertEquals("国民卡号不能为空!", ShadowToast.getTextOfLatestToast());
		type(activity, card, "6688001234");
		activity.findViewById(confirm).performClick();
		assertEquals("验证码不能为空!", ShadowToast.getTextOfLatestToast());
		settle();
		assertTrue(StubServer.requests().isEmpty());

		StubServer.answer("/api/qqgCard/" + path, "{\"status\":{\"ret\":0,\"msg\":\"验证码错误\"}}");
		type(activity, phone, "13800138000");
		type(activity, code, "000000");
		activity.findViewById(confirm).performClick();
		waitFor("the refusal", () -> ShadowToast.showedToast(refused));
		assertTrue(ShadowToast.showedToast("验证码错误"));
		idleASecond();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
