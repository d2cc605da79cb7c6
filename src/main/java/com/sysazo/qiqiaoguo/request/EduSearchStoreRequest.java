/*
 * Searches institutions by keyword, location and sort option by POST. It uses the same
 * "getSeacherOrg" endpoint as the organization search, but with an int page and a default page
 * size.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

/**
 * @description: 机构搜索
 * @package:com.sysazo.qiqiaoguo.request
 */
public class EduSearchStoreRequest extends BaseRequest {

	/***
	 平台ID      platform_id          字符串
	 关键字                   keyword                 字符串
	 分页      page      字符串
	 笔数      limit      字符串
	 经度                    lon            字符串
	 纬度                   lat           字符串
	 排序       		sort			字符串
	 * **/
	public String platform_id;
	public String keyword;
	public String lon;
	public String lat;
	/**
	 * An int passed through String.valueOf, so an unset page goes out as "0".
	 */
	public int page;
	/**
	 * Ten results per page by default.
	 */
	public String limit = "10";
	public String sort;

	public EduSearchStoreRequest(Context context) {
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
		// add skips null values, so a sort order or coordinates left unset are not sent.
		requestParams.add("platform_id", platform_id);
		requestParams.add("keyword", keyword);
		requestParams.add("limit", limit);
		requestParams.add("page", String.valueOf(page));
		requestParams.add("lon", lon);
		requestParams.add("lat", lat);
		requestParams.add("sort", sort);
		return requestParams;
	}
}
