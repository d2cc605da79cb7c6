/*
 * Updates the note attached to an activity photo. It posts the photo id, the user id and the new
 * note text to a fixed address on top of the base parameters.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class ActivityPhotoDetailsEditRequest extends BaseRequest {

	public String photoId;
	public String userId;
	public String picNote;

	public ActivityPhotoDetailsEditRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "POST";
	}

	protected String requestAbsoluteUrl() {
		return "http://app.api.example/api/qqgDistrict/updateActivityPicNote";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("photoId", photoId);
		params.put("userId", userId);
		// picNote carries the full replacement text, and an empty string is sent just as given.
		params.put("picNote", picNote);
		return params;
	}
}
