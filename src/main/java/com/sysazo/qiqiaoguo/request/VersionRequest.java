/*
 * Describes a POST to getSoftwareVersion that reports the installed app's version name to the
 * server.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;
import com.sysazo.qiqiaoguo.util.AppUtils;

public class VersionRequest extends BaseRequest {

	@Override
	public String requestMethod() {
		return "POST";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "getSoftwareVersion";
	}

	public VersionRequest(Context context) {
		super(context);
	}

	@Override
	public RequestParams requestParams() {
		// Builds a new RequestParams instead of calling super, so none of BaseRequest's shared
		// parameters are sent; the version name comes from the inherited context.
		RequestParams requestParams = new RequestParams();
		requestParams.add("app_id", "1");
		requestParams.add("type", "1");
		requestParams.add("version", AppUtils.getVersionName(context));
		return requestParams;
	}
}
