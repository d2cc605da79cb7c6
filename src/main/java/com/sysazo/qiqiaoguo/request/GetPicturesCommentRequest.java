/*
 * Describes a GET call to getPicturesComment. The caller sets id and page, and requestParams adds
 * both to the parameter set that BaseRequest returns.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class GetPicturesCommentRequest extends BaseRequest{

    public String id = "";
    /**
     * Both fields default to empty strings, so an unset field is put as an empty string rather
     * than null.
     */
    public String page = "";

    public GetPicturesCommentRequest(Context context) {
        super(context);
    }

    @Override
    public String requestMethod() {
        return "GET";
    }

    @Override
    protected String requestAbsoluteUrl() {
        return super.requestAbsoluteUrl() + "getPicturesComment";
    }

    @Override
    public RequestParams requestParams() {
        RequestParams params = super.requestParams();
        params.put("page", page);
        params.put("id", id);
        return params;
    }
}
