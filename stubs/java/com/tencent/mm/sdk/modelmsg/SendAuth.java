/*
 * Stand-in for the WeChat open SDK's SendAuth (com.tencent.mm.sdk.modelmsg): the sign-in request and its
 * answer, a one-time code the app trades for an access token.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;

public class SendAuth {

	public static class Req extends BaseReq {

		public String scope;
		public String state;
	}

	public static class Resp extends BaseResp {

		public String code;
		public String state;

		@Override
		public int getType() {
			return ConstantsAPI.COMMAND_SENDAUTH;
		}
	}
}
