/*
 * Stand-in for the WeChat open SDK's BaseResp: WeChat's answer to a request, which IWXAPI.handleIntent gives
 * to the app's IWXAPIEventHandler. errCode 0 is success, -2 the user's cancel.
 */
package com.tencent.mm.sdk.openapi;

public abstract class BaseResp {

	public int errCode;
	public String errStr;

	/**
	 * One of the ConstantsAPI.COMMAND_* kinds.
	 */
	public abstract int getType();
}
