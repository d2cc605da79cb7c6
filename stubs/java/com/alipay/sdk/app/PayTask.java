/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): pays an order the app's server signed. The
 * stand-in bills nobody: every payment ends with the user's cancel (resultStatus 6001).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public PayTask(Activity activity) {
	}

	/**
	 * Answers in the SDK's result format: resultStatus={...};memo={...};result={...}.
	 */
	public String pay(String orderInfo, boolean showLoading) {
		return "resultStatus={6001};memo={用户取消};result={}";
	}
}
