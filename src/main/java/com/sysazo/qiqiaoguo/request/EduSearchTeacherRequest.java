package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

/**
 * @description: 老师搜索
 * @package:com.sysazo.qiqiaoguo.request
 */
public class EduSearchTeacherRequest extends BaseRequest {
	/***
	 平台ID      		platform_id          字符串
	 关键字         	keyword               字符串
	 分页      		page      			字符串
	 笔数      		limit      		字符串
	 经度             	lon            	字符串
	 纬度            	lat           	字符串
	 性别       		sex			字符串
	 排序       		sort			字符串
	 休息时间       	week			字符串
	 授课方式       	course_way		字符串
	 老师身份       	identity		字符串
	 * **/
	public String platform_id;
	public String keyword;
	public String lon;
	public String lat;
	public int page;
	/**
	 * Ten teachers per page by default.
	 */
	public String limit = "10";
	public String sex;
	public String sort;
	public String week;
	public String course_way;
	public String identity;

	public EduSearchTeacherRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "POST";
	}

	@Override
	protected String requestAbsoluteUrl() {

		// Suffix joined to the base URL with no separator.
		return super.requestAbsoluteUrl() + "getSeacherTeacher";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams requestParams = super.requestParams();
		requestParams.add("platform_id", platform_id);
		requestParams.add("keyword", keyword);
		requestParams.add("limit", limit);
		// page is an int and sent as its decimal text; unset it is "0".
		requestParams.add("page", String.valueOf(page));
		requestParams.add("lon", lon);
		requestParams.add("lat", lat);
		// The filters sex, week, course_way and identity are plain strings; their values are
		// whatever the caller sets.
		requestParams.add("sex", sex);
		requestParams.add("sort", sort);
		requestParams.add("week", week);
		requestParams.add("course_way", course_way);
		requestParams.add("identity", identity);
		return requestParams;
	}
}
