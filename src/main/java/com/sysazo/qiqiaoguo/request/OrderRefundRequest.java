/*
 * Builds a multipart POST to applyRefundV2 that asks for a refund on an order. Refund type, reason
 * and amount go as text, and a proof file given at construction is attached last. The caller sets
 * the string fields before requestParams is read.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

import java.io.File;
import java.io.FileNotFoundException;

public class OrderRefundRequest extends BaseRequest {
	
	public OrderRefundRequest(Context context, File applyProof) {
		super(context);
		apply_proof = applyProof;
	}
	
	public String user_id;
	public String order_id;
	public String refund_type;
	public String refund_reason;
	public String refund_amount;
	public File apply_proof;

	@Override
	public String requestMethod() {
		return "POST";
	}
	
	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "applyRefundV2";
	}
	
	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("user_id", user_id);
		params.put("order_id", order_id);
		params.put("refund_type", refund_type);
		params.put("refund_reason", refund_reason);
		params.put("refund_amount", refund_amount);
		// Putting a File can throw FileNotFoundException. The exception is only printed, and the
		// parameters come back without apply_proof.
		try {
			params.put("apply_proof", apply_proof);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return params;
	}

}
