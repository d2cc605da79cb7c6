/*
 * Lists goods under a category with a GET to getGoodsListByCategoryId, sending sid and reid from
 * the fields.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class GetGoodsListByCategoryIdRequest extends BaseRequest {
    public String sid = "";
    public String reid = "";

    public GetGoodsListByCategoryIdRequest(Context context) {
        super(context);
    }

    public String requestMethod() {
        return "GET";
    }

    protected String requestAbsoluteUrl() {
        return super.requestAbsoluteUrl() + "getGoodsListByCategoryId";
    }

    public RequestParams requestParams() {
        RequestParams params = super.requestParams();
        // Both default to empty strings; the sid sent is this class's own field, which hides
        // BaseRequest.sid, not the base value.
        params.put("sid", sid);
        params.put("reid", reid);
        return params;
    }
}
