package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

/**
 * @description: 课程搜索
 * @package:com.sysazo.qiqiaoguo.request
 */
public class EduSearchCourseRequest extends BaseRequest {

	/***
	 平台ID      platform_id          字符串
	 关键字                   keyword                 字符串
	 分页      page      字符串
	 笔数      limit      字符串
	 最低价      min_price                   字符串
	 最高价      max_price                   字符串
	 开始时间     start_date                  字符串
	 结束时间      end_date             字符串
	 经度                    lon            字符串
	 纬度                   lat           字符串
	 排序       		sort			字符串
	 分类         category_id 	 字符串
	 * **/

	public String platform_id;
	public String keyword;
	public String lon;
	public String lat;
	public int page;
	/**
	 * Ten results per page unless changed.
	 */
	public String limit = "10";
	public String min_price;
	public String max_price;
	public String start_date;
	public String end_date;
	public String sort;
	public String category_id;

	public EduSearchCourseRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "POST";
	}

	@Override
	protected String requestAbsoluteUrl() {

		// Shared with EduCourseSearchRequest; this variant adds category_id and defaults the page
		// size.
		return super.requestAbsoluteUrl() + "getSeacherCourse";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams requestParams = super.requestParams();

		requestParams.add("platform_id", platform_id);
		requestParams.add("keyword", keyword);
		requestParams.add("limit", limit);
		// page is an int, so an unset page is sent as "0"; page 3 is sent as "3".
		requestParams.add("page", String.valueOf(page));
		requestParams.add("lon", lon);
		requestParams.add("lat", lat);
		// Price and date bounds are strings passed through as set; nothing here compares the
		// minimum with the maximum.
		requestParams.add("min_price", min_price);
		requestParams.add("max_price", max_price);
		requestParams.add("start_date", start_date);
		requestParams.add("end_date", end_date);
		requestParams.add("sort", sort);
		requestParams.add("category_id", category_id);
		return requestParams;
	}
}
