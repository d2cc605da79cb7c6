/*
 * Describes a GET call to getSubjectList at a fixed absolute address, rather than the base URL
 * plus a path.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class GetSubjectListRequest extends BaseRequest {
	
	public GetSubjectListRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "GET";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		// sid is not declared in this class, so this sends the value inherited from BaseRequest.
		params.put("sid", sid);
		params.put("android", "android");
		params.put("1.0", "1.0");
		return params;
	}
	
	@Override
	protected String requestAbsoluteUrl() {
		return "http://admin.shop.example/Api/Phone/getSubjectList";
	}

}
