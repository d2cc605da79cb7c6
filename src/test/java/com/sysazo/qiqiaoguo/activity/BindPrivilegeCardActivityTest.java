package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Binding the national card (job V2), opened from my card screen with the card's number and phone. */
public class BindPrivilegeCardActivityTest extends TestSupport {

	private final Context context = RuntimeEnvironment.getApplication();

	private BindPrivilegeCardActivity open(Intent intent) {
		login();
		return launch(BindPrivilegeCardActivity.class, intent);
	}

	@Test
	public void theCodeIsSentThenTheCardIsBoundAndTheUserTabOpens() {
		BindPrivilegeCardActivity activity = open(new Intent(context, BindPrivilegeCardActivity.class)
				.putExtra("vipId", "6688001234").putExtra("moveTel", "13800138000"));
		assertEquals("绑定国民卡", text(activity, R.id.textView));
		assertEquals("6688001234", text(activity, R.id.cardnum_Eview));
		assertEquals("13800138000", text(activity, R.id.bindtel_Tview));

		activity.findViewById(R.id.btn_bindcard).performClick();
		waitFor("the code", () -> sent("sendVerificationCode").size() == 1);
		assertEquals("13800138000", sent("sendVerificationCode").get(0).params.get("mobile"));
		assertTrue(text(activity, R.id.btn_bindcard).endsWith("秒后重新获取"));

		type(activity, R.id.verification_Eview, "362514");
		activity.findViewById(R.id.btn_confirm).performClick();
		waitFor("binding", () -> ShadowToast.showedToast("绑定成功"));
		StubServer.Request bind = sent("bindCardMobile").get(0);
		assertEquals("13800138000", bind.params.get("mobile"));
		assertEquals("6688001234", bind.params.get("cardNo"));
		assertEquals("362514", bind.params.get("verCode"));
		assertEquals("1024", bind.params.get("uid"));
		idleASecond();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(4, next.getIntExtra("position", 0));
	}

	@Test
	public void theFieldsAreCheckedAndARefusalIsSaid() {
		BindPrivilegeCardActivity activity = open(new Intent(context, BindPrivilegeCardActivity.class));
		activity.findViewById(R.id.btn_bindcard).performClick();
		assertEquals("手机号不能为空!", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.bindtel_Tview, "12812345678");
		activity.findViewById(R.id.btn_bindcard).performClick();
		assertEquals("请输入正确的手机号!", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.btn_confirm).performClick();
		assertEquals("国民卡号不能为空!", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.cardnum_Eview, "6688001234");
		activity.findViewById(R.id.btn_confirm).performClick();
		assertEquals("验证码不能为空!", ShadowToast.getTextOfLatestToast());
		settle();
		assertTrue(StubServer.requests().isEmpty());

		StubServer.answer("/api/qqgCard/bindCardMobile", "{\"status\":{\"ret\":0,\"msg\":\"验证码错误\"}}");
		type(activity, R.id.bindtel_Tview, "13800138000");
		type(activity, R.id.verification_Eview, "000000");
		activity.findViewById(R.id.btn_confirm).performClick();
		waitFor("the refusal", () -> ShadowToast.showedToast("请输入正确的国民卡"));
		assertTrue(ShadowToast.showedToast("验证码错误"));
		idleASecond();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
