/*
 * Fetches one page of a user's favorites of a given type from getCollectList via POST; type,
 * user_id, limit and page are strings passed straight through.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class FavoriteAllRequest extends BaseRequest {
    public String type;
    public String user_id;
    public String limit;
    public String page;

    public FavoriteAllRequest(Context context) {
        super(context);
    }

    public String requestMethod() {
        return "POST";
    }

    protected String requestAbsoluteUrl() {
        return super.requestAbsoluteUrl() + "getCollectList";
    }

    public RequestParams requestParams() {
        // The base parameters are extended and returned; put overwrites any base key of the same
        // name.
        RequestParams params = super.requestParams();
        params.put("type", type);
        params.put("user_id", user_id);
        params.put("limit", limit);
        params.put("page", page);
        return params;
    }
}
