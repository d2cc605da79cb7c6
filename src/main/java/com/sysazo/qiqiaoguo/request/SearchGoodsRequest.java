/*
 * Runs a product search by GET at searchGoods, with a keyword, sorting, paging, and filters for
 * platform, brand, price and category. Every field starts as an empty string, so none of them is
 * null when requestParams copies them under matching names.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class SearchGoodsRequest extends BaseRequest {
	
	public SearchGoodsRequest(Context context) {
		super(context);
	}
	
	public String sid = "";
	
	public String keyword = "";
	
	public String order = "";
	
	public String limit = "";
	
	public String page = "";
	
	public String number = "";
	
	public String platform = "";
	
	public String brand = "";
	
	public String price = "";
	
	public String category = "";
	
	public String order_type = "";
	
	
	@Override
	public String requestMethod() {
		return "GET";
	}
	
	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "searchGoods";
	}
	
	@Override
	public RequestParams requestParams() {
		RequestParams requestParams = super.requestParams();
		// sid is taken from BaseRequest.sid, the shared value, rather than from an instance field.
		requestParams.put("sid", BaseRequest.sid);
		requestParams.put("keyword", keyword);
		requestParams.put("order", order);
		requestParams.put("limit", limit);
		requestParams.put("page", page);
		requestParams.put("number", number);
		requestParams.put("platform", platform);
		requestParams.put("brand", brand);
		requestParams.put("price", price);
		requestParams.put("category", category);
		requestParams.put("order_type", order_type);
		return requestParams;
	}

}
