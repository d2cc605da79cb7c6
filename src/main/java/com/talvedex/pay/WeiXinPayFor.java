package com.talvedex.pay;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * 微信支付：用服务器 wechatPayConfig 返回的预支付信息调起微信，
 * 支付结果由微信回调 wxapi.WXPayEntryActivity
 */
public class WeiXinPayFor implements IFactory {

	private Context context = null;
	private IWXAPI api = null;
	private PayReq req = null;
	private String appId = "";

	public WeiXinPayFor(Context context) {
		this.context = context;
		initData();
	}

	@Override
	public String getAppId() {
		return appId;
	}

	@Override
	public void startPayFor() {
		api = WXAPIFactory.createWXAPI(context, appId);
		api.registerApp(appId);
		if (api.isWXAppInstalled()) {
			api.sendReq(req);
		} else {
			Toast.makeText(context, "亲，请安装微信后使用!", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * info: appid, partnerid, prepayid, package, noncestr, timestamp, sign
	 */
	@Override
	public void setParams(JSONObject info) {
		req = new PayReq();
		req.appId = info.optString("appid", appId);
		req.partnerId = info.optString("partnerid");
		req.prepayId = info.optString("prepayid");
		req.packageValue = info.optString("package");
		req.nonceStr = info.optString("noncestr");
		req.timeStamp = info.optString("timestamp");
		req.sign = info.optString("sign");
		appId = req.appId;
	}

	@Override
	public void initData() {
		appId = WeiXinLogin.getAppId(context);
	}

}
