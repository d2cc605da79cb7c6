/*
 * Fetches the banner list with a GET to a fixed getBannerList URL that does not go through the
 * shared base URL.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class GetBannerListRequest extends BaseRequest {

	public GetBannerListRequest(Context context) {
		super(context);
	}

	public String requestMethod() {
		return "GET";
	}

	public RequestParams requestParams() {
        RequestParams params = super.requestParams();
        // The class declares no sid of its own, so this is the sid member from BaseRequest.
        params.put("sid", sid);
        return params;
    }

    protected String requestAbsoluteUrl() {
        return "http://admin.app-host.example/Api/Phone/getBannerList";
    }

}
