/*
 * Describes a POST call to the getNewCaptcha endpoint that sends a phone number and a type.
 * Callers fill the public fields before the request parameters are built.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class GetNewCaptchaRequest extends BaseRequest {
	
	public String tel="";
	public String type="";
	/**
	 * Unlike tel and type, this field has no default, so it stays null unless the caller sets it
	 * before requestParams runs.
	 */
	public String version;
	
	public GetNewCaptchaRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "post";
	}
	
	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl()+"getNewCaptcha";
	}
	
	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("tel", tel);
		params.put("type", type);
		params.put("client_type", "android");
		params.put("version", version);
		return params;
	}

}
