/*
 * Posts the promotion chosen for a goods item to saveGoodsPromotionInfo. It sends the record id,
 * goods_id and the join_activity_id picked by the caller.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class SaveGoodsPromotionInfoRequest extends BaseRequest {
	
	public SaveGoodsPromotionInfoRequest(Context context) {
		super(context);
	}
	
	public String id;
	public String sid;
	public String goods_id;
	public String join_activity_id;
	public String sessionId;

	@Override
	public String requestMethod() {
		return "post";
	}
	
	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "saveGoodsPromotionInfo";
	}
	
	@Override
	public RequestParams requestParams() {
		RequestParams requestParams = super.requestParams();
		requestParams.put("id", id);
		// The sid sent is read from BaseRequest.sid, the value shared across requests.
		requestParams.put("sid", BaseRequest.sid);
		requestParams.put("goods_id", goods_id);
		requestParams.put("join_activity_id", join_activity_id);
		return requestParams;
	}

}
