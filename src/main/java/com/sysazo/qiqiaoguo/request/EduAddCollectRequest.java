/*
 * Adds an object to a user's favourites by POST, at "addCollect" appended to the base class URL.
 * type, object_id and user_id become form parameters.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

/**
 * 添加收藏
 */
public class EduAddCollectRequest extends BaseRequest {

    public int type;
    public String object_id;
    public String user_id;

    public EduAddCollectRequest(Context context) {
        super(context);
    }

    @Override
    public String requestMethod() {
        return "POST";
    }

    @Override
    protected String requestAbsoluteUrl() {
        return super.requestAbsoluteUrl() + "addCollect";
    }

    @Override
    public RequestParams requestParams() {
        RequestParams requestParams = super.requestParams();
        // type is an int, so String.valueOf always yields a value; left unset it is sent as "0".
        requestParams.add("type", String.valueOf(type));
        requestParams.add("object_id", object_id);
        requestParams.add("user_id", user_id);
        return requestParams;
    }
}
