/*
 * Fetches a paged list of things to browse around a point, by POST to a fixed absolute URL. The
 * six string fields map one to one onto form parameters, and put drops any field left null.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

/**
 * @description: 随便逛逛
 * @package:com.sysazo.qiqiaoguo.request
 */
public class DiscoverStrollRequest extends BaseRequest {
    public String lat;
    public String lng;
    public String categoryId;
    public String memberId;
    /**
     * currentPage is sent exactly as given, so the caller must turn the page number into text
     * itself.
     */
    public String currentPage;
    public String platformId;

    public DiscoverStrollRequest(Context context) {
        super(context);
    }

    @Override
    public String requestMethod() {
        return "POST";
    }

    @Override
    protected String requestAbsoluteUrl() {
        return "https://api.app.example/api/qqgMessage/getStrollAround";
    }

    @Override
    public RequestParams requestParams() {
        RequestParams requestParams = super.requestParams();
        requestParams.put("lat", lat);
        requestParams.put("lng", lng);
        requestParams.put("categoryId", categoryId);
        requestParams.put("memberId", memberId);
        requestParams.put("currentPage", currentPage);
        requestParams.put("platformId", platformId);
        return requestParams;
    }
}
