package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;

import org.junit.Test;

import java.util.List;

import stubserver.StubServer;

/** A shop message, opened from the shop's message page. */
public class NearShopAllActivityTest extends TestSupport {

	@Test
	public void showsTheMessageUnderItsStoresName() {
		NearShopAllActivity activity = launch(NearShopAllActivity.class, new Intent().putExtra("messageId", "401"));
		ViewGroup pictures = (ViewGroup) activity.findViewById(R.id.flowLayout);
		waitFor("message", () -> pictures.getChildCount() == 2);
		List<String> texts = texts(activity);
		assertEquals("乐宝母婴店", texts.get(0));
		assertTrue(texts.toString(), texts.contains("春季童装上新，满200减30，活动持续到月底")
				&& texts.contains("2016-03-08 10:20"));
		assertEquals("401", StubServer.requests().get(0).params.get("messageId"));
		assertEquals("/api/qqgMessage/getMessageDetail", StubServer.requests().get(0).path);
	}
}
