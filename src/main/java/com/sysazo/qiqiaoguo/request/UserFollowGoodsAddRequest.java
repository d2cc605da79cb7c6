/*
 * Follows a product by POSTing user_id, sid and goods_id to the userFollowGoodsAdd path below the
 * parent's base URL.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class UserFollowGoodsAddRequest extends BaseRequest {

    public String user_id = "";

    /**
     * This field hides the inherited sid. All three fields start empty, so a field the caller
     * skips is handed to put as an empty string rather than null.
     */
    public String sid = "";

    public String goods_id = "";

    public UserFollowGoodsAddRequest(Context context){
        super(context);
    }

    @Override
    public String requestMethod() {
        return "post";
    }

    @Override
    protected String requestAbsoluteUrl() {
        return super.requestAbsoluteUrl() + "userFollowGoodsAdd";
    }

    @Override
    public RequestParams requestParams() {
        RequestParams params = super.requestParams();
        params.put("user_id", this.user_id);
        params.put("sid", this.sid);
        params.put("goods_id", this.goods_id);
        return params;
    }
}
