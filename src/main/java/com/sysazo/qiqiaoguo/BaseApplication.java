package com.sysazo.qiqiaoguo;

import android.app.Application;
import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.util.SqliteUtil;
import com.sysazo.qiqiaoguo.util.StringUtil;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用入口：初始化图片加载、城市数据库、推送，并负责云信登录
 */
public class BaseApplication extends Application {

	private static final String TAG = "BaseApplication";
	/**
	 * 城市表所在的数据库
	 */
	public static final String DB_NAME = "qiqiaoguo.db";

	private static BaseApplication instance;
	/**
	 * 是否正在下载新版本
	 */
	public static boolean isLoading = false;

	private SharePreferencesCache cache = new SharePreferencesCache();

	public static BaseApplication getInstance() {
		return instance;
	}

	public Context applicationContext() {
		return getApplicationContext();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// 图片加载
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// 城市列表数据库
		SqliteUtil.getSQLite(this, DB_NAME);
		SqliteUtil.creatTable("CREATE TABLE IF NOT EXISTS TB_CITY (is_default, web_id, sid, platform_id, name)");
		// 推送
		JPushInterface.init(this);
		cache.setPushToken(this, JPushInterface.getRegistrationID(this));
	}

	/**
	 * 用缓存的云信帐号登录
	 */
	public void onLoginIm() {
		final String accid = cache.getImAccid(this);
		String token = cache.getImToken(this);
		if (StringUtil.isEmpty(accid) || StringUtil.isEmpty(token)) {
			return;
		}
		NIMClient.getService(AuthService.class).login(new LoginInfo(accid, token))
				.setCallback(new RequestCallback<LoginInfo>() {
					@Override
					public void onSuccess(LoginInfo param) {
						Loger.e(TAG, "IM登录成功：" + accid);
					}

					@Override
					public void onFailed(int code) {
						Loger.e(TAG, "IM登录失败：" + code);
					}

					@Override
					public void onException(Throwable exception) {
						Loger.e(TAG, "IM登录异常：" + exception);
					}
				});
	}
}
