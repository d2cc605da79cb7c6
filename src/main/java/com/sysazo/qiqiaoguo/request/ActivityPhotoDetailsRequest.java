/*
 * Fetches the details of one activity photo with a POST to a fixed address. It identifies the
 * photo and the viewing user, shop and company.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class ActivityPhotoDetailsRequest extends BaseRequest {

	public String photoId;
	public String userId;
	public String shopId;
	public String companyId;

	public ActivityPhotoDetailsRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "POST";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return "http://app.api.example/api/qqgDistrict/getActivityPicInfo";
	}

	/**
	 * Sends the same ids as the like request without userName, plus the constant user type "0".
	 */
	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("photoId", photoId);
		params.put("userId", userId);
		params.put("shopId", shopId);
		params.put("companyId", companyId);
		params.put("userType", "0");
		return params;
	}
}
