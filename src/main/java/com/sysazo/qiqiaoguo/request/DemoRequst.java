/*
 * Posts a corpNo and a userId to a fixed absolute address that does not use the base URL.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class DemoRequst extends BaseRequest{

	public String corpNo;
	public String userId;
	
	/**
	 * The constructor sets both fields to fixed values, so a new instance sends those values
	 * unless they are reassigned.
	 */
	public DemoRequst(Context context) {
		super(context);
		corpNo="1";
		userId="9000013";
	}
	@Override
	public String requestMethod() {
		return "post";
	}
	public RequestParams requestParams(){
		RequestParams params = super.requestParams();
		params.put("corpNo", corpNo);
		params.put("userId", userId);
		return params;
	}
	@Override
	protected String requestAbsoluteUrl() {
		return "http://192.168.1.119:8089/Approve/api/addApprovePre.action";
	}

}
