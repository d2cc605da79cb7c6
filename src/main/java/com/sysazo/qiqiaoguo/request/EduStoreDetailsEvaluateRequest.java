/*
 * Fetches one page of comments on an institution by POST, at "getCommentByOrgId" on the base class
 * URL, with a level filter.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

/***
 * 机构评论列表
 ***/
public class EduStoreDetailsEvaluateRequest extends BaseRequest {

	public String org_id;
	public String page;
	public String limit;
	public String level;

	public EduStoreDetailsEvaluateRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "POST";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "getCommentByOrgId";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams requestParams = super.requestParams();
		// All four are strings with no default, and put drops any left null.
		requestParams.put("org_id",org_id);
		requestParams.put("limit",limit);
		requestParams.put("level",level);
		requestParams.put("page",page);

		return requestParams;
	}
}
