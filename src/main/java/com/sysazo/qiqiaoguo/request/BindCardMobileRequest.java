/*
 * Binds a mobile number to a card using a verification code. It posts the mobile, card number,
 * code and user id to a path under the base returned by requestAbsolute_TGUrl.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class BindCardMobileRequest extends BaseRequest {

    /**
     * Every field starts as an empty string, so any that is left unset is sent as "" rather than
     * null.
     */
    public String mobile = "";
    public String cardNo = "";
    public String verCode = "";
    public String uid = "";


    public BindCardMobileRequest(Context context) {
        super(context);
    }

    @Override
    public String requestMethod() {
        return "post";
    }

    public RequestParams requestParams() {
        RequestParams params = super.requestParams();
        params.put("mobile", mobile);
        params.put("cardNo", cardNo);
        params.put("verCode", verCode);
        params.put("uid", uid);
        return params;
    }
    /**
     * The path is appended to the requestAbsolute_TGUrl base, not to the base that the other
     * relative requests use.
     */
    protected String requestAbsoluteUrl() {
        return super.requestAbsolute_TGUrl()+ "qqgCard/bindCardMobile";
    }

}
