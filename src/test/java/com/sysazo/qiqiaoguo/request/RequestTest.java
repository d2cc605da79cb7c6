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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

/** Issue 3: the request classes reach the server stand-in by their fixed host names; BaseRequest's answer rules. */
public class RequestTest extends TestSupport {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void requestsReachTheStandInByTheirHostNamesOverHttpAndHttps() throws Exception {
		StubServer.answer("/api/qqgStore/getStoreType",
				"{\"status\":{\"ret\":1,\"msg\":\"\"},\"list\":[{\"id\":\"1\",\"name\":\"美食\"},{\"id\":\"2\",\"name\":\"亲子\"}]}");
		Answer cities = start(new ShopCityListRequest(activity));
		Answer types = start(new DiscoverNearShopTypeRequest(activity));
		// nothing holds the requests now: their answers wait in the main thread's queue and must outlive a GC
		while (StubServer.requests().size() < 2) {
			Thread.sleep(10);
		}
		Thread.sleep(500);
		System.gc();
		waitFor("both answers", () -> cities.came() && types.came());

		assertEquals("上海", cities.success.getJSONArray("list").getJSONObject(1).getString("name"));
		assertEquals("亲子", types.success.getJSONArray("list").getJSONObject(1).getString("name"));
		List<String> sent = new ArrayList<>();
		for (StubServer.Request r : StubServer.requests()) {
			sent.add(r.method + " " + r.host + r.path + " " + r.params.get("client_type"));
		}
		Collections.sort(sent);
		assertEquals(Arrays.asList("POST admin.sample-app.example/Api/Phone/getShopCityList android",
				"POST api.app.example/api/qqgStore/getStoreType android"), sent);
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
