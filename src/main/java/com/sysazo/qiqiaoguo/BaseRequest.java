/*
 * Base request that builds common parameters, shows a loading dialog, sends itself through the
 * BaseHttpRequest singleton and turns the server's JSON into calls on an HttpCmdCallBack. A caller
 * builds it with an Activity context, sets a callback, then calls startRequest or
 * startRequestWithoutAnimation. Both check connectivity first and, with no network, only show a
 * toast. The response handler reads the ret code under status, either at the top level or nested
 * in content, and calls onSuccess or onFailure. After each success or failure response it
 * dismisses the dialog and drops the request from the pending set.
 */
package com.sysazo.qiqiaoguo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.util.AppUtils;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.util.StringUtil;
import com.sysazo.qiqiaoguo.util.TJNetWorkUtil;
import com.sysazo.qiqiaoguo.util.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class BaseRequest {
	public final static String BASE_URL = "http://admin.sample-app.example/Api/Phone/";;
	public final static String BASE_URL_TJ = "http://app.api.sample-app.example/api/";
	public final static String BASE_URL_IM = "http://im.sample-app.example/Api/";
	public final static String userType = "0";
	public final static String client_type = "android";
	public final static String version = "1.0";
	public final static String sidId = "3";
	public static String sid = "sampleapp";
	/**
	 * 服务器响应字段
	 */
	protected static final String RESULT = "ret";
	protected static final String STATE = "status";
	private static final String CONTENT = "content";

	protected Context context = null;

	protected HttpCmdCallBack httpCmdCallBack = null;

	private static Object object = new Object();
	// loopj 只弱引用应答处理器：请求在应答到来前留在这里，免得被回收而丢掉应答
	private static final Set<BaseRequest> PENDING = Collections.synchronizedSet(new HashSet<BaseRequest>());

	protected Dialog dialog = null;

	protected final String POST = "post";
	protected final String GET = "GET";

	private String requestType = POST;

	public SharePreferencesCache cache = new SharePreferencesCache();

	public void setHeader(String header, String value) {
		BaseHttpRequest.getInstance().setHeader(header, value);
	}

	protected String requestAbsoluteUrl() {
		return BASE_URL;
	}

	protected String requestAbsolute_TGUrl() {

		return BASE_URL_TJ;
	}

	public void startRequest() {
		if (!TJNetWorkUtil.isNetworkAvailable(context)) {
			Toast.makeText(context, "联网失败，请打开网络后使用！",
					5000).show();
		} else {
			// Held here until stopAnimation runs from the response handler, which keeps the
			// handler reachable while the call is in flight.
			PENDING.add(this);
			BaseHttpRequest.getInstance().parserRequest(this);

			startRequestAnimation();
		}
	}

	public void startRequestWithoutAnimation() {
		// Unlike startRequest, a null context skips the network check and sends anyway.
		if (context != null && !TJNetWorkUtil.isNetworkAvailable(context)) {
			Toast.makeText(context, "联网失败，请打开网络后使用！",
					5000).show();
		} else {
			PENDING.add(this);
			BaseHttpRequest.getInstance().parserRequest(this);
		}
	}

	public String requestMethod() {
		return requestType;
	}

	public void setHttpCmdCallback(HttpCmdCallBack httpCmdCb) {
		this.httpCmdCallBack = httpCmdCb;
	}

	public void setrequestMethod(String requestType) {
		this.requestType = requestType;
	}

	/**
	 * Each call builds new params: client type, the app's version name, and sessionId only when a
	 * non-empty one is cached, re-read from the cache every time.
	 */
	public RequestParams requestParams() {
		RequestParams params = new RequestParams();
		params.add("client_type", client_type);
		params.add("version", AppUtils.getVersionName(context));

		if (!StringUtil.isEmpty(cache.getSessionId(context))) {
			params.add("sessionId", cache.getSessionId(context));
		}

		return params;
	}

	protected AsyncHttpResponseHandler asyncHttpResponseHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			String json = new String(responseBody);
			Loger.e("", "json-" + json);
			// With no callback set, the body is only logged and nothing is parsed.
			if (httpCmdCallBack != null) {

				try {
					JSONObject json_data = new JSONObject(json);
					if (json_data.has(STATE)) {
						// ret 1 passes the whole top-level object to onSuccess. ret -1 with a
						// re-login message only shows an expired-login toast and calls neither
						// callback. Any other ret toasts the server msg, or a default, unless it
						// is the no-update message, then reports onFailure with that text; for
						// example {"status":{"ret":0,"msg":"x"}} toasts x and calls onFailure.
						if (json_data.getJSONObject(STATE).getInt(RESULT) == 1) {

							if (httpCmdCallBack != null) {

								httpCmdCallBack.onSuccess(headers, json_data);
							}

						} else if (json_data.getJSONObject(STATE).getInt(RESULT) == -1
								&& json_data.getJSONObject(STATE)
										.getString("msg").contains("重新登录")) {
							ToastUtils.show(context, "登陆过期，请重新登录。");

						} else {
							String err_msg = "网络异常!请稍候再试!";
							if (json_data.getJSONObject(STATE).has("msg")) {
								err_msg = json_data.getJSONObject(STATE)
										.getString("msg");
							}
							if (!err_msg.contains("暂无版本更新")) {
								Toast.makeText(context, err_msg,
										Toast.LENGTH_SHORT).show();
							}
							if (httpCmdCallBack != null) {

								httpCmdCallBack.onFailure(headers,
										responseBody, new Exception(err_msg));
							}
						}
					} else if (json_data.has(CONTENT)) {
						JSONObject json_data_content = json_data
								.getJSONObject(CONTENT);
						if (json_data_content.has("status")
								&& json_data_content.getJSONObject("status").has(
								RESULT)) {
							if (json_data_content.getJSONObject("status").getInt(
									RESULT) == 1) {

								if (httpCmdCallBack != null) {

									httpCmdCallBack.onSuccess(headers,
											json_data_content);
								}

							} else if (json_data_content.has("status")
									&& json_data_content.getJSONObject("status").getInt(
											RESULT) == -1
									&& json_data_content
											.getJSONObject("status")
											.getString("msg").contains("重新登录")) {
								ToastUtils.show(context, "登陆过期，请重新登录。");

							} else {
								String err_msg = "网络异常!请稍候再试!";
								if (json_data_content.getJSONObject("status")
										.has("msg")) {
									err_msg = json_data_content.getJSONObject(
											"status").getString("msg");
								}
								if (!err_msg.contains("暂无版本更新")) {
									Toast.makeText(context, err_msg,
											Toast.LENGTH_SHORT).show();
								}
								if (httpCmdCallBack != null) {

									httpCmdCallBack.onFailure(headers,
											responseBody,
											new Exception(err_msg));
								}
							}
						}

					}

				} catch (JSONException e) {
					if (httpCmdCallBack != null) {

						httpCmdCallBack.onFailure(headers, responseBody, e);
					}
				}
			}
			// Reached on every success path, even with no callback, so the dialog closes and the
			// request leaves PENDING.
			stopAnimation();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
				Throwable error) {
			if (httpCmdCallBack != null) {

				httpCmdCallBack.onFailure(headers, responseBody, error);
			}
			stopAnimation();
		}

		@Override
		public void onProgress(int bytesWritten, int totalSize) {
			if (httpCmdCallBack != null) {
				httpCmdCallBack.onProgress(bytesWritten, totalSize);
			}
		}

	};

	/**
	 * getAnimDialog casts context to Activity; with any other context the failure is caught here
	 * and the request runs without a dialog.
	 */
	public BaseRequest(Context context) {
		if (this.context == null) {
			this.context = context;
		}
		try {
			if (dialog == null) {
				dialog = getAnimDialog();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public BaseRequest(RequestParams params, Context context,
			HttpCmdCallBack httpCmdCb) {
		if (this.context == null) {
			this.context = context;
		}
		if (httpCmdCb != null) {

			this.httpCmdCallBack = httpCmdCb;
		}
		// This constructor does not catch the dialog failure, so a non-Activity context throws.
		if (dialog == null) {
			dialog = getAnimDialog();
		}

	}

	public AsyncHttpResponseHandler getAsyncHttpResponseHandler() {
		return asyncHttpResponseHandler;
	}

	protected void startRequestAnimation() {

		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}

	}

	private Dialog getAnimDialog() {
		// The lock is static and shared by all requests, though each request builds its own
		// dialog.
		synchronized (object) {
			if (dialog == null) {
				dialog = new Dialog((Activity) context, R.style.dialog);
				dialog.setContentView(R.layout.window_layout);

				// Starts the loading animation when the iv_loading background is an
				// AnimationDrawable; otherwise the error is ignored and the dialog shows without
				// it.
				try {
					ImageView iv = (ImageView) dialog
							.findViewById(R.id.iv_loading);
					AnimationDrawable animationDrawable = (AnimationDrawable) iv
							.getBackground();
					animationDrawable.start();
				} catch (Exception e) {
				}
				// Touching outside only closes the dialog; the request keeps running and its
				// callback still fires.
				dialog.setCanceledOnTouchOutside(true);
			}
			return dialog;
		}
	}

	public void stopAnimation() {
		PENDING.remove(this);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

	}

}
