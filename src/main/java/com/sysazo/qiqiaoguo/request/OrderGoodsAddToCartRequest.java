/*
 * Sends a POST to orderGoodsAddToCart that puts the goods of an existing order back into the cart.
 * requestParams adds order_id and uid to the base parameters, plus sid taken from BaseRequest,
 * since this class declares none.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class OrderGoodsAddToCartRequest extends BaseRequest {
	
	public OrderGoodsAddToCartRequest(Context context) {
		super(context);
	}
	
	public String order_id;
	public String uid;

	@Override
	public String requestMethod() {
		return "POST";
	}
	
	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "orderGoodsAddToCart";
	}
	
	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("order_id", order_id);
		params.put("uid", uid);
		params.put("sid", sid);
		return params;
	}

}
