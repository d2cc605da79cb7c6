/*
 * Fetches one page of comments on a course by POST, at "getCommentListByCourseId" on the base
 * class URL.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

/**
 * @description: 课程评论列表
 * @package:com.sysazo.qiqiaoguo.request
 */
public class EduCommListRequest extends BaseRequest {

	/***
	 课程ID      course_id    字符串
	 页码      	page    字符串     第几页
	 笔数      	limit     字符串    每页的笔数
	 等级      	level     字符串
	 ***/
	public String course_id;
	/**
	 * page and level are ints, so they are always sent; left unset, both go out as "0".
	 */
	public int page;
	/**
	 * Ten comments per page by default; a caller may replace the text.
	 */
	public String limit = "10";
	public int level;


	public EduCommListRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "POST";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "getCommentListByCourseId";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams requestParams = super.requestParams();
		requestParams.add("course_id", course_id);
		requestParams.add("page", String.valueOf(page));
		requestParams.add("limit", limit);
		requestParams.add("level", String.valueOf(level));
		return requestParams;
	}
}
