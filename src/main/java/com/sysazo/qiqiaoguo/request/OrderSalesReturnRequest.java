/*
 * Builds a multipart POST to applyReturnGoodsV2 that asks to return the goods of an order. Unlike
 * the refund requests, it sends return_goods_type and return_goods_reason, together with
 * refund_amount and a proof file supplied to the constructor.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

import java.io.File;
import java.io.FileNotFoundException;

public class OrderSalesReturnRequest extends BaseRequest {
	
	public OrderSalesReturnRequest(Context context, File applyProof) {
		super(context);
		apply_proof = applyProof;
	}
	
	public String user_id;
	public String order_id;
	public String return_goods_type;
	public String return_goods_reason;
	public String refund_amount;
	public File apply_proof;

	@Override
	public String requestMethod() {
		return "POST";
	}
	
	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "applyReturnGoodsV2";
	}
	
	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("user_id", user_id);
		params.put("order_id", order_id);
		params.put("return_goods_type", return_goods_type);
		params.put("return_goods_reason", return_goods_reason);
		params.put("refund_amount", refund_amount);
		// If attaching the proof file throws FileNotFoundException, the stack trace is printed and
		// the text parameters are still returned.
		try {
			params.put("apply_proof", apply_proof);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return params;
	}

}
