/*
 * Describes a POST request for nearby activities, sent to a fixed absolute URL instead of one
 * built on the base class URL. Callers set the public string fields, then the base class reads
 * requestMethod, requestAbsoluteUrl and requestParams to send it. Each field becomes a form
 * parameter of the same name.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

/**
 * @description: 附近活动
 * @package:com.sysazo.qiqiaoguo.request
 */
public class DiscoverNearActivityRequest extends BaseRequest {
    /**
     * Every field is a String and starts null. The library's put adds nothing for a null value, so
     * filters left unset are simply missing from the request.
     */
    public String userId;
    public String lng;
    public String lat;
    public String isFree;
    public String dateType;
    public String currentPage;
    public String shopId;
    public String companyId;
    public String userType;
    public String title;
    public String dateTimeBegin;
    public String dateTimeEnd;
    public String activityTypeId;
    public String city;

    public DiscoverNearActivityRequest(Context context) {
        super(context);
    }

    @Override
    public String requestMethod() {
        return "POST";
    }

    @Override
    protected String requestAbsoluteUrl() {
        return "https://api.app.example/api/qqgDistrict/getNearbyActivityList";
    }

    @Override
    public RequestParams requestParams() {
        RequestParams requestParams = super.requestParams();
        requestParams.put("userId", userId);
        requestParams.put("lng", lng);
        requestParams.put("lat", lat);
        requestParams.put("isFree", isFree);
        requestParams.put("dateType", dateType);
        requestParams.put("currentPage", currentPage);
        requestParams.put("shopId", shopId);
        requestParams.put("companyId", companyId);
        requestParams.put("userType", userType);
        requestParams.put("title", title);
        requestParams.put("dateTimeBegin", dateTimeBegin);
        requestParams.put("dateTimeEnd", dateTimeEnd);
        requestParams.put("activityTypeId", activityTypeId);
        requestParams.put("city", city);

        return requestParams;
    }
}
