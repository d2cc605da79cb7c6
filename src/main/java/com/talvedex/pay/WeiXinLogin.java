/*
 * Runs WeChat OAuth login through a lazily created singleton bound to the application context.
 * startLogin sends an authorization request to the installed WeChat app, using the app ID read
 * from manifest meta-data. Given the returned code, getAccessToken exchanges it over HTTPS using
 * that ID and the weixin_appkey meta-data, and getUserInfo fetches the profile for an access token
 * and open ID. Each HTTP reply is parsed as JSON and handed to the registered OnLoginChanged
 * listener if one is set, while failures show a toast.
 */
package com.talvedex.pay;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sysazo.qiqiaoguo.BaseApplication;
import com.sysazo.qiqiaoguo.util.Loger;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class WeiXinLogin {
	private static WeiXinLogin weiXinLogin = null;
	/**
	 * Lock object that guards creation of the single instance in getInsance.
	 */
	private static Object object = new Object();
	private Context context = null;
	
	public interface OnLoginChanged {
		void onLogined(String code);
		void getAccessToken(JSONObject obj);
		void getUserInfo(JSONObject userInfo);
	}
	
	private OnLoginChanged onLoginChangedListen;
	
	public void setOnLoginChangedListen(OnLoginChanged onLoginChangedListen) {
		this.onLoginChangedListen = onLoginChangedListen;
	}
	
	public OnLoginChanged getOnLoginChangedListen() {
		return onLoginChangedListen;
	}
	

	private WeiXinLogin() {
		// Uses the application context so the singleton holds no reference to an activity.
		this.context = BaseApplication.getInstance().getApplicationContext();
	}
	
	public static WeiXinLogin getInsance() {
		// Synchronizing on a fixed lock means concurrent first calls create only one instance.
		synchronized (object) {
			if (weiXinLogin == null) {
				weiXinLogin = new WeiXinLogin();
			}
			return weiXinLogin;
		}
	}
	
	public void startLogin() {
		String appId = getAppid(context);
		IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
		// registerApp runs on every login with the same app ID given to createWXAPI.
		api.registerApp(appId);
		if (api.isWXAppInstalled()){		
			final SendAuth.Req req = new SendAuth.Req();
			req.openId = appId;
			// The scope requests user profile access, and state is a fixed tag sent with the
			// request.
			req.scope = "snsapi_userinfo";
			req.state = "qiqiaoguo_app_register";
			api.sendReq(req);
		}else{
			Toast.makeText(context, "亲，请安装微信后使用!", Toast.LENGTH_LONG).show();
		}
	}
	
	public void getAccessToken(String code) {
		// The query joins the app ID, the weixin_appkey value as secret and the code, with
		// grant_type fixed to authorization_code.
		String requestUrl = "https://api.weixin.qq.com/sns/oauth2/access_token" + "?" + 
								"appid=" + getAppid(context) + "&" + 
								"secret=" + getAppKey(context) + "&" +
								"code=" + code + "&" +
								"grant_type=authorization_code"
		;
		
		AsyncHttpClient client = new AsyncHttpClient();
		
		client.get(requestUrl, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String data = new String(responseBody);
				try {
					// A body that is not valid JSON is dropped silently, so the listener gets no
					// call and no toast is shown.
					JSONObject Accesstoken = new JSONObject(data);
					if (onLoginChangedListen != null) {
						onLoginChangedListen.getAccessToken(Accesstoken);
					}
				} catch (JSONException e) {}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				Toast.makeText(WeiXinLogin.this.context, "微信登陆失败，请稍后重试! ", Toast.LENGTH_LONG).show();
			}
		});
	}
	
	public void getUserInfo(String access_token, String open_id) {
		String requestUrl = "https://api.weixin.qq.com/sns/userinfo" + "?" +
								"access_token=" + access_token + "&" +
								"openid=" + open_id
		;
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(requestUrl, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				String info = new String(responseBody);
				try {
					JSONObject iInfo = new JSONObject(info);
					// The listener is read when the reply arrives, so a listener set after the
					// request started still gets the result.
					if (onLoginChangedListen != null) {
						onLoginChangedListen.getUserInfo(iInfo);	
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				} 
				
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				super.onFailure(statusCode, headers, responseBody, error);
				Toast.makeText(WeiXinLogin.this.context, "获取微信用户信息失败，请稍后重试! ", Toast.LENGTH_LONG).show();
			}
		});
	}
	
	private String getAppid(Context mContext) {
		String appid = "";
		try {
			ApplicationInfo appInfo = mContext.getPackageManager()
					.getApplicationInfo(
							mContext.getApplicationInfo().packageName,
							PackageManager.GET_META_DATA);
			// Appending to the empty string turns a missing weixin_appid key into the text null
			// instead of a null reference. If the package is not found, the empty string is
			// returned.
			appid = appid + appInfo.metaData.get("weixin_appid");
			Loger.e("weiXinLogin", "  " + appid);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			Loger.e("weiXinLogin", "  " + e.getLocalizedMessage());
		}
		return appid;
	}
	
	private String getAppKey(Context mContext) {
		String appkey = "";
		try {
			ApplicationInfo appInfo = mContext.getPackageManager()
					.getApplicationInfo(
							mContext.getApplicationInfo().packageName,
							PackageManager.GET_META_DATA);
			// Reads the weixin_appkey meta-data the same way but does not log the value.
			appkey = appkey + appInfo.metaData.get("weixin_appkey");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			Loger.e("weiXinLogin", "  " + e.getLocalizedMessage());
		}
		return appkey;
	}
	
	/**
	 * Static form of getAppid for callers without the singleton. It reads the same weixin_appid
	 * meta-data and returns the same result.
	 */
	public static String getAppId(Context context) {
		String appid = "";
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(
							context.getApplicationInfo().packageName,
							PackageManager.GET_META_DATA);
			appid = appid + appInfo.metaData.get("weixin_appid");
			Loger.e("weiXinLogin", "  " + appid);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			Loger.e("weiXinLogin", "  " + e.getLocalizedMessage());
		}
		return appid;
	}
}
