/*
 * Fetches a course's detail data by POST, at "getCourseIndex" on the base class URL, with the
 * course ID, a fetch type, a comment count and the user ID.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

/***
 * 课程详情
 ***/
public class EduCourseDetailRequest extends BaseRequest {
    /**
     * 课程ID          course_id 字符串
     * 获取类型        type                 字符串
     * 评论笔数        comment_limit     字符串      评论的笔数
     * 用户ID         user_id            字符串
     **/
    public String course_id;
    /**
     * Starts as "1", so type is sent even when the caller never sets it.
     */
    public String type = "1";
    /**
     * No default here: left null, comment_limit is dropped by add and is absent from the request.
     */
    public String comment_limit;
    public String user_id;

    public EduCourseDetailRequest(Context context) {
        super(context);
    }

    @Override
    public String requestMethod() {
        return "POST";
    }

    @Override
    protected String requestAbsoluteUrl() {
        return super.requestAbsoluteUrl() + "getCourseIndex";
    }

    @Override
    public RequestParams requestParams() {
        RequestParams requestParams = super.requestParams();
        requestParams.add("course_id", course_id);
        requestParams.add("type", type);
        requestParams.add("comment_limit", comment_limit);
        requestParams.add("user_id", user_id);
        return requestParams;
    }
}
