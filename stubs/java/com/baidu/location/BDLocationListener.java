/*
 * Stand-in for the Baidu location SDK's BDLocationListener (com.baidu.location): what a LocationClient
 * reports its fixes to. Written from the calls in MainActivity and EducateMainActivity.
 */
package com.baidu.location;

public abstract class BDLocationListener {

	/**
	 * Called on the main thread with each fix; null when no fix could be had.
	 */
	public abstract void onReceiveLocation(BDLocation location);

	/**
	 * Points of interest near the fix. EducateMainActivity declares it and MainActivity does not, so it
	 * is no abstract member here; the stand-in never reports any.
	 */
	public void onReceivePoi(BDLocation location) {
	}
}
