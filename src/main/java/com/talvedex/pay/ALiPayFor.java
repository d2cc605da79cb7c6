package com.talvedex.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.sysazo.qiqiaoguo.activity.UserOrderInfoActivity;
import com.sysazo.qiqiaoguo.util.Loger;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

/**
 * 支付宝支付：把服务器 alipayConfig 返回的已签名订单参数拼成订单串交给 PayTask，
 * PayTask 会阻塞，所以在子线程里调用，结果回到主线程提示
 */
public class ALiPayFor implements IFactory {

	private Activity activity = null;
	private Handler handler = null;
	private String orderInfo = "";
	private String appId = "";

	public ALiPayFor(Activity activity) {
		this.activity = activity;
		initData();
	}

	@Override
	public String getAppId() {
		return appId;
	}

	@Override
	public void startPayFor() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				PayTask payTask = new PayTask(activity);
				final String result = payTask.pay(orderInfo, true);
				handler.post(new Runnable() {
					@Override
					public void run() {
						showResult(result);
					}
				});
			}
		}).start();
	}

	/**
	 * info 里的每个参数（含 app_id 和 sign）按 key=URL编码后的value 用 & 连接成订单串
	 */
	@Override
	public void setParams(JSONObject info) {
		StringBuilder builder = new StringBuilder();
		Iterator<String> keys = info.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			if (builder.length() > 0) {
				builder.append("&");
			}
			try {
				builder.append(key).append("=").append(URLEncoder.encode(info.optString(key), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		orderInfo = builder.toString();
		appId = info.optString("app_id");
	}

	@Override
	public void initData() {
		handler = new Handler(Looper.getMainLooper());
	}

	/**
	 * 结果格式 resultStatus={9000};memo={...};result={...}，9000 支付成功，6001 用户取消
	 */
	private void showResult(String result) {
		Loger.e("ALiPayFor", result);
		String resultStatus = getValue(result, "resultStatus");
		if ("9000".equals(resultStatus)) {
			Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(activity, UserOrderInfoActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else if ("6001".equals(resultStatus)) {
			Toast.makeText(activity, "支付已取消", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "支付宝支付失败，请稍后重试!", Toast.LENGTH_SHORT).show();
		}
	}

	private String getValue(String result, String key) {
		int start = result.indexOf(key + "={");
		if (start == -1) {
			return "";
		}
		start += key.length() + 2;
		return result.substring(start, result.indexOf("}", start));
	}

}
