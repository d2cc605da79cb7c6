/*
 * Resets a password via a POST to findPassword, with the phone number in tel, the new password and
 * the captcha.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class FindPasswordRequest extends BaseRequest {

	public String tel = "";
	/**
	 * password and captcha default to "0" rather than to empty, so an unset one is sent as the
	 * text "0".
	 */
	public String password = "0";
	public String captcha = "0";

	public FindPasswordRequest(Context context) {
		super(context);
	}

	public String requestMethod() {
		return "post";
	}

	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "findPassword";
	}

	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("tel", tel);
		params.put("password", password);
		params.put("captcha", captcha);

		return params;

	}
}
