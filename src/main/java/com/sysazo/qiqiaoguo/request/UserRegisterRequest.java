/*
 * Describes a POST to telRegister that sends the phone number, captcha and password set by the
 * caller, together with the base parameters.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class UserRegisterRequest extends BaseRequest {

	@Override
	public String requestMethod() {
		return "POST";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "telRegister";
	}

	public String tel;
	public String captcha;
	public String password;
	public String version;

	public UserRegisterRequest(Context context) {
		super(context);
	}

	@Override
	public RequestParams requestParams() {
		RequestParams requestParams = super.requestParams();
		requestParams.put("tel", tel);
		requestParams.put("captcha", captcha);
		requestParams.put("password", password);
		// sid is not declared in this class, so this sends the value held by the field inherited
		// from BaseRequest.
		requestParams.put("sid", sid);
		return requestParams;
	}
}
