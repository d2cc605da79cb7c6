/*
 * Stand-in for the Umeng social SDK's BaseShareContent (com.umeng.socialize.media): what one platform's share
 * says; WeiXinShareContent and CircleShareContent name their platform.
 */
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class BaseShareContent {

	private String title;
	private String targetUrl;
	private String appWebSite;
	private UMImage shareImage;
	private String shareContent;

	public abstract SHARE_MEDIA getTargetPlatform();

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public void setAppWebSite(String appWebSite) {
		this.appWebSite = appWebSite;
	}

	public void setShareImage(UMImage shareImage) {
		this.shareImage = shareImage;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public String getShareContent() {
		return shareContent;
	}
}
