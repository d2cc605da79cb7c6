/*
 * Declares the three callbacks a request reports through: success with headers and parsed JSON,
 * failure with the raw body and error, and transfer progress.
 */
package com.sysazo.qiqiaoguo.Interface;

import org.apache.http.Header;
import org.json.JSONObject;

public interface HttpCmdCallBackInterface {
	
	public void onSuccess(Header[] headers, JSONObject response);
	
	public void onFailure(Header[] headers, byte[] responseBody, Throwable error);
	
	public void onProgress(int bytesWritten, int totalSize);
}
