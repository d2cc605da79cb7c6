/*
 * Loads one page of an activity's photo list with a POST to a fixed address. It sends the
 * activity, user, shop and company ids with a page number.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class ActivityPhotoMorListRequest extends BaseRequest {

	public String userId;
	public String activityId;
	public String shopId;
	public String companyId;
	/**
	 * currentPage is a string the caller fills in; it is neither defaulted nor checked, so paging
	 * depends entirely on what is assigned here.
	 */
	public String currentPage;

	public ActivityPhotoMorListRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "POST";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return "http://app.api.example/api/qqgDistrict/getActivityPicList";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("userId", userId);
		params.put("activityId", activityId);
		params.put("shopId", shopId);
		params.put("companyId", companyId);
		params.put("currentPage", currentPage);
		params.put("userType", "0");
		return params;
	}
}
