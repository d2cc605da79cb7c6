/*
 * Stand-in for the Umeng social SDK's SHARE_MEDIA (com.umeng.socialize.bean): the platforms a share goes to;
 * the app shares to WeChat friends and the WeChat moments (circle).
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN,
	WEIXIN_CIRCLE
}
