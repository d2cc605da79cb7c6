package com.sysazo.qiqiaoguo.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MobilePhoneManager {

	public static String getDeviceId(Context context) { 
		String id = ((TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		return id;
	}
	
	public static String getIMEI(Context context) {
		TelephonyManager mTm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = mTm.getDeviceId();
		return imei;
	} 
	
	/**
	 * 获取手机的型号
	 * 
	 * @return
	 */ 
	public static String getModule() {
		return Build.MODEL; 
	}
	
	/**
	 * Stores the IMEI only when no non-empty "IMEI" preference exists, so the first value read is
	 * kept on later calls.
	 */
	public static void checkIMEI(Context context){
		if("".equals(PreferenceManager.getDefaultSharedPreferences(context).getString("IMEI", ""))){
			// commit() writes synchronously on the calling thread.
			PreferenceManager.getDefaultSharedPreferences(context).edit().putString("IMEI", getIMEI(context)).commit();
		} 
	}
	
	/**
	 * 手机GPS是否打开
	 * */
	public static boolean isGpsOn(Context c) {
		return Settings.Secure.isLocationProviderEnabled(
                c.getContentResolver(), LocationManager.GPS_PROVIDER);
	}
	
	/**
	 * 打开或者关闭GPS
	 * 此方法是通过GPS代码和SettingsAppWidgetProvider来控制
	 * */
	public static void toggleGPS(Context c) {
		// This broadcast flips the current GPS state rather than setting it, so callers check
		// isGpsOn before calling.
		try {
			PendingIntent.getBroadcast( c, 0,  new Intent().setClassName("com.android.settings",
					        "com.android.settings.widget.SettingsAppWidgetProvider")
					        .addCategory(Intent.CATEGORY_ALTERNATIVE)
					        .setData(Uri.parse("custom:3")), 0)
					        .send();
		} catch (PendingIntent.CanceledException e) {
			e.printStackTrace();
			Log.i("MobilePhoneManager:openGPS", "取消异常！");
		}
	}  
	
	/**
	 * 判断WIFI是否连接
	 * */
	public static boolean isWiFiConnected(Context context) {
		// With no active network this returns false. Only the active network counts, so a
		// connected but inactive Wi-Fi gives false.
		return ((ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE))
						.getActiveNetworkInfo() == null ? false : ((ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE))
						.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI;
	}
	
	/**
	 * 判断网络是否连接可用
	 * */
	public static boolean checkNet(Context c){
      ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);  
        NetworkInfo info = cm.getActiveNetworkInfo();  
        // A null active network means no connection, and the network must be both connected and
        // available.
        if (info != null && info.isConnected() && info.isAvailable()) {  
            return true;  
        }
        return false;  
    }  
	
	/**
	 * 判断3G网络是否连接
	 * */
	public static boolean isInternetConnected(Context context) {
		// This only checks that the active network is of type TYPE_MOBILE, not that it reaches the
		// internet.
		return ((ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE))
						.getActiveNetworkInfo() == null ? false : ((ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE))
						.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_MOBILE;
	}
	
	/**
	 * 打开或者关闭3G网络
	 * */
	public static void toggleInternet(Context context,boolean enabled) {
		// Reads the private mService field and calls its setMobileDataEnabled(boolean) by
		// reflection. The six caught reflection failures are only logged, so the call then has no
		// effect; other exceptions reach the caller.
		ConnectivityManager conMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        //ConnectivityManager类
		try { 
			// getDeclaredField looks only at the concrete runtime class, not its superclasses.
			Field iConMgrField = Class.forName(conMgr.getClass().getName()).getDeclaredField("mService"); 
			iConMgrField.setAccessible(true); 
			Object iConMgr = iConMgrField.get(conMgr); 
			Method setMobileDataEnabledMethod = Class.forName(iConMgr.getClass().getName()).getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE); 
			setMobileDataEnabledMethod.setAccessible(true); 
			setMobileDataEnabledMethod.invoke(iConMgr, enabled);// true  或者 false 3G  打开或者关闭
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
			Log.i("MobilePhoneManager:toggleInternet(Context context, boolean enabled)", "无此字段异常！");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			Log.i("MobilePhoneManager:toggleInternet(Context context, boolean enabled)", "类无法找到异常！");
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			Log.i("MobilePhoneManager:toggleInternet(Context context, boolean enabled)", "非法参数异常！");
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			Log.i("MobilePhoneManager:toggleInternet(Context context, boolean enabled)", "非法访问异常！");
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			Log.i("MobilePhoneManager:toggleInternet(Context context, boolean enabled)", "无此方法异常！");
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			Log.i("MobilePhoneManager:toggleInternet(Context context, boolean enabled)", "调用目标异常！");
		} 
	}
	
	/**
	 * 判断飞行模式是否开启
	 * @return 是否开启
	 */
	public static boolean isAirplaneModeOn(Context context) {
		// A missing setting reads as off.
		boolean flag = false;
		try {
			int airPlanemode = Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON);
			flag = (airPlanemode == 1);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return flag;
	}




	/**
	 * 打开或关闭飞行模式
	 * @param context
	 * @param enabled true为打开，false为关闭
	 */
    public static void toggleAirplaneMode(Context context,boolean enabled) {
        // The setting is written first, then ACTION_AIRPLANE_MODE_CHANGED is sent with the new
        // value in "state".
        Settings.System.putInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, enabled ? 1 : 0);
        // 广播
        Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        intent.putExtra("state", enabled);
        context.sendBroadcast(intent);
    }  
    
	/**
	 * 检查设置：IMEI、GPS、飞行模式和3G网络的开关状态
	 */
	public static void checkSettings(Context context) {
		
		//检查IMEI
		checkIMEI(context);

		// 飞行模式是否关闭
		if (isAirplaneModeOn(context)) { 
			// Airplane mode is switched off before the GPS and mobile-data checks.
			toggleAirplaneMode(context,false);
		}
		
		//检查GPS
		if(!isGpsOn(context)){
			toggleGPS(context);
		}  
		
		// Mobile data is turned on only when neither Wi-Fi nor mobile is the active network.
		if(!isWiFiConnected(context) && !isInternetConnected(context)){
			toggleInternet(context,true);
		} 
	}
	
	 /** 
     * 归位设置 GPS、3G网络的开关状态
     */ 
    public static void restoreSettings(Context context) { 
    	//检查GPS
		if(isGpsOn(context)){
			// GPS is toggled only while on, so this turns it off even if it was already on before
			// checkSettings ran.
			toggleGPS(context);
		}  
		
		// Data is switched off only while mobile is the active network; with Wi-Fi active it is
		// left as it is.
		if(isInternetConnected(context)){
			toggleInternet(context,false);
		}
    } 
    
    /**
	 * 设置WiFi开关状态
	 * 
	 * @param enabled
	 *            true代表打开WiFi，false代表关闭WiFi
	 */
	public static void toggleWiFi(Context context, boolean enabled) {
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE); 
		wifiManager.setWifiEnabled(enabled);
	} 
	
	/**
	 * 获取当前手机电量
	 */
	public static String getBatteryLevel(Context context) {
		// Registering a null receiver returns the sticky battery intent without keeping any
		// registration.
		Intent batteryIntent = context.getApplicationContext()
				.registerReceiver(null,
						new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		int level = batteryIntent.getIntExtra("level", -1);
		double scale = batteryIntent.getIntExtra("scale", -1);
		double batteryLevel = -1;

		// Example: level 45, scale 100 gives "45.0%". A missing level or scale leaves -1, which
		// prints as "-100.0%".
		if (level >= 0 && scale > 0) {
			batteryLevel = level / scale;
		}
		return (100.0 * batteryLevel) + "%";
	}
	
	/**
	 * 获取手机的电池状态
	 */
	public static String getBatteryStatus(Context context) {
		Intent batteryIntent = context.getApplicationContext()
				.registerReceiver(null,
						new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		int status = batteryIntent.getIntExtra("status", -1);
		// A status not listed below returns "".
		String batteryStatus = "";
		switch (status) {
		// 未知状态
		case android.os.BatteryManager.BATTERY_STATUS_UNKNOWN:
			batteryStatus = "BATTERY_STATUS_UNKNOWN";
			break;
			// 正在充电
		case android.os.BatteryManager.BATTERY_STATUS_CHARGING:
			batteryStatus = "BATTERY_STATUS_CHARGING";
			break;
			// 放电中
		case android.os.BatteryManager.BATTERY_STATUS_DISCHARGING:
			batteryStatus = "BATTERY_STATUS_DISCHARGING";
			break;
			// 未充电
		case android.os.BatteryManager.BATTERY_STATUS_NOT_CHARGING:
			batteryStatus = "BATTERY_STATUS_NOT_CHARGING";
			break;
			// 充满电
		case android.os.BatteryManager.BATTERY_STATUS_FULL:
			batteryStatus = "BATTERY_STATUS_FULL";
			break;
		}
		return batteryStatus;
	}

}
