/*
 * Stand-in for the WeChat open SDK's IWXAPIEventHandler: what the app's wxapi activities give to
 * IWXAPI.handleIntent to hear WeChat's requests and answers.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {

	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
