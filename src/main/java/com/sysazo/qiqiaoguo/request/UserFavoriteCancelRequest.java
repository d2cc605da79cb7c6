/*
 * Removes a followed item by POSTing user_id, follow_id and sid to userFollowGoodsRemove. This is
 * the same path UserFollowGoodsRemoveRequest uses, but without the fixed type that class adds.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class UserFavoriteCancelRequest extends BaseRequest {

	public String user_id;

	public String follow_id;

	/**
	 * Declaring sid here hides the inherited sid.
	 */
	public String sid;

	public UserFavoriteCancelRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "POST";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "userFollowGoodsRemove";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("user_id", this.user_id);
		params.put("follow_id", this.follow_id);
		params.put("sid", this.sid);
		return params;
	}

}
