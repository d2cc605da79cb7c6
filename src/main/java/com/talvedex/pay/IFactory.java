/*
 * Contract for a payment backend that PayForHelper feeds through setParams before calling
 * startPayFor.
 */
package com.talvedex.pay;

import org.json.JSONObject;

public interface  IFactory {

	String getAppId();
	
	void startPayFor();

	void setParams(JSONObject info);
	
	/**
	 * 初始化各种信息
	 */
	void initData();

}
