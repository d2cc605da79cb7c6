/*
 * Fetches the list of shop cities by POST to getShopCityList.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class ShopCityListRequest extends BaseRequest {

	public ShopCityListRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "post";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "getShopCityList";
	}

	@Override
	public RequestParams requestParams() {
		// No parameters are added, so only those the base class supplies are sent, and the request
		// needs no setup beyond the context.
		RequestParams requestParams = super.requestParams();
		return requestParams;
	}

}
