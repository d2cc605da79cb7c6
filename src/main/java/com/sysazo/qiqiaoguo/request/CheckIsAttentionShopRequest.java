/*
 * Asks whether a member already follows a store, sending the store and member ids with GET to a
 * fixed address. Only the method and the endpoint differ from the follow and unfollow requests.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class CheckIsAttentionShopRequest extends BaseRequest {

	public String storeId; //	是	String	商家ID
	public String memberId; //	是	String	用户ID(必须登录)

	public CheckIsAttentionShopRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "GET";
	}

	protected String requestAbsoluteUrl() {
		return "http://app.api.example/api/qqgStore/isFollowStore";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("storeId", storeId);
		params.put("memberId", memberId);
		return params;
	}
}
