/*
 * Posts a comment on an activity photo to a fixed address. The caller fills the photo and
 * commenter fields, and requestParams adds them to the base parameters with the constant user
 * type.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class ActivityPhotoDetailsEvaluateReplyRequest extends BaseRequest {

	public String userId;
	public String photoId;
	public String shopId;
	public String companyId;
	public String userName;
	/**
	 * comment holds the text of the reply itself and is sent unchanged.
	 */
	public String comment;

	public ActivityPhotoDetailsEvaluateReplyRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "POST";
	}

	protected String requestAbsoluteUrl() {
		return "http://app.api.example/api/qqgDistrict/addActivityPicComment";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("photoId", photoId);
		params.put("userId", userId);
		params.put("shopId", shopId);
		params.put("companyId", companyId);
		params.put("userName", userName);
		params.put("comment", comment);
		// The user type is hard-coded to "0" and cannot be set from outside.
		params.put("userType", "0");
		return params;
	}
}
