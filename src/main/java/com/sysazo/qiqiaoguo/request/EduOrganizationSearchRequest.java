/*
 * Searches institutions by keyword and location by POST, at "getSeacherOrg" on the base class URL.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

/***
 * 机构搜索
 ***/
public class EduOrganizationSearchRequest extends BaseRequest {
	/***
	 平台ID      platform_id          字符串
	 关键字                   keyword                 字符串
	 页码      page      字符串
	 笔数      limit      字符串
	 经度                    lon                   字符串
	 纬度                   lat                   字符串
	 ***/
	public String platform_id;
	public String keyword;
	/**
	 * page and limit are strings with no default, so the caller supplies both as text; put leaves
	 * out any that are null.
	 */
	public String page;
	public String limit;
	public String lon;
	public String lat;
	public EduOrganizationSearchRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "POST";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "getSeacherOrg";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams requestParams = super.requestParams();
		// The keys are written in a different order from the fields, which does not change the
		// result, since each put stores its value by key.
		requestParams.put("platform_id", platform_id);
		requestParams.put("keyword",keyword);
		requestParams.put("lon",lon);
		requestParams.put("lat",lat);
		requestParams.put("limit",limit);
		requestParams.put("page",page);
		return requestParams;
	}
}
