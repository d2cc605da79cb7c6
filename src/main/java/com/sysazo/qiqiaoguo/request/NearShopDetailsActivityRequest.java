/*
 * Describes a POST call to qqgDistrict/getStoreActivityList at a fixed address. It lists a shop's
 * activities page by page for the given user, shop and company.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class NearShopDetailsActivityRequest extends BaseRequest {

	public String userId;
	public String shopId;

	public String companyId;

	public String currentPage;

	public NearShopDetailsActivityRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "POST";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return "http://app.api.shop.example/api/qqgDistrict/getStoreActivityList";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("userId",userId);
		params.put("shopId",shopId);
		params.put("companyId",companyId);
        // whichClient is fixed at 0 rather than exposed as a field, so every request from this
        // class sends the same value.
        params.put("whichClient","0");
		params.put("currentPage",currentPage);
		return params;
	}
}
