/*
 * Reports a share of an activity by posting the activity id and shop id to a fixed address; it
 * sends no user, company or user type.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class ActivityShareRequest extends BaseRequest {

	public String activityId;
	public String shopId;

	public ActivityShareRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "POST";
	}

	protected String requestAbsoluteUrl() {
		return "http://app.api.example/api/qqgDistrict/activityShare";
	}

	@Override
	public RequestParams requestParams() {
		// Both values come from the public fields and have no defaults.
		RequestParams params = super.requestParams();
		params.put("activityId", activityId);
		params.put("shopId", shopId);
		return params;
	}
}
