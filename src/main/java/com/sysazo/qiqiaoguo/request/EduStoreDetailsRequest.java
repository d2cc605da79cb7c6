/*
 * Builds a POST to the getOrgIndex endpoint for the organization named by org_id. It passes
 * user_id and separate caps on how many tags, courses, teachers and comments come back. The caller
 * fills the public fields after construction, and the three overrides supply the method, URL and
 * parameters.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class EduStoreDetailsRequest extends BaseRequest {
    public String org_id;
    public String tag_limit;
    public String course_limit;
    public String teacher_limit;
    public String comment_limit;
    public String user_id;

    public EduStoreDetailsRequest(Context context) {
        super(context);
    }

    public String requestMethod() {
        return "POST";
    }

    protected String requestAbsoluteUrl() {
        return super.requestAbsoluteUrl() + "getOrgIndex";
    }

    public RequestParams requestParams() {
        // Starts from the base parameters so whatever BaseRequest adds is kept; put replaces a key
        // of the same name, and a field left null adds nothing.
        RequestParams params = super.requestParams();
        params.put("org_id", org_id);
        params.put("tag_limit", tag_limit);
        params.put("course_limit", course_limit);
        params.put("teacher_limit", teacher_limit);
        params.put("comment_limit", comment_limit);
        params.put("user_id", user_id);
        return params;
    }
}
