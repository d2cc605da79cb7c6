/*
 * Submits user feedback as a POST to feedback, with contact details, uid, the text, and where it
 * came from in source and source_info.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class FeedbackRequest extends BaseRequest {

	/**
	 * Every field starts as an empty string, so an unfilled field is still sent as a key with an
	 * empty value instead of being dropped.
	 */
	public String username = "";
	public String email = "";
	public String tel = "";
	public String uid = "";
	public String source = "";
	public String source_info = "";
	public String content = "";

	public FeedbackRequest(Context context) {
		super(context);
	}

	public String requestMethod() {
		return "post";
	}

	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "feedback";
	}

	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("username", username);
		params.put("email", email);
		params.put("tel", tel);
		params.put("uid", uid);
		params.put("content", content);
		params.put("source", source);
		params.put("source_info", source_info);
		return params;

	}
}
