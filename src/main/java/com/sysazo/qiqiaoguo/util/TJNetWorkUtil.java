package com.sysazo.qiqiaoguo.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class TJNetWorkUtil {
	private static final String TAG = "TJNetWorkUtil";
	
	/**
	 * 判断当前网络是否可用
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {
		// True if any network, not just the active one, is in the CONNECTED state.
		ConnectivityManager mgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (mgr!=null) {
			NetworkInfo[] info = mgr.getAllNetworkInfo();
			if (info != null) {
				for (int i=0;i<info.length;i++) {
					if (info[i].getState()==NetworkInfo.State.CONNECTED) {
						Loger.i("NetWorkState", "Availabel");
						 return true; 
					}					
				}
			}
		}
		return false;
	}
	
	/**
	 * 当前手机是否已经连接至Wifi
	 * */
	public static boolean isWifiConnected(Context context) {
		if (context == null) return false;
		ConnectivityManager manager =(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns the Wi-Fi network's isConnected(), so a live connection is required.
		NetworkInfo mWiFiNetworkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (mWiFiNetworkInfo != null) {
			return mWiFiNetworkInfo.isConnected();
		}
		return false;
	}
	
	/**
	 * 获得当前wifi详细信息
	 * @return
	 */
	public static String getCurrentNetWorkInfo(Context context) {
		// Values are appended as read. getIpAddress gives the int form, not dotted text.
		StringBuffer  sb= new StringBuffer();		
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);    
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();     
		sb.append("\n获取BSSID属性（所连接的WIFI设备的MAC地址）：" +wifiInfo.getBSSID());  
		sb.append("\n获取SSID 是否被隐藏：" + wifiInfo.getHiddenSSID());
		sb.append("\n获取IP 地址：" + wifiInfo.getIpAddress());  
		sb.append("\n获取连接的速度：" + wifiInfo.getLinkSpeed());  
		sb.append("\n获取Mac 地址（手机本身网卡的MAC地址）：" + wifiInfo.getMacAddress());  
		sb.append("\n获取802.11n 网络的信号：" + wifiInfo.getRssi());  
		sb.append("\n获取SSID（所连接的WIFI的网络名称）：" + wifiInfo.getSSID());  
		sb.append("\n获取具体客户端状态的信息：" + wifiInfo.getSupplicantState());  
		
		return "WIFI网络信息:  " + sb.toString();
	}
}
