package com.sysazo.qiqiaoguo.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息：版本号、清单中的 meta-data
 */
public class AppUtils {

	private static PackageInfo getPackageInfo(Context context) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
	}

	/**
	 * 版本名称
	 */
	public static String getVersionName(Context context) {
		try {
			return getPackageInfo(context).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 版本号
	 */
	public static int getVersionCode(Context context) {
		try {
			return getPackageInfo(context).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * 读取 application 下的 meta-data
	 */
	public static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (appInfo.metaData == null || appInfo.metaData.get(key) == null) {
				return "";
			}
			return String.valueOf(appInfo.metaData.get(key));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}
}
