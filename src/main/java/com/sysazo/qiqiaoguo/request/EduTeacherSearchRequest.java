/*
 * Searches teachers with a POST to getSeacherTeacher. It combines a keyword and a sex filter with
 * the caller's position as lon and lat, and pages by limit and page.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class EduTeacherSearchRequest extends BaseRequest {
    public String platform_id;
    public String keyword;
    /**
     * The coordinates stay strings, so the caller picks their format; nothing here parses them or
     * checks their range.
     */
    public String lon;
    public String lat;
    public String sex;
    public String limit;
    public String page;

    public EduTeacherSearchRequest(Context context) {
        super(context);
    }

    public String requestMethod() {
        return "POST";
    }

    protected String requestAbsoluteUrl() {
        return super.requestAbsoluteUrl() + "getSeacherTeacher";
    }

    public RequestParams requestParams() {
        // All seven fields are put under keys matching their names, after the base parameters.
        RequestParams params = super.requestParams();
        params.put("platform_id", platform_id);
        params.put("keyword", keyword);
        params.put("lon", lon);
        params.put("lat", lat);
        params.put("sex", sex);
        params.put("limit", limit);
        params.put("page", page);
        return params;
    }
}
