/*
 * Describes a POST call to the ImTeam/Add endpoint on a separate fixed host. It sends tid, uid,
 * members, msg and magree plus the nonce, curTime and checkSum signature values. Building the
 * parameters also sets the three signature headers, so those headers exist only once requestParams
 * has run, and they take the field values from that moment.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class JoinGroupRequest extends BaseRequest {

	public String uid;
	public String tid;
	public String magree;
	public String msg;
	public String members;
	
	public String nonce;
	public String curTime;
	public String checkSum; 
	
	public String client_type;
	public String version;
	public String sessionId;
	
	public JoinGroupRequest(Context context) {
		super(context);
	}
	
	@Override
	protected String requestAbsoluteUrl() {
		return "http://im.shop.example/Api/" + "ImTeam/Add";
	}
	
	@Override
	public String requestMethod() {
		return "post";
	}
	
	@Override
	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		
		// Fields are put as they stand, and none has a default, so all of them must be assigned
		// before the parameters are built.
		params.put("curTime", curTime);
		params.put("magree", magree);
		params.put("members", members);
		params.put("msg", msg);
		params.put("tid", tid);
		params.put("uid", uid);

		params.put("checkSum", checkSum);
		params.put("nonce", nonce);
		
		// the signature values go both in the body and in the headers
		setHeader("checkSum", checkSum);
		setHeader("curTime", curTime);
		setHeader("nonce", nonce);
		return params;
	}
	
}
