/*
 * Saves a user's comment on a teacher for an order by POST, at "saveEduCommentOfTeacher" on the
 * base class URL. Score, manner, speed, text and learning notes are strings copied into form
 * parameters. Building the URL and building the parameters each also write a verbose log line
 * through Loger.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;
import com.sysazo.qiqiaoguo.util.Loger;

/**
 * @description: 订单评论
 * @package:com.sysazo.qiqiaoguo.request
 */
public class EduOrderCommentRequest extends BaseRequest {
	/***
	 用户ID     user_id 		字符串
	 订单ID      order_id    字符串
	 老师ID      teacher_id         字符串
	 课程ID         course_id              字符串
	 评分        level         字符串
	 态度        manner         字符串
	 速度        speed                字符串
	 评论        content                     字符串
	 学习情况        describe            字符串
	 * */
	public String user_id;
	public String order_id;
	public String teacher_id;
	public String course_id;
	public String level;
	public String manner;
	public String speed;
	public String content;
	public String describe;

	public EduOrderCommentRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "POST";
	}

	@Override
	protected String requestAbsoluteUrl() {
		// super.requestAbsoluteUrl is called twice, once for the log and once for the return. The
		// logged URL matches the one returned only while that method gives the same value on each
		// call.
		Loger.v("-88888-", "--------->" + super.requestAbsoluteUrl() + "saveEduCommentOfTeacher");
		return super.requestAbsoluteUrl() + "saveEduCommentOfTeacher";
	}

	@Override
	public RequestParams requestParams() {

		RequestParams requestParams = super.requestParams();

		// put leaves out any null field, so a rating or comment text left unset is not sent at
		// all.
		requestParams.put("user_id", user_id);
		requestParams.put("order_id", order_id);
		requestParams.put("teacher_id", teacher_id);
		requestParams.put("course_id", course_id);
		requestParams.put("level", level);
		requestParams.put("manner", manner);
		requestParams.put("speed", speed);
		requestParams.put("content", content);
		requestParams.put("describe", describe);
		Loger.v("  RequestParams   ", "888888888888888");
		return requestParams;
	}
}
