/*
 * Pages through a member's records from qqgCard/findVipSoccerRecord with a POST on the
 * requestAbsolute_TGUrl base, sending only uid and currentPage.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class FindVipSoccerRecordRequest extends BaseRequest {

    /**
     * uid : 会员UID
     * currentPage : 当前加载第几页数据
     */

    public String uid = "";
    public String currentPage = "";

    public FindVipSoccerRecordRequest(Context context) {
        super(context);
    }

    public String requestMethod() {
        return "post";
    }

    protected String requestAbsoluteUrl() {
        return super.requestAbsolute_TGUrl() + "qqgCard/findVipSoccerRecord";

    }

    public RequestParams requestParams() {
        // currentPage is passed as text exactly as set; an unset one goes out as an empty string.
        RequestParams params = super.requestParams();
        params.put("currentPage", currentPage);
        params.put("uid", uid);
        return params;

    }
}
