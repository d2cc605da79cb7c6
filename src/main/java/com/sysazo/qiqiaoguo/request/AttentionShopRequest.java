/*
 * Follows a store for a member by posting the store id and the member id to a fixed address.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class AttentionShopRequest extends BaseRequest {

	public String storeId; //	是	String	商家ID
	public String memberId; //	是	String	用户ID(必须登录)

	public AttentionShopRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "POST";
	}

	protected String requestAbsoluteUrl() {
		return "http://app.api.example/api/qqgStore/addFollowStore";
	}

	@Override
	public RequestParams requestParams() {
		// The unfollow and follow-status requests send the same two-field set; only the endpoint
		// and the method differ.
		RequestParams params = super.requestParams();
		params.put("storeId", storeId);
		params.put("memberId", memberId);
		return params;
	}
}
