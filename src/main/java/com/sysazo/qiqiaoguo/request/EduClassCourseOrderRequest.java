/*
 * Places an order for a small-class course by POST, at "classCourseOrder" appended to the base
 * class URL. The caller fills the teacher, course, price, voucher, contact and user fields.
 * requestParams then copies all eight into form parameters under the same names.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

/***
 * 小班课下单
 ***/
public class EduClassCourseOrderRequest extends BaseRequest {
    /***
     老师ID      			teacher_id  字符串
     课程ID      			course_id     字符串
     价格          		price              字符串
     代金券ID          	voucher_id          字符串
     手机号码      			tel    字符串
     姓名      				user_name     字符串
     用户ID          		uid              字符串
     sid      				sid              字符串
     ***/
    public String teacher_id;
    public String course_id;
    /**
     * price is a string, so nothing here rounds or formats it; the caller's text is sent as is.
     */
    public String price;
    public String voucher_id;
    public String tel;
    public String user_name;
    public String uid;
    public String sid;

    public EduClassCourseOrderRequest(Context context) {
        super(context);
    }

    @Override
    public String requestMethod() {
        return "POST";
    }

    @Override
    protected String requestAbsoluteUrl() {
        return super.requestAbsoluteUrl() + "classCourseOrder";
    }

    @Override
    public RequestParams requestParams() {
        RequestParams requestParams = super.requestParams();
        // Each add with a null value adds nothing, so an order without a voucher simply leaves out
        // voucher_id.
        requestParams.add("teacher_id", teacher_id);
        requestParams.add("course_id", course_id);
        requestParams.add("price", price);
        requestParams.add("voucher_id", voucher_id);
        requestParams.add("tel", tel);
        requestParams.add("user_name", user_name);
        requestParams.add("uid", uid);
        requestParams.add("sid", sid);
        return requestParams;
    }
}
