/*
 * Sends a POST request for a member's coupons to a fixed absolute address. It adds member, type,
 * company, shop, user and user-type values on top of the parent's parameters.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class UserCouponListRequest extends BaseRequest {

	public String memberId;
	public String type;
	public String companyId;
	public String shopId;
	public String userId;
	public String userType;

	public UserCouponListRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "post";
	}

	@Override
	protected String requestAbsoluteUrl() {
		// The address is complete here and does not use the parent's base URL.
		return "http://app.api.mall.example/api//api/memberinfo/getCoupons";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("memberId", this.memberId);
		params.put("type", this.type);
		params.put("companyId", this.companyId);
		params.put("shopId", this.shopId);
		params.put("userId", this.userId);
		params.put("userType", this.userType);
		return params;
	}

	/**
	 * The body is empty, so calling this method leaves every field as it was.
	 */
	public void clear() {
	}
}
