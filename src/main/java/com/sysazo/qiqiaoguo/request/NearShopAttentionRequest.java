/*
 * Describes a POST call to qqgDistrict/getGuanZhuStoreList at a fixed address that pages through
 * the store list for userId.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class NearShopAttentionRequest extends BaseRequest {

	public String userId;
	/**
	 * Page number as a string. It is null until set.
	 */
	public String currentPage;

	public NearShopAttentionRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "POST";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return "http://app.api.shop.example/api/qqgDistrict/getGuanZhuStoreList";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("userId",userId);
		params.put("currentPage",currentPage);
		return params;
	}
}
