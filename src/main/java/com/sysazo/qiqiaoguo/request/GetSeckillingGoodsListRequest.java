/*
 * Describes a GET call to getSeckillingGoodsList that pages by p and filters by date and hour for
 * the given sid. All four fields are sent as they stand.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class GetSeckillingGoodsListRequest extends BaseRequest{
	
	/**
	 * Page number as a string. Like the other fields, it is empty by default.
	 */
	public String p="";
	public String date="";
	public String hour="";
	public String sid="";

	public GetSeckillingGoodsListRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "GET";
	}
	
	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "getSeckillingGoodsList";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		params.put("p", p);
		params.put("date", date);
		params.put("hour", hour);
		params.put("sid", sid);
		return params;
	}
}
