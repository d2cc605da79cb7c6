/*
 * Stand-in for the Umeng social SDK's UMSocialService (com.umeng.socialize.controller): keeps the share
 * content per platform and the registered listeners. A share tells its listeners onStart, hands the title,
 * target url and content to Android's ACTION_SEND chooser, and reports onComplete(platform, 200, entity).
 * openShare has no share board of its own: it shares to the first platform the config offers.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.BaseShareContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UMSocialService {

	private SocializeConfig config = new SocializeConfig();
	private SocializeEntity entity = new SocializeEntity();
	private Map<SHARE_MEDIA, BaseShareContent> contents = new HashMap<SHARE_MEDIA, BaseShareContent>();
	private List<SnsPostListener> listeners = new ArrayList<SnsPostListener>();

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareMedia(BaseShareContent content) {
		contents.put(content.getTargetPlatform(), content);
	}

	public void directShare(Context context, SHARE_MEDIA platform, SnsPostListener listener) {
		share(context, platform, listener);
	}

	public void openShare(Activity activity, SnsPostListener listener) {
		share(activity, config.getPlatforms().get(0), listener);
	}

	/**
	 * The chooser closes itself once a target is picked; nothing is left to dismiss.
	 */
	public void dismissShareBoard() {
	}

	public void unregisterListener(SnsPostListener listener) {
		listeners.remove(listener);
	}

	private void share(Context context, SHARE_MEDIA platform, SnsPostListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
		for (SnsPostListener each : new ArrayList<SnsPostListener>(listeners)) {
			each.onStart();
		}

		BaseShareContent content = contents.get(platform);
		StringBuilder text = new StringBuilder();
		String title = null;
		if (content != null) {
			title = content.getTitle();
			for (String part : new String[] { content.getTitle(), content.getTargetUrl(), content.getShareContent() }) {
				if (part != null) {
					if (text.length() > 0) {
						text.append('\n');
					}
					text.append(part);
				}
			}
		}
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, text.toString());
		Intent chooser = Intent.createChooser(send, title);
		if (!(context instanceof Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(chooser);

		for (SnsPostListener each : new ArrayList<SnsPostListener>(listeners)) {
			each.onComplete(platform, 200, entity);
		}
	}
}
