/*
 * Stand-in for the NetEase IM SDK's SessionTypeEnum (com.netease.nimlib.sdk.msg.constant): the kind of chat a
 * message belongs to; the app has team chats only.
 */
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
	Team
}
