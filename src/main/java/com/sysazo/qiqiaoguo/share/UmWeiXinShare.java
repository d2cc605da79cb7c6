/*
 * Wraps the Umeng social SDK to share content to WeChat chats and WeChat Moments. init must run
 * first: it creates the controller, applies the config and registers WeChat handlers using keys
 * read from manifest meta-data through Utilty. setShareContent then hands separate chat and
 * Moments content to the controller. After that, openUMShare shows the share board or startShare
 * posts straight to one platform. Each result goes to snsPostListener, which shows a toast.
 */
package com.sysazo.qiqiaoguo.share;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.sysazo.qiqiaoguo.util.Loger;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class UmWeiXinShare implements IUmShare {
	
	/**
	 * Null until init runs, so calling any method that uses it before init throws
	 * NullPointerException.
	 */
	private UMSocialService mController = null;
	private Activity activity = null;
	private Context context = null;
	/**
	 * Read only in setConfig, so setCacheValidStatus takes effect only when called before init.
	 */
	private boolean isCacheValid = true;
	private Utilty utilty = null;
	
	private WeiXinShareContent weiXinShareContent = null;
	private CircleShareContent circleShareContent = null;
	
	/**
	 * Set true only by closeUMShare and reset by openUMShare, so callers can tell a board they
	 * dismissed from one still open.
	 */
	private boolean isClose = false;
	public UmWeiXinShare(Activity activity)
	{
		this.activity = activity;
		this.context = activity;
		
		this.utilty = new Utilty(this.context);
	}

	@Override
	public void setCacheValidStatus(boolean isCacheValid) {
		this.isCacheValid = isCacheValid;
	}

	@Override
	public void setConfig() {
		SocializeConfig config = this.mController.getConfig();
		config.setCacheValidStatus(this.isCacheValid);
		config.setPlatforms(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE);
	}

	@Override
	public void init() {
		// Each init fetches the controller by this descriptor and reapplies the config before the
		// handlers are added.
		this.mController = UMServiceFactory.getUMSocialService("com.umeng.share");
		//设置配置
		setConfig();
		
		// These are null when the key is absent and empty strings when reading the meta-data
		// fails.
		String appIDWeChat = this.utilty.getMetalValue("weixin_appid");
		String appKEYWeChat = this.utilty.getMetalValue("weixin_appkey");
		Loger.e("tag",  appIDWeChat);
		//添加WeChat支持
		UMWXHandler wxHandler = new UMWXHandler(this.activity,appIDWeChat,appKEYWeChat);
		wxHandler.addToSocialSDK();
		//添加WeChat朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(this.activity,appIDWeChat,appKEYWeChat);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
	}
	
	
	@Override
	public void setShareContent(String title, String targetUrl,
			String appWebSite, String shareImageUrl, String shareMediaUrl,
			String shareContext) {
		// Fresh objects on each call mean nothing from an earlier share carries over; a null or
		// empty argument leaves that property unset.
		this.weiXinShareContent = new WeiXinShareContent();
		this.circleShareContent = new CircleShareContent();
		
		//设置title
		if(null != title && !title.isEmpty())
		{
			this.weiXinShareContent.setTitle(title);
			this.circleShareContent.setTitle(title);
		}
		//设置URL
		if(null != targetUrl && !targetUrl.isEmpty())
		{
			this.weiXinShareContent.setTargetUrl(targetUrl);
			this.circleShareContent.setTargetUrl(targetUrl);
		}
		//设置AppWebSite
		if(null != appWebSite && !appWebSite.isEmpty())
		{
			this.weiXinShareContent.setAppWebSite(appWebSite);
			this.circleShareContent.setAppWebSite(appWebSite);
		}
		//设置ShareImage
		if(null != shareImageUrl && !shareImageUrl.isEmpty())
		{
			UMImage umImage = new UMImage(this.activity, shareImageUrl);
			this.weiXinShareContent.setShareImage(umImage);
			this.circleShareContent.setShareImage(umImage);
		}
		//设置shareContext
		if(null != shareContext && !shareContext.isEmpty())
		{
			this.weiXinShareContent.setShareContent(shareContext);
			// Moments content also takes the share text as its title. With title "A" and text "B",
			// the Moments post is titled "B" while the chat post stays "A".
			this.circleShareContent.setTitle(shareContext);
			this.circleShareContent.setShareContent(shareContext);
		}
		
		// Both objects are registered, so whichever platform the user picks gets its own version.
		this.mController.setShareMedia(weiXinShareContent);
		this.mController.setShareMedia(circleShareContent);
	}

	@Override
	public void startShare(SHARE_MEDIA platform) {
		this.mController.directShare(this.context, platform, this.snsPostListener);
	}

	@Override
	public void openUMShare(boolean forceLogin) {
	    
		this.isClose = false;
	    this.mController.openShare(this.activity, this.snsPostListener);
	}
	
	public void closeUMShare() {
		this.isClose = true;
		this.mController.dismissShareBoard();
	}
	
	public boolean getIsClose() {
		return this.isClose;
	}
	
	private SocializeListeners.SnsPostListener snsPostListener = new SocializeListeners.SnsPostListener() {

		@Override
		public void onStart() {
			
		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int eCode,
				SocializeEntity entity) {
			// Only code 200 counts as success; any other code shows the failure toast.
			if(eCode == 200)
			{
				Toast.makeText(UmWeiXinShare.this.context, "分享成功", Toast.LENGTH_LONG).show();
			}else
			{
				Toast.makeText(UmWeiXinShare.this.context, "分享失败 ", Toast.LENGTH_LONG).show();
			}
			// The listener removes itself from the controller after each result.
			UmWeiXinShare.this.mController.unregisterListener(snsPostListener);
		}
		
	};
	
	public void startWeiXinShare(String title, String targetUrl,
			String appWebSite, String shareImageUrl, String shareMediaUrl,
			String shareContext)
	{
		// Runs the required order: init, then content, then the board.
		init();
		setShareContent(title, targetUrl, appWebSite, shareImageUrl,
				        shareMediaUrl, shareContext);
		openUMShare(false);
	}
	
	/**
	 * 初始化并设置分享内容
	 * @param title
	 * @param targetUrl
	 * @param appWebSite
	 * @param shareImageUrl
	 * @param shareMediaUrl
	 * @param shareContext
	 * @param view
	 */
	public void startWeiXinShareNew(String title, String targetUrl,
			String appWebSite, String shareImageUrl, String shareMediaUrl,
			String shareContext, View view)
	{
		// Does the same setup as startWeiXinShare but does not show the board; the caller then
		// opens it or calls startShare.
		init();
		setShareContent(title, targetUrl, appWebSite, shareImageUrl,
				         shareMediaUrl, shareContext);
	}
}
