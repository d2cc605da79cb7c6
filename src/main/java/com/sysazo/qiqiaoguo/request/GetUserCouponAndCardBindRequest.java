/*
 * Describes a POST call to qqgDistrict/getUserCouponAndCardBind that sends userId for one user.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class GetUserCouponAndCardBindRequest extends BaseRequest {
	
	public String userId="";
	
	public GetUserCouponAndCardBindRequest(Context context) {
		super(context);
	}
	
	@Override
	public String requestMethod() {
		return "post";
	}
	
	@Override
	protected String requestAbsoluteUrl() {
		// Uses requestAbsolute_TGUrl as the base instead of requestAbsoluteUrl, and the appended
		// path carries its own qqgDistrict segment.
		return super.requestAbsolute_TGUrl()+"qqgDistrict/getUserCouponAndCardBind";
	}
	
	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("userId", userId);
		return params;
	}

}
