/*
 * Fetches one page of comments for a course by posting the course id, page, page size and level to
 * a path under the base URL.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class CommentListByCourseIdRequest extends BaseRequest {

    public String course_id;
    /**
     * page and level are ints that default to 0, so an untouched request asks for page 0 at level
     * 0.
     */
    public int page;
    public String limit = "10";
    public int level;

    public CommentListByCourseIdRequest(Context context) {
        super(context);
    }

    @Override
    public String requestMethod() {
        return "POST";
    }

    @Override
    public RequestParams requestParams() {
        RequestParams params = super.requestParams();
        // The values are added as strings. With page = 2 and level left at 0, "2" and "0" are
        // sent, and limit stays "10" unless changed.
        params.add("course_id", course_id);
        params.add("page", String.valueOf(page));
        params.add("limit", limit);
        params.add("level", String.valueOf(level));
        return params;
    }

    protected String requestAbsoluteUrl() {
        return super.requestAbsoluteUrl() + "getCommentListByCourseId";
    }
}
