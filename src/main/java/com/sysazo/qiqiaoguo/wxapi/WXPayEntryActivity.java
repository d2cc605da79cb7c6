package com.sysazo.qiqiaoguo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.sysazo.qiqiaoguo.activity.UserOrderInfoActivity;
import com.sysazo.qiqiaoguo.util.Loger;
import com.talvedex.pay.PayForHelper;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付的回调页：提示支付结果，支付成功去我的订单，否则回到收银台，然后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, PayForHelper.getAppId());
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

	/**
	 * errCode 0 支付成功，-2 用户取消
	 */
	@Override
	public void onResp(BaseResp resp) {
		Loger.e("WXPayEntryActivity", "errCode = " + resp.errCode);
		if (resp.errCode == 0) {
			Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(this, UserOrderInfoActivity.class);
			startActivity(intent);
		} else if (resp.errCode == -2) {
			Toast.makeText(this, "支付已取消", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, "微信支付失败，请稍后重试!", Toast.LENGTH_SHORT).show();
		}
		finish();
	}

}
