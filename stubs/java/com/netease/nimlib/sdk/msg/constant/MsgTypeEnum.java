/*
 * Stand-in for the NetEase IM SDK's MsgTypeEnum (com.netease.nimlib.sdk.msg.constant): the kind of a message.
 * undef is the kind of an empty message (MessageBuilder.createEmptyMessage).
 */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
	undef,
	text
}
