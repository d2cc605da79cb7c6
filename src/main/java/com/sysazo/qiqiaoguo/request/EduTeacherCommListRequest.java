/*
 * Requests one page of comments on a teacher by POSTing to getCommentListByTeacherId, filtered by
 * level.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class EduTeacherCommListRequest extends BaseRequest {
    public String teacher_id;
    /**
     * The int fields are turned into text with String.valueOf, so an unset page or level is sent
     * as "0", while limit defaults to "10".
     */
    public int page;
    public String limit = "10";
    public int level;

    public EduTeacherCommListRequest(Context context) {
        super(context);
    }

    public String requestMethod() {
        return "POST";
    }

    protected String requestAbsoluteUrl() {
        return super.requestAbsoluteUrl()
                + "getCommentListByTeacherId";
    }

    public RequestParams requestParams() {
        RequestParams params = super.requestParams();
        // Unlike the put-based requests, values here go in with add, which lets a key hold several
        // values.
        params.add("teacher_id", this.teacher_id);
        params.add("page", String.valueOf(this.page));
        params.add("limit", this.limit);
        params.add("level", String.valueOf(this.level));
        return params;
    }
}
