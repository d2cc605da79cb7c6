package com.sysazo.qiqiaoguo.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Call init before setShareContent, startShare or openUMShare, since those use the service that
 * init creates.
 */
public interface IUmShare {
	/**
	 * 友盟分享必须配置项
	 */
	void setConfig();
	
	/**
	 * 设置是否启动HttpCache
	 * @param isCacheValid
	 */
	void setCacheValidStatus(boolean isCacheValid);
	/**
	 * 友盟实例化
	 */
	void init();
	/**
	 * 分享内容
	 */
	void setShareContent(String title,String targetUrl,String appWebSite,String shareImageUrl,String shareMediaUrl,String shareContext);
	
	/**
	 * 直接分享到指定平台
	 */
	void startShare(SHARE_MEDIA platform);
	
	/**
	 * 打开友盟分享窗
	 * @param forceLogin 是否是强制登陆
	 */
	void openUMShare(boolean forceLogin);
	

}
