/*
 * Places an order by POST to orderV2 for the contents of a cart. The goods go as a single goods
 * string, together with the delivery address, contact details, payment type, delivery fee and
 * coupon rules. The caller fills the public fields, and requestParams copies sixteen of them under
 * matching names.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class ShoppingOrderAddNewRequest extends BaseRequest {
	
	public ShoppingOrderAddNewRequest(Context context) {
		super(context);
	}
	
	/**
	 * This sid hides the one in BaseRequest, so the value sent is whatever the caller assigns to
	 * this field.
	 */
	public String sid;
	public String uid;
	public String goods;
	public String addrid;
	public String username;
	public String pay_type;
	public String delivery_fee;
	public String rule_id;
	public String captcha;
	public String address;
	public String tel;
	public String email;
	public String des;
	public String cart_id;
	public String sessionId;
	public String cart_type;
	public String platform_rule_id;

	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "orderV2";
	}
	
	@Override
	public String requestMethod() {
		return "post";
	}
	
	@Override
	public RequestParams requestParams() {
		RequestParams requestParams = super.requestParams();
		requestParams.put("uid", uid);
		requestParams.put("addrid", addrid);
		requestParams.put("username", username);
		requestParams.put("pay_type", pay_type);
		requestParams.put("delivery_fee", delivery_fee);
		requestParams.put("rule_id", rule_id);
		requestParams.put("captcha", captcha);
		requestParams.put("address", address);
		requestParams.put("tel", tel);
		requestParams.put("email", email);
		requestParams.put("des", des);
		requestParams.put("sid", sid);
		requestParams.put("cart_id", cart_id);
		requestParams.put("cart_type", cart_type);
		requestParams.put("platform_rule_id", platform_rule_id);
		// The goods are sent as one string rather than as fields for each item.
		// ShoppingOrderAddRequest instead posts a single item to the same endpoint.
		requestParams.put("goods", goods);
		return requestParams;
	}

}
