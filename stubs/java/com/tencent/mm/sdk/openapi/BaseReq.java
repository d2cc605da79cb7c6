/*
 * Stand-in for the WeChat open SDK's BaseReq: a request the app sends to WeChat through IWXAPI.sendReq.
 */
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {

	public String openId;
}
