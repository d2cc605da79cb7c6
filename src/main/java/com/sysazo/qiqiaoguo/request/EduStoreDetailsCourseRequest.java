/*
 * Fetches one page of an institution's courses by POST, at "getCourseListByOrgId" on the base
 * class URL, sending the org ID, page and page size as string form parameters.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

/***
 * 机构课程列表
 ***/
public class EduStoreDetailsCourseRequest extends BaseRequest {

	public String org_id;
	public String page;
	public String limit;

	public EduStoreDetailsCourseRequest(Context context) {
		super(context);
	}

	@Override
	public String requestMethod() {
		return "POST";
	}

	@Override
	protected String requestAbsoluteUrl() {
		return super.requestAbsoluteUrl() + "getCourseListByOrgId";
	}

	@Override
	public RequestParams requestParams() {
		RequestParams requestParams = super.requestParams();
		// None of the three has a default, and put drops any left null.
		requestParams.put("org_id",org_id);
		requestParams.put("limit",limit);
		requestParams.put("page",page);

		return requestParams;
	}
}
