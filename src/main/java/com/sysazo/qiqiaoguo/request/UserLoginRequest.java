/*
 * Logs in with a POST of username and password to the login path. It also attaches the push token
 * stored on the device, so the server receives it together with the credentials.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;

public class UserLoginRequest extends BaseRequest {

	public String username;

	public String password;

	public UserLoginRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "POST";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "login";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("username", this.username);
		params.put("password", this.password);
		// The token is read through a new SharePreferencesCache using the context kept by the
		// parent, so it reflects what is stored at the moment the parameters are built.
		String push_token = new SharePreferencesCache().getPushToken(context);
		params.put("push_token", push_token);
		return params;
	}

}
