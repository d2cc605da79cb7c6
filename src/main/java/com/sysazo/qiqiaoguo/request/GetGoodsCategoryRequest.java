/*
 * Fetches the goods category list with a GET to getGoodsCategory, sending this class's sid field.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class GetGoodsCategoryRequest extends BaseRequest {
    public String sid = "";

    public GetGoodsCategoryRequest(Context context) {
        super(context);
    }

    public String requestMethod() {
        return "GET";
    }

    protected String requestAbsoluteUrl() {
        return super.requestAbsoluteUrl() + "getGoodsCategory";
    }

    public RequestParams requestParams() {
        RequestParams params = super.requestParams();
        // Unqualified, sid here is this class's own field, which defaults to empty and hides the
        // static BaseRequest.sid.
        params.put("sid", sid);
        return params;
    }
}
