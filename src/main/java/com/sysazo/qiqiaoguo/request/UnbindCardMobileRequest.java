/*
 * Builds a POST request that unbinds a mobile number from a card. It sends the mobile, card
 * number, verification code and user id to a path under the base returned by
 * requestAbsolute_TGUrl.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class UnbindCardMobileRequest extends BaseRequest {

    /**
     * All four fields default to the empty string rather than null.
     */
    public String mobile = "";

    public String cardNo = "";
    
    public String verCode = "";
    
    public String uid = "";

    public UnbindCardMobileRequest(Context context){
        super(context);
    }

    @Override
    public String requestMethod() {
        return "post";
    }

    @Override
    protected String requestAbsoluteUrl() {
        // This path is built on requestAbsolute_TGUrl, not on requestAbsoluteUrl as most requests
        // here are, so it follows a different base address.
        return super.requestAbsolute_TGUrl() + "qqgCard/unbindCardMobile";
    }

    @Override
    public RequestParams requestParams() {
        RequestParams params = super.requestParams();
        params.put("mobile", this.mobile);
        params.put("cardNo", this.cardNo);
        params.put("verCode", this.verCode);
        params.put("uid", this.uid);
        return params;
    }
}
