/*
 * Sends a user's filled-in application form for an activity as a POST to a fixed address. The
 * caller sets the identity fields and applyInfo, then requestParams adds them to the base
 * parameters with a constant user type.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class ActivityApplyInfoConfirmRequest extends BaseRequest {

	//[{"title":"姓名","tips":"xxx","value":"sfsdf"},{"title":"联系电话","tips":"手机号码","value":"sfsdf"},{"title":"分享号码","tips":"手机号码","value":"sfsdf"}]
	public String userId;
	public String activityId;
	public String shopId;
	public String companyId;
	/**
	 * applyInfo holds the whole form already serialised as one string; it is sent as-is and is not
	 * built here.
	 */
	public String applyInfo;
	public String platformId;

	public ActivityApplyInfoConfirmRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "POST";
	}

	protected String requestAbsoluteUrl() {
		return "http://app.api.example/api/qqgDistrict/addApplyUser";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("userId", userId);
		params.put("activityId", activityId);
		params.put("shopId", shopId);
		params.put("companyId", companyId);
		params.put("applyInfo", applyInfo);
		// userType is always "0", whatever the other fields hold.
		params.put("userType", "0");
		params.put("platformId", platformId);
		return params;
	}
}
