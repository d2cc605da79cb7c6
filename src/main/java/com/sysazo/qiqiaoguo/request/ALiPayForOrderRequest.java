/*
 * Builds the GET request that fetches the Alipay configuration for an order. It adds two order
 * flags to the base parameters and appends the endpoint name to the base URL.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class ALiPayForOrderRequest extends BaseRequest {
    public String sessionId;

    public String only_order;
    public String is_batch_pay;
    public ALiPayForOrderRequest(Context context) {
        super(context);
    }

    @Override
    public String requestMethod() {
        return "GET";
    }

    /**
     * only_order and is_batch_pay are strings that the caller sets before sending; neither has a
     * default, and both go out exactly as assigned.
     */
    public RequestParams requestParams() {
        RequestParams params = super.requestParams();
        params.put("only_order", only_order);
        params.put("is_batch_pay", is_batch_pay);

        return params;
    }
    /**
     * The path is relative to the shared base URL, unlike the activity requests, which return a
     * full address.
     */
    protected String requestAbsoluteUrl() {
        return super.requestAbsoluteUrl() + "alipayConfig";
    }

}
