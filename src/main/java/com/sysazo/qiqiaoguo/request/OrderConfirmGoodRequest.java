/*
 * Builds the POST that confirms receipt of goods for one order. Callers set user_id and order_id,
 * then requestParams adds both to the base class's parameters, and requestAbsoluteUrl appends
 * receiptConfirmationV2 to the base URL.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class OrderConfirmGoodRequest extends BaseRequest {
	
	public OrderConfirmGoodRequest(Context context) {
		super(context);
	}
	
	public String user_id;
	public String order_id;

	@Override
	public String requestMethod() {
		return "POST";
	}
	
	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "receiptConfirmationV2";
	}
	
	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("user_id", user_id);
		params.put("order_id", order_id);
		return params;
	}

}
