/*
 * Uploads a photo for an activity with a note, posting to a fixed address. The file goes together
 * with user, activity, shop and company ids and the user's name.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

import java.io.File;
import java.io.FileNotFoundException;

public class ActivityPhotoUploadRequest extends BaseRequest {

	public String userId;
	public String activityId;
	public String shopId;
	public String companyId;
	public String userName;
	public File fileSource;
	public String picNote;

	/**
	 * The file is taken at construction, before the other fields are assigned; the field is public
	 * and can still be replaced before sending.
	 */
	public ActivityPhotoUploadRequest(Context context, File fileSource) {
		super(context);
		this.fileSource = fileSource;
	}

	@Override
	public String requestMethod() {
		return "POST";
	}

	protected String requestAbsoluteUrl() {
		return "http://app.api.example/api/qqgDistrict/uploadActivityPic";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("userId", userId);
		params.put("activityId", activityId);
		params.put("shopId",shopId);
		params.put("companyId",companyId);
		params.put("userType", "0");
		params.put("userName",userName);
		// RequestParams.put for a File throws FileNotFoundException when the file cannot be
		// opened. The exception is caught and printed here, so building goes on and picNote is
		// still added.
		try {
			params.put("fileSource", fileSource);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		params.put("picNote", picNote);
		return params;
	}
}
