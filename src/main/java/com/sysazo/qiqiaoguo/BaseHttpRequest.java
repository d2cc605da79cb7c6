/*
 * Process-wide singleton that owns one AsyncHttpClient with a 30-second timeout and sends each
 * BaseRequest handed to parserRequest. getInstance creates it lazily under a lock. The constructor
 * reads the cached session id once and, when present, adds it as a cookie header, so a session
 * obtained later only reaches that header through setHeader. parserRequest logs the target, then
 * sends GET when the request's method equals "GET" ignoring case, and POST for anything else.
 */
package com.sysazo.qiqiaoguo;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.util.StringUtil;

/**
 * http请求基类
 * 
 */

public class BaseHttpRequest {
	private static final String TAG = "BaseHttpRequest";
	/**
	 * Milliseconds, passed to AsyncHttpClient.setTimeout.
	 */
	private static final int timeOut = 30000;
	private static final Object mInstanceSync = new Object();// 对象锁
	private static BaseHttpRequest baseHttpRequest = null;
	private AsyncHttpClient asyncHttpClient = null;
	private SharePreferencesCache cache = new SharePreferencesCache();

	private BaseHttpRequest() {
		asyncHttpClient = new AsyncHttpClient();
		asyncHttpClient.setTimeout(timeOut);
		// 在请求头中加入 sessionid 字段
		if (!StringUtil.isEmpty(cache
				.getSessionId(BaseApplication.getInstance()
						.applicationContext()))) {
			setHeader(
					"Cookie",
					"think_language=zh-CN;PHPSESSID="
							+ cache.getSessionId(BaseApplication.getInstance()
									.applicationContext()));
		}
	}

	/**
	 * 同步代码块方式创建实例
	 */
	public static BaseHttpRequest getInstance() {
		synchronized (mInstanceSync) {
			if (baseHttpRequest == null) {
				baseHttpRequest = new BaseHttpRequest();
			}
		}
		return baseHttpRequest;
	}

	/**
	 * 添加 请求头
	 */
	public void setHeader(String header, String value) {
		// Removing first keeps one value per header name, since addHeader alone would add a second
		// one.
		asyncHttpClient.removeHeader(header);// 先移除键值对
		asyncHttpClient.addHeader(header, value);
	}

	/**
	 * http get 请求
	 */
	private void get(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {

		asyncHttpClient.get(url, params, responseHandler);
	}

	/**
	 * HTTP POST 请求
	 */
	private void post(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {

		asyncHttpClient.post(url, params, responseHandler);
	}

	/**
	 * 解析 BaseRequest
	 */
	public void parserRequest(BaseRequest baseRequest) {
		Loger.e("requestAbsoluteUrl", baseRequest.requestAbsoluteUrl());
		// 日志中隐藏 sessionId
		Loger.e("requestParams", baseRequest.requestParams().toString()
				.replaceAll("sessionId=[^&]*", "sessionId=***"));
		String method = baseRequest.requestMethod();
		Loger.e("requestMethod", method + "");
		if (method.equalsIgnoreCase("GET")) {

			get(baseRequest.requestAbsoluteUrl(), baseRequest.requestParams(),
					baseRequest.getAsyncHttpResponseHandler());
		} else {
			post(baseRequest.requestAbsoluteUrl(), baseRequest.requestParams(),
					baseRequest.getAsyncHttpResponseHandler());
		}
	}

}
