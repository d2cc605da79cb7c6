/*
 * Looks up a member's VIP card information with a GET to qqgCard/findVipCardInfo on the
 * requestAbsolute_TGUrl base, sending only uid.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class FindVipCardInfoRequest extends BaseRequest {

    /**
     * uid : 会员UID
     */

    public String uid = "";

    public FindVipCardInfoRequest(Context context) {
        super(context);
    }

    public String requestMethod() {
        return "GET";
    }

    protected String requestAbsoluteUrl() {
        return super.requestAbsolute_TGUrl() + "qqgCard/findVipCardInfo";

    }

    public RequestParams requestParams() {
        // uid defaults to an empty string, so the key is present even when the caller never set
        // it.
        RequestParams params = super.requestParams();
        params.put("uid", uid);
        return params;

    }
}
