/*
 * Lists goods in a category with a GET to getGoodsList. It filters by platform, number, brand and
 * price, sorts by order and order_type, and pages by page and limit.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class GetGoodsListRequest extends BaseRequest {
    public String sid = "";
    public String category_id = "";
    public String limit = "";
    public String page = "";
    public String number = "";
    public String platform = "";
    public String price = "";
    public String brand = "";
    public String order = "";
    public String order_type = "";

    public GetGoodsListRequest(Context context) {
        super(context);
    }

    public String requestMethod() {
        return "GET";
    }

    protected String requestAbsoluteUrl() {
        return super.requestAbsoluteUrl() + "getGoodsList";
    }

    public RequestParams requestParams() {
        RequestParams params = super.requestParams();
        // Qualified with BaseRequest, this reads the base class's static sid; the instance field
        // sid declared above hides it but is not what gets sent.
        params.put("sid", BaseRequest.sid);
        // Every other key takes its field as set, which defaults to an empty string.
        params.put("category_id", category_id);
        params.put("limit", limit);
        params.put("order", order);
        params.put("page", page);
        params.put("platform", platform);
        params.put("number", number);
        params.put("brand", brand);
        params.put("price", price);
        params.put("order_type", order_type);
        return params;

    }
}
