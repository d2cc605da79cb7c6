/*
 * Describes a GET call to getSubjectBrand that lists the goods of a subject. It supports paging
 * (page, limit), sorting (order, order_type) and filters such as category, price, attribute,
 * platform and number. Callers set the public string fields, and requestParams then copies them
 * into the base parameter set.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class GetSubjectBrandRequst extends BaseRequest {
	
	public String subjectId="";
	public String sid="";
	public String limit="";
	public String page="";
	public String order="";
	public String category="";
	public String price="";
	public String attribute="";
	public String platform="";
	public String number="";
	public String keyword="";
	public String order_type="";

	public GetSubjectBrandRequst(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "GET";
	}
	
	@Override
	public RequestParams requestParams() {
		// Each field is sent under a key that matches its name. All fields default to empty
		// strings, so unset filters go out empty.
		RequestParams params = super.requestParams();
		params.put("subjectId", subjectId);
		params.put("sid", sid);
		params.put("limit", limit);
		params.put("page", page);
		params.put("order", order);
		params.put("category", category);
		params.put("price", price);
		params.put("attribute", attribute);
		params.put("platform", platform);
		params.put("number", number);
		params.put("order_type", order_type);
		return params;
	}
	
	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl()+"getSubjectBrand";
	}
}
