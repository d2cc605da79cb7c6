/*
 * Stand-in for the NetEase IM SDK's IMMessage (com.netease.nimlib.sdk.msg.model): one message of a chat.
 * Made by MessageBuilder; the IM stand-in (NIMClient) keeps the sent ones.
 */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class IMMessage {

	private String sessionId;
	private SessionTypeEnum sessionType;
	private MsgTypeEnum msgType;
	private String content;
	private long time;
	private String fromAccount;

	public IMMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String content, long time, String fromAccount) {
		this.sessionId = sessionId;
		this.sessionType = sessionType;
		this.msgType = msgType;
		this.content = content;
		this.time = time;
		this.fromAccount = fromAccount;
	}

	/**
	 * The team id for a team chat.
	 */
	public String getSessionId() {
		return sessionId;
	}

	public SessionTypeEnum getSessionType() {
		return sessionType;
	}

	public MsgTypeEnum getMsgType() {
		return msgType;
	}

	public String getContent() {
		return content;
	}

	/**
	 * Milliseconds since 1970.
	 */
	public long getTime() {
		return time;
	}

	public String getFromAccount() {
		return fromAccount;
	}
}
