package com.sysazo.qiqiaoguo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talvedex.pay.WeiXinLogin;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信登录的回调页：把授权得到的 code 交给 WeiXinLogin 的监听者，然后关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, WeiXinLogin.getAppId(this));
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// errCode 0 为用户同意授权
		if (resp instanceof SendAuth.Resp && resp.errCode == 0) {
			String code = ((SendAuth.Resp) resp).code;
			WeiXinLogin.getInsance().getOnLoginChangedListen().onLogined(code);
		}
		finish();
	}

}
