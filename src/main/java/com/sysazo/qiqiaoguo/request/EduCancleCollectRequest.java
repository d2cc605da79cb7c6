/*
 * Removes an object from a user's favourites by POST, at "cancelCollect" on the base class URL.
 * Its three fields and their encoding mirror the add-favourite request.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

/**
 * 取消收藏
 */
public class EduCancleCollectRequest extends BaseRequest {

    public int type;
    public String object_id;
    public String user_id;

    public EduCancleCollectRequest(Context context) {
        super(context);
    }

    @Override
    public String requestMethod() {
        return "POST";
    }

    @Override
    protected String requestAbsoluteUrl() {
        return super.requestAbsoluteUrl() + "cancelCollect";
    }

    @Override
    public RequestParams requestParams() {
        RequestParams requestParams = super.requestParams();
        // An unset type is sent as "0".
        requestParams.add("type", String.valueOf(type));
        requestParams.add("object_id", object_id);
        requestParams.add("user_id", user_id);
        return requestParams;
    }
}
