/*
 * Loads a teacher's detail data through a POST to getTeacherIndex. It passes teacher_id, the
 * viewing user_id and separate limits for tags, courses, photos and comments. Like the comment
 * list request, it appends values with add rather than put.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class EduTeacherDetailRequest extends BaseRequest {
    public String teacher_id;
    public String tag_limit;
    public String course_limit;
    public String photo_limit;
    public String comment_limit;
    public String user_id;

    public EduTeacherDetailRequest(Context context) {
        super(context);
    }

    public String requestMethod() {
        return "POST";
    }

    protected String requestAbsoluteUrl() {
        return super.requestAbsoluteUrl() + "getTeacherIndex";
    }

    public RequestParams requestParams() {
        // Every field defaults to null, so a limit the caller does not assign carries no value
        // from this class.
        RequestParams params = super.requestParams();
        params.add("teacher_id", this.teacher_id);
        params.add("tag_limit", this.tag_limit);
        params.add("course_limit", this.course_limit);
        params.add("photo_limit", this.photo_limit);
        params.add("comment_limit", this.comment_limit);
        params.add("user_id", this.user_id);
        return params;
    }
}
