/*
 * Sends a POST request for a user's activity list, paged by currentPage and filtered by whichType,
 * to a fixed absolute address rather than the parent's base.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class UserMyActivityRequest extends BaseRequest {

	public String whichType;
	public String userId;
	public String currentPage;

	public UserMyActivityRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "POST";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return "http://app.api.mall.example/api/qqgDistrict/getMyActivityList";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("whichType", whichType);
		params.put("userId", userId);
		params.put("currentPage", currentPage);
		// userType is always sent as "0", and no field can change it.
		params.put("userType", "0");
		return params;
	}

}
