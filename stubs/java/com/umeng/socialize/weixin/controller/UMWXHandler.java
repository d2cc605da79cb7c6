/*
 * Stand-in for the Umeng social SDK's UMWXHandler (com.umeng.socialize.weixin.controller): WeChat (or, with
 * setToCircle(true), WeChat moments) support with the app's WeChat app id and key. The stand-in shares through
 * the system chooser, so adding it to the SDK registers nothing.
 */
package com.umeng.socialize.weixin.controller;

import android.app.Activity;

public class UMWXHandler {

	private String appId;
	private String appKey;
	private boolean toCircle = false;

	public UMWXHandler(Activity activity, String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	public void setToCircle(boolean toCircle) {
		this.toCircle = toCircle;
	}

	public void addToSocialSDK() {
	}
}
