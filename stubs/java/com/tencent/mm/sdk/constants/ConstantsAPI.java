/*
 * Stand-in for the WeChat open SDK's ConstantsAPI (com.tencent.mm.sdk.constants): the kinds of answer
 * BaseResp.getType() gives.
 */
package com.tencent.mm.sdk.constants;

public class ConstantsAPI {

	public static final int COMMAND_SENDAUTH = 1;
	public static final int COMMAND_PAY_BY_WX = 5;
}
