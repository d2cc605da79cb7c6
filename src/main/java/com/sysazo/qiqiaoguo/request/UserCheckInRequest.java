/*
 * Performs a user check-in as a GET to the userCheckIn path, sending sid and uid on top of the
 * parent's parameters.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class UserCheckInRequest extends BaseRequest {

    public String uid = "";

    /**
     * This field hides the inherited sid and starts empty, so for a value to be sent the caller
     * must set this field, not the parent's.
     */
    public String sid = "";

    public String sessionId = "";

    public UserCheckInRequest(Context context){
        super(context);
    }

    @Override
    public String requestMethod() {
        return "GET";
    }

    @Override
    protected String requestAbsoluteUrl() {
        return super.requestAbsoluteUrl() + "userCheckIn";
    }

    @Override
    public RequestParams requestParams() {
        RequestParams params = super.requestParams();
        params.put("sid", this.sid);
        params.put("uid", this.uid);
        return params;
    }
}
