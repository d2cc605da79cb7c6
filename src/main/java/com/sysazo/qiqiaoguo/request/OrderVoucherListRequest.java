/*
 * Asks getUsefulCoupon by GET for the coupons usable with a given cart, one page at a time.
 * Callers set uid, cart_id and cart_type, and requestParams sends them along with page.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class OrderVoucherListRequest extends BaseRequest {
	
	public OrderVoucherListRequest(Context context) {
		super(context);
	}
	
	public String uid;
	public String cart_id;
	/**
	 * Callers that never set page get the first page, "1".
	 */
	public String page = "1";
	public String cart_type;

	@Override
	public String requestMethod() {
		return "GET";
	}
	
	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "getUsefulCoupon";
	}
	
	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("uid", uid);
		params.put("cart_id", cart_id);
		params.put("page", page);
		params.put("cart_type", cart_type);
		return params;
	}

}
