/*
 * Asks getCartIdV2 by POST for the cart id that belongs to a user, sending sid and uid.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class ShoppingCartIdRequest extends BaseRequest {
	
	public ShoppingCartIdRequest(Context context) {
		super(context);
	}
	
	/**
	 * This field hides the sid inherited from BaseRequest. The value sent is therefore "qiqiaoguo"
	 * unless the caller changes it.
	 */
	public String sid = "qiqiaoguo";
	public String uid;
	public float verion = 1.0f;
	public String sessionId = "";
	
	@Override
	public String requestMethod() {
		return "post";
	}
	
	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "getCartIdV2";
	}
	
	@Override
	public RequestParams requestParams() {
		RequestParams requestParams = super.requestParams();
		requestParams.put("sid", sid);
		requestParams.put("uid", uid);
		return requestParams;
	}

}
