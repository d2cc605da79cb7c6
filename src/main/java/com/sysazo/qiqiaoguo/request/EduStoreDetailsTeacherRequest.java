/*
 * Sends a paged POST to getTeacherListByOrgId for the teachers of one organization. org_id, limit
 * and page are plain strings copied as they are, so the caller chooses the page numbering and
 * size.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

public class EduStoreDetailsTeacherRequest extends BaseRequest {
    public String org_id;
    public String limit;
    public String page;

    public EduStoreDetailsTeacherRequest(Context context) {
        super(context);
    }

    public String requestMethod() {
        return "POST";
    }

    protected String requestAbsoluteUrl() {
        return super.requestAbsoluteUrl() + "getTeacherListByOrgId";
    }

    public RequestParams requestParams() {
        // The base parameters come first, then each field is put under the key matching its name.
        RequestParams params = super.requestParams();
        params.put("org_id", org_id);
        params.put("limit", limit);
        params.put("page", page);
        return params;
    }
}
