/*
 * Stand-in for the NetEase IM SDK's MessageBuilder (com.netease.nimlib.sdk.msg): makes messages. An empty
 * message is the anchor that MsgService.pullMessageHistory reads back from; a text message is what the
 * stand-in's chat screen (TeamMessageActivity) sends.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {

	public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
		return new IMMessage(sessionId, sessionType, MsgTypeEnum.undef, null, time, null);
	}

	public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
		return new IMMessage(sessionId, sessionType, MsgTypeEnum.text, text, System.currentTimeMillis(), null);
	}
}
