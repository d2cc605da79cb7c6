/*
 * Sends a GET request that renames a user, appending the updateUserName path to the parent URL and
 * adding uid and uname to the parent's parameters.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class UpdateUserNameRequest extends BaseRequest {

    public String uid = "";

    public String uname = "";

    /**
     * requestParams does not add this field; only uid and uname are sent.
     */
    public String sessionId = "";

    public UpdateUserNameRequest(Context context){
        super(context);
    }

    @Override
    public String requestMethod() {
        return "GET";
    }

    @Override
    protected String requestAbsoluteUrl() {
        return super.requestAbsoluteUrl() + "updateUserName";
    }

    @Override
    public RequestParams requestParams() {
        RequestParams params = super.requestParams();
        params.put("uid", this.uid);
        params.put("uname", this.uname);
        return params;
    }
}
