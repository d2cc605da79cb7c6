/*
 * Stand-in for the NetEase IM SDK's StatusCode (com.netease.nimlib.sdk): the login state NIMClient.getStatus()
 * reports.
 */
package com.netease.nimlib.sdk;

public enum StatusCode {
	UNLOGIN,
	LOGINED
}
