/*
 * Describes a POST call to getTelOrderV2 that carries uid, sid and sessionId. The client type is
 * fixed to android, and the caller supplies the version.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class GetTelOrderV2Request extends BaseRequest {

	public String uid = "";
	public String sid = "";
	public String sessionId = "";
	/**
	 * Unlike the other fields, this one has no default, so it is null until set.
	 */
	public String version;

	public GetTelOrderV2Request(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "post";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "getTelOrderV2";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("uid", uid);
		params.put("sid", sid);
		params.put("sessionId", sessionId);
		params.put("client_type", "android");
		params.put("version", version);
		return params;
	}
}
