/*
 * Describes a GET call to getTheZoneList with no fields of its own. Its one added parameter is the
 * sid inherited from BaseRequest, so that value must be set before requestParams is called.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class GetTheZoneListRequest extends BaseRequest{

    public GetTheZoneListRequest(Context context) {
        super(context);
    }

    @Override
    public String requestMethod() {
        return "GET";
    }

    @Override
    protected String requestAbsoluteUrl() {
        return super.requestAbsoluteUrl() + "getTheZoneList";
    }

    @Override
    public RequestParams requestParams() {
        RequestParams params = super.requestParams();
        params.put("sid",sid);
        return params;
    }
}
