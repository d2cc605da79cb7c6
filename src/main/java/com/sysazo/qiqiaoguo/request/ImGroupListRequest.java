/*
 * Describes a POST call to exchangeGetList that lists groups for the user in uid. The list is
 * filtered by the is_hot and is_recommend flags and by city.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class ImGroupListRequest extends BaseRequest {

	/**
	 * None of these four fields has a default, so each one is null until the caller assigns it.
	 */
	public String uid;

	public String is_hot;

	public String is_recommend;

	public String city;
	
	public ImGroupListRequest(Context context) {
		super(context);
	}

	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "exchangeGetList";
	}

	@Override
	public String requestMethod() {
		return "post";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();

		params.put("uid", uid);			
		params.put("is_hot", is_hot);
		params.put("is_recommend", is_recommend);
		params.put("city", city);
		return params;
	}
}
