/*
 * Stand-in for the WeChat open SDK's PayReq (com.tencent.mm.sdk.modelpay): a payment request made from the
 * order the app's server prepared.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.openapi.BaseReq;

public class PayReq extends BaseReq {

	public String appId;
	public String partnerId;
	public String prepayId;
	public String packageValue;
	public String nonceStr;
	public String timeStamp;
	public String sign;
}
