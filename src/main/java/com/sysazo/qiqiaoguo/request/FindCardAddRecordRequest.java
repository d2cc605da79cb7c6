/*
 * Pages through a member's card top-up and spending records by POSTing to
 * qqgCard/findCardAddRecord, bounded by timeAddB and timeAddE.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class FindCardAddRecordRequest extends BaseRequest {

	/**
	 * uid : 会员UID currentPage : 当前加载第几页数据 timeAddB : 查询超值金类型充值消费的开始时间
	 * timeAddE : 查询超值金类型充值消费的结束时间
	 */

	public String uid = "";
	public String currentPage = "";
	public String timeAddB = "";
	public String timeAddE = "";

	public FindCardAddRecordRequest(Context context) {
		super(context);
	}

	public String requestMethod() {
		return "post";
	}

	protected String requestAbsoluteUrl() {
		// Built on requestAbsolute_TGUrl rather than requestAbsoluteUrl, so this path hangs off
		// that other base.
		return super.requestAbsolute_TGUrl() + "qqgCard/findCardAddRecord";

	}

	public RequestParams requestParams() {
		RequestParams params = super.requestParams();
		// With empty-string defaults, a missing page or date bound goes out as an empty value.
		params.put("uid", uid);
		params.put("currentPage", currentPage);
		params.put("timeAddB", timeAddB);
		params.put("timeAddE", timeAddE);
		return params;

	}

}
