/*
 * Fetches one page of a teacher's past courses by POST, at "getHistoryCourseListByTeacherId" on
 * the base class URL.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

/***
 * 老师的历史课程列表
 ***/
public class EduCourseHistoryListRequest extends BaseRequest {
	/***
	 老师ID      teacher_id          字符串
	 页码      page      字符串
	 笔数      limit      字符串
	 ***/
	public String teacher_id;
	/**
	 * An int, so it is always sent; left unset it goes out as "0".
	 */
	public int page;
	/**
	 * Ten per page unless the caller changes it.
	 */
	public String limit = "10";

	public EduCourseHistoryListRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "POST";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "getHistoryCourseListByTeacherId";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams requestParams = super.requestParams();
		requestParams.add("teacher_id", teacher_id);
		requestParams.add("page", String.valueOf(page));
		requestParams.add("limit", limit);
		return requestParams;
	}
}
