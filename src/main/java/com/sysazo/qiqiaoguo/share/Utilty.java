/*
 * Reads string values from this app's manifest meta-data through the package manager it holds from
 * construction.
 */
package com.sysazo.qiqiaoguo.share;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Utilty {

	private Context context = null;
	private ApplicationInfo applicationInfo = null;
	private PackageManager packageManager = null;
	
	public Utilty(Context context)
	{
		this.context = context;
		this.packageManager = this.context.getPackageManager();
	}
	
	public String getMetalValue(String keyString)
	{
		String valueString = "";
		try {
			this.applicationInfo = this.packageManager
					    .getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
			
			// A missing key gives null from the Bundle. Any exception, such as a null metaData
			// when the app has no meta-data, leaves the empty string.
			valueString = this.applicationInfo.metaData.getString(keyString);
		} catch (Exception e) {
			// 读取失败时返回空字符串
		}
		
		return valueString;
	}
}
