/*
 * Describes a GET call to getVirtualOrderDetailV2: the caller sets order_id, and requestParams
 * adds it to the parameters BaseRequest already supplies.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class UserOrderDetailstVirtualRequest extends BaseRequest {

    @Override
    public String requestMethod() {
        return "GET";
    }

    @Override
    protected String requestAbsoluteUrl() {
        // The endpoint name is appended directly to the base URL, with no separator added here.
        return super.requestAbsoluteUrl() + "getVirtualOrderDetailV2";
    }

    public String order_id;

    public UserOrderDetailstVirtualRequest(Context context) {
        super(context);
    }

    @Override
    public RequestParams requestParams() {
        RequestParams requestParams = super.requestParams();
        requestParams.put("order_id", order_id);
        return requestParams;
    }
}
