/*
 * Adds an item to the cart by posting goods, quantity, display and cart fields to a path appended
 * to the base URL. Along with the instance fields it sends the static BaseRequest.sid, which all
 * requests share and which is not set per call.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class CartAddV2Request extends BaseRequest {
    /**
     * All fields default to "", so unset values go out as empty strings; number and price are
     * strings too and are not checked here.
     */
    public String goods_id = "";
    public String goods_type = "";
    public String number = "";
    public String img = "";
    public String title = "";
    public String price = "";
    public String uid = "";
    public String cart_id = "";
    public String cart_type = "";

    public CartAddV2Request(Context context) {
        super(context);
    }

    @Override
    public String requestMethod() {
        return "post";
    }

    public RequestParams requestParams() {
        RequestParams params = super.requestParams();
        params.put("goods_id", goods_id);
        params.put("goods_type", goods_type);
        // sid is read when requestParams runs, so it must already hold its value before the
        // request is built.
        params.put("sid", BaseRequest.sid);
        params.put("number", number);
        params.put("img", img);
        params.put("title", title);
        params.put("price", price);
        params.put("uid", uid);
        params.put("cart_id", cart_id);
        params.put("cart_type", cart_type);
        return params;
    }
    protected String requestAbsoluteUrl() {
        return super.requestAbsoluteUrl() + "cartAddV2";
    }

}
