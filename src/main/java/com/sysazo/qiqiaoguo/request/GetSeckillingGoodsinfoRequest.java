/*
 * Describes a GET call to getSeckillingGoodsinfo for one item, identified by id together with
 * seckilling_no, plus sid.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class GetSeckillingGoodsinfoRequest extends BaseRequest {
	public String id="";
	public String seckilling_no="";
	public String sid="";
	
	public GetSeckillingGoodsinfoRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "GET";
	}
	
	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "getSeckillingGoodsinfo";
	}

	@Override
	public RequestParams requestParams() {
		// All three values are put even when left at their empty default, so the parameter set
		// holds empty strings rather than missing keys.
		RequestParams params = super.requestParams();
		params.put("id", id);
		params.put("seckilling_no", seckilling_no);
		params.put("sid",sid);
		return params;
	}
}
