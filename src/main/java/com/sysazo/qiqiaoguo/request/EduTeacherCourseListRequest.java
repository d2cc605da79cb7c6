/*
 * Fetches the course list of a single teacher with a POST to getCourseListByTeacherId; teacher_id
 * is its only own parameter, on top of what the base request contributes.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class EduTeacherCourseListRequest extends BaseRequest {
    public String teacher_id;

    public EduTeacherCourseListRequest(Context context) {
        super(context);
    }

    public String requestMethod() {
        return "POST";
    }

    protected String requestAbsoluteUrl() {
        return super.requestAbsoluteUrl()
                + "getCourseListByTeacherId";
    }

    public RequestParams requestParams() {
        RequestParams params = super.requestParams();
        // teacher_id defaults to null, so it must be set before requestParams runs.
        params.add("teacher_id", this.teacher_id);
        return params;
    }
}
