/*
 * Describes a POST to the getRedDate path under the base URL from BaseRequest, sending uid and
 * dateTime.
 */
package com.sysazo.qiqiaoguo.sqlite;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class RedDotRequest extends BaseRequest {

	
	public String uid;
	public String dateTime;
	

	public RedDotRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {

		return "POST";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsolute_TGUrl() + "redGateway/red/getRedDate";
	}

	@Override
	public RequestParams requestParams() {
		// Starts from the base class parameters so they are sent too; uid and dateTime must be set
		// before this runs.
		RequestParams mRequestParams = super.requestParams();
		mRequestParams.put("uid", uid);
		mRequestParams.put("dateTime", dateTime);

		return mRequestParams;
	}
}
