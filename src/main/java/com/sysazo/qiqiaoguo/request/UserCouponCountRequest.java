/*
 * Sends a GET request to getUsefulCouponCount with uid, a cart id and a cart type appended to the
 * parent's parameters.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class UserCouponCountRequest extends BaseRequest {

    public String uid;

    /**
     * cart_id and cart_type start as null and are passed exactly as set.
     */
    public String cart_id;

    public String cart_type;

    public UserCouponCountRequest(Context context) {
        super(context);
    }

    @Override
    public String requestMethod() {
        return "GET";
    }

    @Override
    protected String requestAbsoluteUrl() {
        return super.requestAbsoluteUrl() + "getUsefulCouponCount";
    }

    @Override
    public RequestParams requestParams() {
        RequestParams params = super.requestParams();
        params.put("uid", this.uid);
        params.put("cart_id", this.cart_id);
        params.put("cart_type", this.cart_type);
        return params;
    }

}
