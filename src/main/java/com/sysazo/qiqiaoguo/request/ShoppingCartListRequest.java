/*
 * Loads the user's cart contents by GET from getCartV2, filtered by cart_type and type. Callers
 * set id, uid and the two type fields.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class ShoppingCartListRequest extends BaseRequest {
	
	public ShoppingCartListRequest(Context context) {
		super(context);
	}
	
	public String id;
	/**
	 * Declared here, this sid hides the one in BaseRequest, so requestParams sends "0" unless the
	 * caller overrides it.
	 */
	public String sid = "0";
	public String uid;
	public String sessionId;
	public String cart_type;
	public String type;

	@Override
	public String requestMethod() {
		return "GET";
	}
	
	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "getCartV2";
	}
	
	@Override
	public RequestParams requestParams() {
		RequestParams requestParams = super.requestParams();
		requestParams.put("id", id);
		requestParams.put("sid", sid);
		requestParams.put("uid", uid);
		requestParams.put("cart_type", cart_type);
		requestParams.put("type", type);
		return requestParams;
	}

}
