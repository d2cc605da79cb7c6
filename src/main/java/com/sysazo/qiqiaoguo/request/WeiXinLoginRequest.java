/*
 * Describes a POST to wechatLogin that carries the WeChat profile and token fields set by the
 * caller, plus the push token stored on the device, on top of the base parameters.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;

/**
 * 微信登录
 */
public class WeiXinLoginRequest extends BaseRequest {

	public String username;

	public String iconUrl;

	public String accessToken;

	public String openId;

	public String sex;

	public String sid;

	public String appid;

	public String unionId;

	private Context context;

	public WeiXinLoginRequest(Context context) {
		super(context);
		// Keeping its own copy of the context lets requestParams read the push token through it.
		this.context = context;
	}

	/**
	 * 请求完整的URL
	 */
	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "wechatLogin";
	}

	/**
	 * 请求方法
	 */
	@Override
	public String requestMethod() {
		return "post";
	}

	/**
	 * 请求参数
	 */
	@Override
	public RequestParams requestParams() {

		RequestParams requestParams = super.requestParams();
		requestParams.put("username", username);
		requestParams.put("iconUrl", iconUrl);
		requestParams.put("accessToken", accessToken);
		requestParams.put("openId", openId);
		requestParams.put("sex", sex);
		requestParams.put("sid", sid);
		requestParams.put("appid", appid);
		// The unionId field is sent under the lowercase key unionid.
		requestParams.put("unionid", unionId);
		// The push token is read from SharePreferencesCache each time the params are built, so a
		// token saved later is picked up on the next request.
		requestParams.put("push_token",new SharePreferencesCache().getPushToken(context));
		return requestParams;
	}

}
