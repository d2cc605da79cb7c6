/*
 * Checks a captcha for a phone number by posting tel, captcha and a del flag to a fixed address
 * that does not use the base URL.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class CheckCaptchaRequest extends BaseRequest {

    public String tel = "";
    public String captcha = "";
    public String version;
    /**
     * del is an int, so it is 0 unless set, and 0 is then sent.
     */
    public int del;

    public CheckCaptchaRequest(Context context) {
        super(context);
    }

    @Override
    public String requestMethod() {
        return "post";
    }

    public RequestParams requestParams() {
        RequestParams params = super.requestParams();
        params.put("tel", tel);
        params.put("captcha", captcha);

        // del is boxed with Integer.valueOf so that put receives an object; for example, del = 1
        // goes out as the value 1.
        params.put("del", Integer.valueOf(del));
        return params;
    }
    protected String requestAbsoluteUrl() {
        return "http://admin.example/Api/Phone//checkCaptcha";
    }

}
