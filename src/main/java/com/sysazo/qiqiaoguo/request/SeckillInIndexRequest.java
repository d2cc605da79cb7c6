/*
 * Requests the flash-sale items for the home screen by GET. It sends sid and user_id, and user_id
 * defaults to an empty string.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class SeckillInIndexRequest extends BaseRequest {
	
	public String user_id = "";
	public SeckillInIndexRequest(Context context) {
		super(context);
	}
	
	@Override
	public String requestMethod() {
		return "GET";
	}
	
	@Override
	protected String requestAbsoluteUrl() {
		// Returns a fixed absolute address instead of extending the base URL, so a change to the
		// base URL does not reach this request.
		return "http://admin.shop.example/Api/Phone/seckillInIndex";
	}
	
	@Override
	public RequestParams requestParams() {
		RequestParams requestParams = super.requestParams();
		requestParams.put("sid", sid);
		requestParams.put("user_id", user_id);
		return requestParams;
	}

}
