/*
 * Unfollows an item by POSTing user_id, sid, follow_id and a fixed type to the
 * userFollowGoodsRemove path.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class UserFollowGoodsRemoveRequest extends BaseRequest {

    public String user_id = "";

    public String sid = "";

    public String follow_id = "";

    /**
     * This field starts empty and is never read by requestParams.
     */
    public String type = "";

    public UserFollowGoodsRemoveRequest(Context context){
        super(context);
    }

    @Override
    public String requestMethod() {
        return "post";
    }

    @Override
    protected String requestAbsoluteUrl() {
        return super.requestAbsoluteUrl() + "userFollowGoodsRemove";
    }

    @Override
    public RequestParams requestParams() {
        RequestParams params = super.requestParams();
        params.put("user_id", this.user_id);
        params.put("sid", this.sid);
        params.put("follow_id", this.follow_id);
        // The type sent is always the string "goods_id", so setting the type field has no effect
        // on the request.
        params.put("type", "goods_id");
        return params;
    }
}
