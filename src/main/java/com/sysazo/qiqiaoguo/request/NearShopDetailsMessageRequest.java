/*
 * Describes a GET call to qqgDistrict/getStoreMessage at a fixed address that lists one store's
 * messages a page at a time.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class NearShopDetailsMessageRequest extends BaseRequest {

	/**
	 * Both fields are null until set, and they go into the parameters under the same names.
	 */
	public String storeId;
	public String currentPage;

	public NearShopDetailsMessageRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "GET";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return "http://app.api.shop.example/api/qqgDistrict/getStoreMessage";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("storeId",storeId);
		params.put("currentPage",currentPage);
		return params;
	}
}
