/*
 * Cancels a user's favorite with a POST to cancelCollect. The favorited object is named by
 * object_id, its kind by type, and the user by user_id.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class FavoriteAllCancelRequest extends BaseRequest {
    public String type;
    public String object_id;
    public String user_id;

    public FavoriteAllCancelRequest(Context context) {
        super(context);
    }

    public String requestMethod() {
        return "POST";
    }

    protected String requestAbsoluteUrl() {
        return super.requestAbsoluteUrl() + "cancelCollect";
    }

    public RequestParams requestParams() {
        // A field left null adds nothing, so type, object_id and user_id must be set before the
        // parameters are built.
        RequestParams params = super.requestParams();
        params.put("type", type);
        params.put("object_id", object_id);
        params.put("user_id", user_id);
        return params;
    }
}
