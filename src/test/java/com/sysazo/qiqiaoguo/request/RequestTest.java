package com.sysazo.qiqiaoguo.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.sysazo.qiqiaoguo.BaseRequest;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.TestSupport;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** BaseRequest's answer rules: a sent request is kept until answered, ret != 1 fails, an expired login. */
public class RequestTest extends TestSupport {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void aSentRequestIsKeptUntilItsAnswerIsHandled() throws Exception {
		Answer cities = start(new ShopCityListRequest(activity));
		// nothing holds the request now: its answer waits in the main thread's queue and must outlive a GC
		while (StubServer.requests().isEmpty()) {
			Thread.sleep(10);
		}
		Thread.sleep(500);
		System.gc();
		waitFor("the answer", cities::came);
		assertEquals("上海", cities.success.getJSONArray("list").getJSONObject(1).getString("name"));
	}

	@Test
	public void aFailedStatusReachesOnFailureWithItsMessageAsAToast() {
		StubServer.answer("/Api/Phone/getShopCityList", "{\"status\":{\"ret\":0,\"msg\":\"城市列表维护中\"}}");
		Answer failed = start(new ShopCityListRequest(activity));
		waitFor("the answer", failed::came);
		assertNull(failed.success);
		assertEquals("城市列表维护中", failed.failure.getMessage());
		assertEquals("城市列表维护中", ShadowToast.getTextOfLatestToast());

		// an expired session: its own toast, and the callback hears nothing
		StubServer.answer("/Api/Phone/getShopCityList", "{\"status\":{\"ret\":-1,\"msg\":\"请重新登录\"}}");
		Answer expired = start(new ShopCityListRequest(activity));
		waitFor("the expiry toast", () -> "登陆过期，请重新登录。".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(expired.came());
	}

	private static Answer start(BaseRequest request) {
		Answer answer = new Answer();
		request.setHttpCmdCallback(answer);
		request.startRequest();
		return answer;
	}

	/** What a request's HttpCmdCallBack got. */
	private static class Answer extends HttpCmdCallBack {
		JSONObject success;
		Throwable failure;

		@Override
		public void onSuccess(Header[] headers, JSONObject response) {
			success = response;
		}

		@Override
		public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
			failure = error;
		}

		boolean came() {
			return success != null || failure != null;
		}
	}
}
