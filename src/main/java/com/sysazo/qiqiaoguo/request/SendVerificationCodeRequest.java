/*
 * Posts a mobile number to the qqgCard/sendVerificationCode path so that a verification code is
 * sent to it.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class SendVerificationCodeRequest extends BaseRequest {

	public SendVerificationCodeRequest(Context context) {
		super(context);
	}

	public String mobile = "";

	@Override
	public String requestMethod() {
		return "post";
	}

	@Override
	protected String requestAbsoluteUrl() {
		// The path is appended to requestAbsolute_TGUrl, a different base than the
		// requestAbsoluteUrl used by the other requests.
		return super.requestAbsolute_TGUrl() + "qqgCard/sendVerificationCode";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams requestParams = super.requestParams();
		requestParams.put("mobile", mobile);
		return requestParams;
	}

}
