/*
 * Asks by POST for the purchase details of a small-class course, at "classCourseBuy" on the base
 * class URL, with the course ID and user ID as form parameters.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

/***
 * 小班课购买信息
 ***/
public class EduClassOrderInfoRequest extends BaseRequest {

	/***
	 小班课ID     course_id  字符串
	 用户ID          user_id              字符串
	 ***/
	public String course_id;
	public String user_id;

	public EduClassOrderInfoRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "POST";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "classCourseBuy";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams requestParams = super.requestParams();
		// add skips a null ID rather than sending it empty.
		requestParams.add("course_id", course_id);
		requestParams.add("user_id", user_id);
		return requestParams;
	}
}
