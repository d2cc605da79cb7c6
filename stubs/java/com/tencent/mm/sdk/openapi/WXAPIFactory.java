/*
 * Stand-in for the WeChat open SDK's WXAPIFactory and the IWXAPI it makes: plays WeChat for the app. WeChat
 * counts as installed. A sign-in request (SendAuth.Req) is answered with a made-up one-time code; a payment
 * (PayReq) always ends unpaid, cancelled by the user (errCode -2). Each answer goes the way WeChat sends it:
 * an Intent to the app's own <package>.wxapi.WXEntryActivity (sign-in) or <package>.wxapi.WXPayEntryActivity
 * (payment), whose extras handleIntent turns back into a SendAuth.Resp or PayResp for the handler's onResp.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.UUID;

public class WXAPIFactory {

	private static final String EXTRA_TYPE = "wxapi_resp_type";
	private static final String EXTRA_ERR_CODE = "wxapi_resp_err_code";
	private static final String EXTRA_ERR_STR = "wxapi_resp_err_str";
	private static final String EXTRA_AUTH_CODE = "wxapi_auth_code";
	private static final String EXTRA_AUTH_STATE = "wxapi_auth_state";
	private static final String EXTRA_PREPAY_ID = "wxapi_pay_prepay_id";

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new WXAPI(context);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new WXAPI(context);
	}

	private static class WXAPI implements IWXAPI {

		private Context context;

		WXAPI(Context context) {
			this.context = context;
		}

		@Override
		public boolean registerApp(String appId) {
			return true;
		}

		@Override
		public boolean isWXAppInstalled() {
			return true;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			Intent answer;
			if (req instanceof SendAuth.Req) {
				answer = answerTo(".wxapi.WXEntryActivity", ConstantsAPI.COMMAND_SENDAUTH, 0, null);
				answer.putExtra(EXTRA_AUTH_CODE, UUID.randomUUID().toString().replace("-", ""));
				answer.putExtra(EXTRA_AUTH_STATE, ((SendAuth.Req) req).state);
			} else if (req instanceof PayReq) {
				answer = answerTo(".wxapi.WXPayEntryActivity", ConstantsAPI.COMMAND_PAY_BY_WX, -2, "用户取消");
				answer.putExtra(EXTRA_PREPAY_ID, ((PayReq) req).prepayId);
			} else {
				return false;
			}
			context.startActivity(answer);
			return true;
		}

		private Intent answerTo(String activity, int type, int errCode, String errStr) {
			String packageName = context.getPackageName();
			Intent intent = new Intent();
			intent.setClassName(packageName, packageName + activity);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra(EXTRA_TYPE, type);
			intent.putExtra(EXTRA_ERR_CODE, errCode);
			intent.putExtra(EXTRA_ERR_STR, errStr);
			return intent;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
				return false;
			}
			BaseResp resp;
			if (intent.getIntExtra(EXTRA_TYPE, 0) == ConstantsAPI.COMMAND_SENDAUTH) {
				SendAuth.Resp auth = new SendAuth.Resp();
				auth.code = intent.getStringExtra(EXTRA_AUTH_CODE);
				auth.state = intent.getStringExtra(EXTRA_AUTH_STATE);
				resp = auth;
			} else {
				PayResp pay = new PayResp();
				pay.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
				resp = pay;
			}
			resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
			resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
			handler.onResp(resp);
			return true;
		}
	}
}
