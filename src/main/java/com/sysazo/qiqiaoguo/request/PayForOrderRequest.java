/*
 * Fetches payment configuration by POST from wechatPayConfig. The caller sets source, only_order
 * and is_batch_pay.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class PayForOrderRequest extends BaseRequest {
	
	public PayForOrderRequest(Context context) {
		super(context);
	}
	
	public String source;
	public String only_order;
	public String is_batch_pay;

	@Override
	public String requestMethod() {
		return "post";
	}
	
	@Override
	public RequestParams requestParams() {
		// Starts from the base class's parameter set and adds the three payment flags under the
		// same names.
		RequestParams requestParams = super.requestParams();
		requestParams.put("source", source);
		requestParams.put("only_order", only_order);
		requestParams.put("is_batch_pay", is_batch_pay);
		return requestParams;
	}
	
	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "wechatPayConfig";
	}

}
