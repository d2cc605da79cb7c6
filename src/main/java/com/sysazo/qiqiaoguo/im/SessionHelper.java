package com.sysazo.qiqiaoguo.im;

import android.content.Context;

import com.netease.nimlib.sdk.msg.TeamMessageActivity;

/**
 * 会话入口：打开群聊界面
 */
public class SessionHelper {

	/**
	 * Opens the IM team chat of the given team id.
	 */
	public static void startTeamSession(Context context, String teamId) {
		TeamMessageActivity.start(context, teamId);
	}
}
