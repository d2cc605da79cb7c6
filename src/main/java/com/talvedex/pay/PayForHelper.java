/*
 * Starts a payment for an order through either WeChat Pay or Alipay. A caller sets source,
 * only_order and optionally money, and payFor then hands this helper to PayForActivity and opens
 * it. startPayFor picks a backend, stores it in a static field shared by all instances, and sends
 * the matching order request. When the server replies, the info object is passed to that backend
 * with setParams, and then the backend's startPayFor runs. The static getAppId reads whichever
 * backend was chosen last.
 */
package com.talvedex.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.activity.PayForActivity;
import com.sysazo.qiqiaoguo.request.ALiPayForOrderRequest;
import com.sysazo.qiqiaoguo.request.PayForOrderRequest;
import com.sysazo.qiqiaoguo.view.PayTypeDialog;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PayForHelper {

	/**
	 * Set only by startPayFor and read by the request callbacks and getAppId; it is null until
	 * startPayFor has first been called.
	 */
	private static IFactory iFactory = null;
	private static OnAppIdChanged onAppIdChanged;

	private Context context;
	private PayTypeDialog payTypeDialog = null;
	private String only_order;
	private String source;
	/**
	 * Starts empty so payFor puts an empty string, not null, in the intent when no amount was set.
	 */
	private String money = "";
	
	public enum PayForTypeEnum {
		weiXinPayFor,
		zhiFuBaoPayFor,
	}

	public PayForHelper() {}

	public PayForHelper(Context context) {
		this.context = context;
	}

	/**
	 * @param context the context to set
	 */
	public void setContext(Context context) {
		this.context = context;
	}
	
	public void payFor() {
		// PayForActivity gets this helper through a static setter, since the intent carries only
		// the money text.
		PayForActivity.setPayForHelp(this);
		Intent intent = new Intent();
		intent.putExtra("money", money);
		intent.setClass(context, PayForActivity.class);
		// The new-task flag lets this start an activity when the context is not itself an
		// Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	private void weixinPayForOrder() {
		PayForOrderRequest request = new PayForOrderRequest(context);
		request.source = source;
		request.only_order = only_order;
		request.is_batch_pay = "0";
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject response) {
				super.onSuccess(headers, response);
				try {
					JSONObject data = response.getJSONObject("info");
					
					// setParams comes before startPayFor so the backend holds the server's info
					// object when payment begins. A reply without info throws JSONException, which
					// is only printed.
					iFactory.setParams(data);
					iFactory.startPayFor();
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(Header[] headers, byte[] errorResponse,
					Throwable e) {
				// no body when the request fails without a response
				String errorMsg = errorResponse == null ? null : new String(errorResponse);
				if (
					errorMsg != null &&
					!errorMsg.isEmpty()
				) {
					Toast.makeText(PayForHelper.this.context, errorMsg + "微信支付失败，请稍后重试!", 5000).show();
				}
			}
		});
		request.startRequest();
	}

	private void aliPayForOrder() {
		ALiPayForOrderRequest request = new ALiPayForOrderRequest(context);
		// Unlike the WeChat request, no source is sent here.
		request.only_order = only_order;
		request.is_batch_pay = "0";
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject response) {
				super.onSuccess(headers, response);
				try {
					JSONObject data = response.getJSONObject("info");
					
					iFactory.setParams(data);
					iFactory.startPayFor();
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(Header[] headers, byte[] errorResponse,
					Throwable e) {
				// no body when the request fails without a response
				String errorMsg = errorResponse == null ? null : new String(errorResponse);
				if (
					errorMsg != null &&
					!errorMsg.isEmpty()
				) {
					Toast.makeText(PayForHelper.this.context, errorMsg + "支付宝支付失败，请稍后重试!", 5000).show();
				}
			}
		});
		request.startRequest();
	}

	/**
	 * The backend is assigned before its request starts so the callback finds it. Because the
	 * field is static, a later call on any helper replaces the backend that an earlier pending
	 * reply will use.
	 */
	public void startPayFor(final PayForTypeEnum payForType) {
		switch (payForType) {
		case weiXinPayFor:
			iFactory = new WeiXinPayFor(context);
			weixinPayForOrder();
			break;
		case zhiFuBaoPayFor:
			// For Alipay the context must be an Activity, because it is cast to one.
			iFactory = new ALiPayFor((Activity)context);
			aliPayForOrder();
			break;
		default:
			break;
		}
	}

	public interface OnAppIdChanged {
		void getAppId(String appId);
	}

	/**
	 * Stores the listener in a static field, so every helper shares one listener.
	 */
	public static void setOnAppIdChanged(OnAppIdChanged onAppIdChanged) {
		PayForHelper.onAppIdChanged = onAppIdChanged;
	}
	
	public void setParamters(String source, String only_order) {
		this.source = source;
		this.only_order = only_order;
	}
	
	/**
	 * Same as the two-argument form, but it also sets the amount that payFor puts in the intent.
	 */
	public void setParamters(String source, String only_order, String money) {
		this.source = source;
		this.only_order = only_order;
		this.money = money;
	}

	public static String getAppId() {
		return iFactory.getAppId();
	}

	/**
	 * @return the source
	 */
	public String getSource() {
		return source;
	}

	/**
	 * @param source the source to set
	 */
	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * @return the only_order
	 */
	public String getOnly_order() {
		return only_order;
	}

	/**
	 * @param only_order the only_order to set
	 */
	public void setOnly_order(String only_order) {
		this.only_order = only_order;
	}

	/**
	 * @return the money
	 */
	public String getMoney() {
		return money;
	}

	/**
	 * @param money the money to set
	 */
	public void setMoney(String money) {
		this.money = money;
	}
	
	
}
