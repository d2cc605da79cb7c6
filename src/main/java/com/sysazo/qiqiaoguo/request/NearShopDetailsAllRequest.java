/*
 * Describes a GET call to eduGoods under the base URL that pages through a shop's goods using page
 * and limit. shop_id, page and limit are put unchanged.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class NearShopDetailsAllRequest extends BaseRequest {

	public String shop_id;
	/**
	 * Page number and page size are kept as strings and are null until set.
	 */
	public String page;
	public String limit;

	public NearShopDetailsAllRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "GET";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "eduGoods";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("shop_id",shop_id);
		params.put("page",page);
		params.put("limit",limit);
		return params;
	}
}
