/*
 * Lists a brand's goods with a GET to getBrandGoods. It filters by category, price, attribute,
 * platform and keyword, sorts by order and order_type, and pages by page and limit.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class GetBrandGoodsRequest extends BaseRequest {
    public String sid = "";
    public String brand_id = "";
    public String page = "";
    public String limit = "";
    public String order = "";
    public String category = "";
    public String price = "";
    public String attribute = "";
    public String platform = "";
    public String number = "";
    public String keyword = "";
    public String order_type = "";

    public GetBrandGoodsRequest(Context context) {
        super(context);
    }

    public String requestMethod() {
        return "GET";
    }

    protected String requestAbsoluteUrl() {
        return super.requestAbsoluteUrl() + "getBrandGoods";
    }

    public RequestParams requestParams() {
        RequestParams params = super.requestParams();
        // Each of these keys takes its field value; every field defaults to an empty string, so a
        // filter the caller skips is still sent, with an empty value.
        params.put("keyword", keyword);
        params.put("brand_id", brand_id);
        params.put("page", page);
        params.put("limit", limit);
        params.put("order", order);
        params.put("category", category);
        params.put("price", price);
        params.put("attribute", attribute);
        params.put("platform", platform);
        params.put("number", number);
        // The sid key always carries the literal "qiqiaoguo" here.
        params.put("sid", "qiqiaoguo");
        params.put("order_type", order_type);
        return params;
    }
}
