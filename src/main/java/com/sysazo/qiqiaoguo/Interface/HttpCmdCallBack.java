/*
 * Gives empty bodies for all three request callbacks, so anonymous subclasses override only the
 * ones they need and can still call super.
 */
package com.sysazo.qiqiaoguo.Interface;

import org.apache.http.Header;
import org.json.JSONObject;

public class HttpCmdCallBack implements HttpCmdCallBackInterface {

	@Override
	public void onSuccess(Header[] headers, JSONObject response) {
	}

	@Override
	public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
		
	}

	@Override
	public void onProgress(int bytesWritten, int totalSize) {
	}

}
