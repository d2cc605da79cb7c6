/*
 * Sends a GET request for a user's followed goods at userFollowGoodsList, the same path
 * UserFavoriteRequest calls, with user_id and this class's own sid.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class UserFollowGoodsListRequest extends BaseRequest {

    public String user_id = "";

    /**
     * This field hides the inherited sid, so the value set here, not the parent's, is the one
     * sent; sessionId is not sent at all.
     */
    public String sid = "";

    public String sessionId = "";

    public UserFollowGoodsListRequest(Context context){
        super(context);
    }

    @Override
    public String requestMethod() {
        return "GET";
    }

    @Override
    protected String requestAbsoluteUrl() {
        return super.requestAbsoluteUrl() + "userFollowGoodsList";
    }

    @Override
    public RequestParams requestParams() {
        RequestParams params = super.requestParams();
        params.put("user_id", this.user_id);
        params.put("sid", this.sid);
        return params;
    }
}
