/*
 * Builds a multipart POST to refundEduOrder that asks for a refund on an education order. It
 * carries the refund type, reason and amount as text and a proof file. The proof file is given at
 * construction. The caller sets the string fields before requestParams is read.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

import java.io.File;
import java.io.FileNotFoundException;

public class OrderEduRefundRequest extends BaseRequest {
	
	public OrderEduRefundRequest(Context context, File applyProof) {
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
		return super.requestAbsoluteUrl() + "refundEduOrder";
	}
	
	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("user_id", user_id);
		params.put("order_id", order_id);
		params.put("refund_type", refund_type);
		params.put("refund_reason", refund_reason);
		params.put("refund_amount", refund_amount);
		// Adding a File can throw FileNotFoundException. The exception is only printed, so the
		// method still returns the text parameters, but without apply_proof.
		try {
			params.put("apply_proof", apply_proof);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return params;
	}

}
