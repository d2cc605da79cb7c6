/*
 * Describes a POST call to qqgMessage/getMessageDetail that fetches one message by messageId.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class NearShopMessageDetailsRequest extends BaseRequest {

	public String messageId;

	public NearShopMessageDetailsRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "POST";
	}

	@Override
	protected String requestAbsoluteUrl() {
		// Builds on requestAbsolute_TGUrl rather than requestAbsoluteUrl, so the path is appended
		// to that base instead of the one from requestAbsoluteUrl.
		return super.requestAbsolute_TGUrl() + "qqgMessage/getMessageDetail";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("messageId",messageId);
		return params;
	}
}
