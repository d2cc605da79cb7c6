/*
 * Records a like on an activity photo by posting to a fixed address. It sends the photo id, the
 * liking user's id and name, and the shop and company ids.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class ActivityPhotoDetailsLikeRequest extends BaseRequest {

	public String photoId;
	public String userId;
	public String userName;
	public String shopId;
	public String companyId;

	public ActivityPhotoDetailsLikeRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "POST";
	}

	protected String requestAbsoluteUrl() {
		return "http://app.api.example/api/qqgDistrict/addActivityPicPraise";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("photoId", photoId);
		params.put("userId", userId);
		params.put("userName", userName);
		params.put("shopId", shopId);
		params.put("companyId", companyId);
		// userType is always "0", and the parameter set built is the same each time the request is
		// sent.
		params.put("userType", "0");
		return params;
	}
}
