/*
 * Describes a POST to the delRedDate path under the base URL from BaseRequest, sending a red-dot
 * record's uid, systemId, sign, num and lastId.
 */
package com.sysazo.qiqiaoguo.sqlite;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class RedDotDeleteRequest extends BaseRequest {
	public String uid;
	public String systemId;
	public String sign;
	public String num;
	
	public String lastId;

	public RedDotDeleteRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {

		return "POST";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsolute_TGUrl() + "redGateway/red/delRedDate";
	}

	@Override
	public RequestParams requestParams() {
		// Base class parameters come first; the five fields are read here, so they must be set
		// before the request is built.
		RequestParams mRequestParams = super.requestParams();
		mRequestParams.put("uid", uid);
		mRequestParams.put("systemId", systemId);
		mRequestParams.put("sign", sign);
		mRequestParams.put("num", num);
		mRequestParams.put("lastId", lastId);

		return mRequestParams;
	}
}
