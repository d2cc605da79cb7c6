/*
 * Obtains a cart id for a user with a POST to getCartIdV2, sending uid and a fixed sid of
 * "qiqiaoguo".
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class GetCartIdV2Request extends BaseRequest {

	public String uid = "";
	public String sid = "";
	public String sessionId = "";

	public GetCartIdV2Request(Context context) {
		super(context);
	}

	public String requestMethod() {
		return "post";
	}

	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "getCartIdV2";

	}

	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		// uid is the only parameter taken from a field; an unset uid goes out as an empty string.
		params.put("uid", uid);
		params.put("sid", "qiqiaoguo");
		return params;

	}
}
