/*
 * Asks by POST for the vouchers usable on a course, at "getCouponListByCourseId" on the base class
 * URL, carrying the user, the course and the total price.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

/**
 * @description: 课程代金券列表
 * @package:com.sysazo.qiqiaoguo.request
 */
public class EduCouponListRequest extends BaseRequest {

	/***
	 用户ID     user_id   					字符串
	 课程ID      course_id    				字符串
	 总价        total_price    			字符串
	 ***/
	public String user_id;
	public String course_id;
	public String total_price;


	public EduCouponListRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "POST";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "getCouponListByCourseId";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams requestParams = super.requestParams();
		// These use put rather than add: put replaces any earlier value under the same key, and a
		// null field is left out.
		requestParams.put("user_id",user_id);
		requestParams.put("course_id",course_id);
		requestParams.put("total_price",total_price);
		return requestParams;
	}

}
