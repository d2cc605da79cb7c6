/*
 * Sends a GET request for a user's followed goods at userFollowGoodsList, with user_id and the
 * inherited sid.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class UserFavoriteRequest extends BaseRequest {

	public String user_id;

	public String sessionId;

	public UserFavoriteRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "GET";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "userFollowGoodsList";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("user_id", this.user_id);
		// This class does not declare sid, so the parent's value is used; the sessionId field is
		// not sent.
		params.put("sid", this.sid);
		return params;
	}

}
