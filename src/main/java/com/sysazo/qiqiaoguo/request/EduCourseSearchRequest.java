package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

/***
 * 课程搜索
 ***/
public class EduCourseSearchRequest extends BaseRequest {
	/***
	 平台ID      platform_id          字符串
	 关键字                   keyword                 字符串
	 页码      page      字符串
	 笔数      limit      字符串
	 开始时间     start_date                 字符串
	 结束时间      end_date    字符串
	 最低价      min_price                 字符串
	 最高价      max_price                 字符串
	 排序      sort                 字符串
	 经度                    lon                   字符串
	 纬度                   lat                   字符串
	 ***/
	public String platform_id;
	public String keyword;
	public String page;
	public String limit;
	public String start_date;
	public String end_date;
	public String min_price;
	public String max_price;
	public String sort;
	public String lon;
	public String lat;
	public EduCourseSearchRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "POST";
	}

	@Override
	protected String requestAbsoluteUrl() {
		// Same endpoint as EduSearchCourseRequest, but here page and limit are strings with no
		// defaults, and no category is sent.
		return super.requestAbsoluteUrl() + "getSeacherCourse";
	}

	@Override
	public RequestParams requestParams() {
		// Every filter is a caller-set string; dates and prices go out in whatever format the
		// caller built.
		RequestParams requestParams = super.requestParams();
		requestParams.put("platform_id", platform_id);
		requestParams.put("keyword",keyword);
		// Longitude is keyed "lon" on this endpoint, not "lng".
		requestParams.put("lon",lon);
		requestParams.put("lat",lat);
		requestParams.put("limit",limit);
		requestParams.put("page",page);
		requestParams.put("end_date",end_date);
		requestParams.put("start_date",start_date);
		requestParams.put("max_price",max_price);
		requestParams.put("min_price",min_price);
		requestParams.put("sort",sort);
		return requestParams;
	}
}
