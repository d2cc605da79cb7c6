/*
 * Places an order for a single goods item by POST to orderV2, the same endpoint as
 * ShoppingOrderAddNewRequest. It describes the item through goods_id, goods_type, number, title
 * and price instead of one goods string. It also carries join_activity_id and deliver_time
 * alongside the address, contact, payment, fee and rule fields. requestParams copies twenty-two
 * fields under matching names.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class ShoppingOrderAddRequest extends BaseRequest {
	
	public ShoppingOrderAddRequest(Context context) {
		super(context);
	}
	
	/**
	 * This sid hides the one in BaseRequest and has no default, so the caller must set it.
	 */
	public String sid;
	public String uid;
	public String goods_id;
	public String goods_type;
	public String addrid;
	public String username;
	public String pay_type;
	public String delivery_fee;
	public String join_activity_id;
	public String deliver_time;
	public String email;
	public String tel;
	public String rule_id;
	public String captcha;
	public String address;
	public String number;
	public String title;
	public String price;
	public String des;
	public String cart_id;
	public String sessionId;
	public String cart_type;
	public String platform_rule_id;

	/**
	 * Appends orderV2 to the base URL. Because ShoppingOrderAddNewRequest uses the same suffix,
	 * both kinds of order go to one endpoint.
	 */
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
		requestParams.put("join_activity_id", join_activity_id);
		requestParams.put("rule_id", rule_id);
		requestParams.put("captcha", captcha);
		requestParams.put("deliver_time", deliver_time);
		requestParams.put("address", address);
		requestParams.put("tel", tel);
		requestParams.put("email", email);
		requestParams.put("des", des);
		requestParams.put("sid", sid);
		requestParams.put("goods_id", goods_id);
		requestParams.put("goods_type", goods_type);
		requestParams.put("number", number);
		requestParams.put("title", title);
		requestParams.put("price", price);
		requestParams.put("cart_id", cart_id);
		requestParams.put("cart_type", cart_type);
		requestParams.put("platform_rule_id", platform_rule_id);
		return requestParams;
	}

}
