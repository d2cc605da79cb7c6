/*
 * Sends a GET request to the userCancelRemindCheckIn path, with sid and uid added on top of the
 * parent's parameters.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class UserCancelRemindCheckInRequest extends BaseRequest {

    /**
     * Declaring sid here hides the inherited sid, so requestParams reads this empty-by-default
     * copy.
     */
    public String sid = "";

    public String uid = "";

    /**
     * sessionId is not put into the parameters.
     */
    public String sessionId = "";

    public UserCancelRemindCheckInRequest(Context context){
        super(context);
    }

    @Override
    public String requestMethod() {
        return "GET";
    }

    @Override
    protected String requestAbsoluteUrl() {
        return super.requestAbsoluteUrl() + "userCancelRemindCheckIn";
    }

    @Override
    public RequestParams requestParams() {
        RequestParams params = super.requestParams();
        params.put("sid", this.sid);
        params.put("uid", this.uid);
        return params;
    }
}
