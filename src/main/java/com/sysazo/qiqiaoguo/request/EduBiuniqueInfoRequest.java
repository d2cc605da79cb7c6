/*
 * Asks by POST for the purchase details of a one-to-one course, at "biuniqueCourseBuy" on the base
 * class URL, carrying the course ID and user ID.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

/**
 * @description: 1对1课程购买信息
 * @package:com.sysazo.qiqiaoguo.request
 */
public class EduBiuniqueInfoRequest extends BaseRequest {
    /***
     课程ID          course_id            字符串
     用户ID          user_id              字符串
     ***/
    public String course_id;
    public String user_id;

    public EduBiuniqueInfoRequest(Context context) {
        super(context);
    }

    @Override
    public String requestMethod() {
        return "POST";
    }

    @Override
    protected String requestAbsoluteUrl() {
        return super.requestAbsoluteUrl() + "biuniqueCourseBuy";
    }

    @Override
    public RequestParams requestParams() {
        RequestParams requestParams = super.requestParams();
        // Both values go through add, which adds nothing for a null value, so an unset ID is
        // missing from the request rather than sent empty.
        requestParams.add("course_id", course_id);
        requestParams.add("user_id", user_id);
        return requestParams;
    }
}
