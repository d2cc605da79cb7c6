/*
 * Requests the channel's home data by POST, at "getChannelIndex" on the base class URL. The
 * platform ID, a signature and five per-section count limits are copied as strings into form
 * parameters of the same names.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

/**
 * @description: 首页数据
 * @package:com.sysazo.qiqiaoguo.request
 */
public class EduIndexRequest extends BaseRequest {
    /**
     * 平台ID  platform_id 字符串
     * banner_limit                banner数据笔数              字符串
     * model_limit                   分类模块数据笔数             字符串
     * subject_limit                   课程分类数据笔数             字符串
     * teacher_limit                   老师数据笔数             字符串
     * course_limit                   精品课程数据笔数             字符串
     * sign                          签名验证                  字符串
     **/
    public String platform_id;
    /**
     * sign is taken as given; nothing here computes or checks it, so the caller must set it before
     * requestParams runs.
     */
    public String sign;
    /**
     * None of the limits has a default, and add skips any left null, so it is then missing from
     * the request.
     */
    public String banner_limit;
    public String model_limit;
    public String subject_limit;
    public String teacher_limit;
    public String course_limit;

    public EduIndexRequest(Context context) {
        super(context);
    }

    @Override
    public String requestMethod() {
        return "POST";
    }

    @Override
    protected String requestAbsoluteUrl() {
        return super.requestAbsoluteUrl() + "getChannelIndex";
    }

    @Override
    public RequestParams requestParams() {
        RequestParams requestParams = super.requestParams();
        requestParams.add("platform_id", platform_id);
        requestParams.add("sign", sign);
        requestParams.add("banner_limit", banner_limit);
        requestParams.add("model_limit", model_limit);
        requestParams.add("subject_limit", subject_limit);
        requestParams.add("teacher_limit", teacher_limit);
        requestParams.add("course_limit", course_limit);
        return requestParams;
    }
}
