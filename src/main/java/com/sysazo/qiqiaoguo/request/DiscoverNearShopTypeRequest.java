/*
 * Requests the list of shop types by POST at a fixed absolute URL, with no fields of its own.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

/**
 * @description: 附近商家类型
 * @package:com.sysazo.qiqiaoguo.request
 */
public class DiscoverNearShopTypeRequest extends BaseRequest {

    public DiscoverNearShopTypeRequest(Context context) {
        super(context);
    }

    @Override
    public String requestMethod() {
        return "POST";
    }

    @Override
    protected String requestAbsoluteUrl() {
        return "https://api.app.example/api/qqgStore/getStoreType";
    }

    @Override
    public RequestParams requestParams() {
        // Only the parameters the base class supplies are sent; nothing is added here.
        RequestParams requestParams = super.requestParams();
        return requestParams;
    }
}
