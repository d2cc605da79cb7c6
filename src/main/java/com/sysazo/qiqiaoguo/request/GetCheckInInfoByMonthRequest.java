/*
 * Fetches a user's check-in record for one month with a GET to getCheckInInfoByMonth, passing
 * month, uid and sid.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class GetCheckInInfoByMonthRequest extends BaseRequest {

	public String uid = "";
	public String month = "";
	public String sid = "";
	public String sessionId = "";

	public GetCheckInInfoByMonthRequest(Context context) {
		super(context);
	}

	public String requestMethod() {
		return "GET";
	}

	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "getCheckInInfoByMonth";
	}

	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		// month is a free-form string whose format is left to the caller; an empty value is still
		// sent.
		params.put("month", month);
		params.put("uid", uid);
		params.put("sid", sid);
		return params;

	}
}
