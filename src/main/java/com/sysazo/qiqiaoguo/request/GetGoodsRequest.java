/*
 * Loads a single goods item by id with a GET to getGoods, also passing uid; both default to empty
 * strings, so an unset uid is sent empty.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class GetGoodsRequest extends BaseRequest {
    public String id = "";
    public String uid = "";

    public GetGoodsRequest(Context context) {
        super(context);
    }

    public String requestMethod() {
        return "GET";
    }

    protected String requestAbsoluteUrl() {
        return super.requestAbsoluteUrl() + "getGoods";
    }

    public RequestParams requestParams() {
        RequestParams params = super.requestParams();
        params.put("id", id);
        params.put("uid", uid);
        return params;
    }
}
