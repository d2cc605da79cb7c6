package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import stubserver.StubServer;

/** Unbinding the national card (job V5), opened from my card screen with the card's number and phone. */
@RunWith(RobolectricTestRunner.class)
public class UnBindPrivilegeCardActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@After
	public void reset() {
		StubServer.reset();
	}

	private static List<StubServer.Request> sent(String endpoint) {
		return StubServer.requests().stream().filter(r -> r.path.endsWith("/" + endpoint)).collect(Collectors.toList());
	}

	private UnBindPrivilegeCardActivity open(Intent intent) {
		SharePreferencesCache cache = new SharePreferencesCache();
		cache.setSessionId(context, "stub5e55i0n0001");
		cache.setUid(context, "20481");
		cache.setMemberId(context, "1024");
		return Robolectric.buildActivity(UnBindPrivilegeCardActivity.class, intent).setup().get();
	}

	private static void type(UnBindPrivilegeCardActivity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	@Test
	public void theCodeIsSentThenTheCardIsUnboundAndTheUserTabOpens() {
		UnBindPrivilegeCardActivity activity = open(new Intent(context, UnBindPrivilegeCardActivity.class)
				.putExtra("vipId", "6688001234").putExtra("moveTel", "13800138000"));
		assertEquals("取消绑定关系", ((TextView) activity.findViewById(R.id.textView)).getText().toString());
		assertEquals("6688001234", ((TextView) activity.findViewById(R.id.uncardnum_Eview)).getText().toString());
		assertEquals("13800138000", ((TextView) activity.findViewById(R.id.unbindtel_Tview)).getText().toString());

		activity.findViewById(R.id.unbtn_bindcard).performClick();
		TestSupport.waitFor("the code", () -> sent("sendVerificationCode").size() == 1);
		assertEquals("13800138000", sent("sendVerificationCode").get(0).params.get("mobile"));
		assertTrue(((TextView) activity.findViewById(R.id.unbtn_bindcard)).getText().toString().endsWith("秒后重新获取"));

		type(activity, R.id.unverification_Eview, "362514");
		activity.findViewById(R.id.unbtn_confirm).performClick();
		TestSupport.waitFor("unbinding", () -> ShadowToast.showedToast("解除成功！"));
		StubServer.Request unbind = sent("unbindCardMobile").get(0);
		assertEquals("13800138000", unbind.params.get("mobile"));
		assertEquals("6688001234", unbind.params.get("cardNo"));
		assertEquals("362514", unbind.params.get("verCode"));
		assertEquals("1024", unbind.params.get("uid"));
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(4, next.getIntExtra("position", 0));
	}

	@Test
	public void theFieldsAreCheckedAndARefusalIsSaid() {
		UnBindPrivilegeCardActivity activity = open(new Intent(context, UnBindPrivilegeCardActivity.class));
		activity.findViewById(R.id.unbtn_bindcard).performClick();
		assertEquals("手机号不能为空!", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.unbindtel_Tview, "12812345678");
		activity.findViewById(R.id.unbtn_bindcard).performClick();
		assertEquals("请输入正确的手机号!", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.unbtn_confirm).performClick();
		assertEquals("国民卡号不能为空!", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.uncardnum_Eview, "6688001234");
		activity.findViewById(R.id.unbtn_confirm).performClick();
		assertEquals("验证码不能为空!", ShadowToast.getTextOfLatestToast());
		TestSupport.settle();
		assertTrue(StubServer.requests().isEmpty());

		StubServer.answer("/api/qqgCard/unbindCardMobile", "{\"status\":{\"ret\":0,\"msg\":\"验证码错误\"}}");
		type(activity, R.id.unbindtel_Tview, "13800138000");
		type(activity, R.id.unverification_Eview, "000000");
		activity.findViewById(R.id.unbtn_confirm).performClick();
		TestSupport.waitFor("the refusal", () -> ShadowToast.showedToast("验证码错误"));
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
