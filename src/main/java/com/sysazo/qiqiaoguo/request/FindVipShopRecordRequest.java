/*
 * Pages through a member's VIP-type top-up and spending records with a POST to
 * qqgCard/findVipShopRecord on the requestAbsolute_TGUrl base. The time range runs from
 * timeConsumeB to timeConsumeE.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class FindVipShopRecordRequest extends BaseRequest {

    /**
     * currentPage : 当前加载第几页数据
     * uid : 会员UID
     * timeConsumeB : 查询VIP类型充值消费的开始时间
     * timeConsumeE : 查询VIP类型充值消费的结束时间
     */

    public String currentPage = "";
    public String uid = "";
    public String timeConsumeB = "";
    public String timeConsumeE = "";

    public FindVipShopRecordRequest(Context context) {
        super(context);
    }

    public String requestMethod() {
        return "post";
    }

    protected String requestAbsoluteUrl() {
        return super.requestAbsolute_TGUrl() + "qqgCard/findVipShopRecord";

    }

    public RequestParams requestParams() {
        // All four fields are strings defaulting to empty, so the page and date formats are
        // whatever the caller sets; nothing here checks that the start comes before the end.
        RequestParams params = super.requestParams();
        params.put("currentPage", currentPage);
        params.put("uid", uid);
        params.put("timeConsumeB", timeConsumeB);
        params.put("timeConsumeE", timeConsumeE);
        return params;

    }
}
