/*
 * Deletes an activity photo by posting its photo id and the acting user's id to a fixed address.
 * Unlike most activity requests here, it sends no shop, company or user type.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class ActivityPhotoDetailsDeleteRequest extends BaseRequest {

	public String photoId;
	public String userId;

	public ActivityPhotoDetailsDeleteRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "POST";
	}

	protected String requestAbsoluteUrl() {
		return "http://app.api.example/api/qqgDistrict/deleteActivityPic";
	}

	@Override
	public RequestParams requestParams() {
		// Both ids are passed as the caller set them; neither has a default value.
		RequestParams params = super.requestParams();
		params.put("photoId", photoId);
		params.put("userId", userId);
		return params;
	}
}
