/*
 * Builds a POST call that sends location, member, type and page values to a fixed absolute
 * endpoint. The five values are added to whatever parameters BaseRequest already supplies.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class StrollAttentionRequest extends BaseRequest {

	/**
	 * None of the five fields has an initializer, so each stays null until the caller sets it.
	 */
	public String lat;
	public String lng;
	public String memberId;
	public String typeId;
	public String currentPage;

	public StrollAttentionRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "POST";
	}

	@Override
	protected String requestAbsoluteUrl() {
		// The full address is written out here, so a change to the shared base URL does not move
		// this call.
		return "http://app.api.mall.example/api/shopping/change";
	}

	@Override
	public RequestParams requestParams() {
		// Starting from the parent's parameters keeps the common fields, and this method only adds
		// its own five to them.
		RequestParams params = super.requestParams();
		params.put("lat", lat);
		params.put("lng", lng);
		params.put("memberId", memberId);
		params.put("typeId", typeId);
		params.put("currentPage", currentPage);
		return params;
	}

}
