/*
 * Stand-in for the NetEase IM SDK's MsgService (com.netease.nimlib.sdk.msg): sending messages and reading a
 * chat's history. NIMClient.getService(MsgService.class) gives the in-process implementation.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public interface MsgService {

	/**
	 * Stores the message in its chat's history, sent by the logged-in account now.
	 */
	InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend);

	/**
	 * The messages of the anchor's chat up to the anchor's time, newest first, at most limit of them.
	 */
	InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist);
}
