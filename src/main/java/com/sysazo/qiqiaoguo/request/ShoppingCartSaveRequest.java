/*
 * Saves one cart line by POST to cartSaveV2. The line holds the goods, its type, quantity, checked
 * state, chosen activity, title and price. No field has a default, so the caller sets each one
 * before requestParams copies all twelve under matching names.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class ShoppingCartSaveRequest extends BaseRequest {
	
	public ShoppingCartSaveRequest(Context context) {
		super(context);
	}
	
	public String id;
	public String type;
	public String goods_id;
	public String goods_type;
	public String is_checked;
	public String is_change_activity_id;
	public String join_activity_id;
	public String number;
	public String uid;
	/**
	 * This sid belongs to the request and hides the one in BaseRequest, and it is the value
	 * requestParams sends.
	 */
	public String sid;
	public String title;
	public String price;

	@Override
	public String requestMethod() {
		return "post";
	}
	
	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "cartSaveV2";
	}
	
	@Override
	public RequestParams requestParams() {
		RequestParams requestParams = super.requestParams();
		requestParams.put("id", id);
		requestParams.put("type", type);
		requestParams.put("goods_id", goods_id);
		requestParams.put("goods_type", goods_type);
		requestParams.put("is_checked", is_checked);
		requestParams.put("is_change_activity_id", is_change_activity_id);
		requestParams.put("join_activity_id", join_activity_id);
		requestParams.put("number", number);
		requestParams.put("uid", uid);
		requestParams.put("sid", sid);
		requestParams.put("title", title);
		requestParams.put("price", price);
		return requestParams;
	}

}
