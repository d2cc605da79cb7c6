/*
 * Places an order for a one-to-one course by POST, at "oneTwoOneCourseOrder" on the base class
 * URL. The caller fills the teacher, course, price, voucher, contact and user fields, plus the
 * teaching way, bought hours and package ID. requestParams then adds each listed field under its
 * own name.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

/***
 * 1对1课程下单
 ***/
public class EduOneCourseOrderRequest extends BaseRequest {
    /***
     老师ID      teacher_id 字符串
     1对1id   one_two_one_course_id              字符串
     价格      price                               字符串
     代金劵            voucher_id                          字符串
     手机号码            tel                      字符串
     用户姓名          user_name                        字符串
     用户ID              uid                           字符串
     sid             sid                                字符串
     授课形式            teaching_way                     字符串
     购买课时            course_buy_duration              字符串
     拼团            course_packge_id              字符串
     ***/
    public String teacher_id;
    public String course_id;
    /**
     * The course goes to the server under the key one_two_one_course_id.
     */
    public String one_two_one_course_id;
    public String price;
    public String voucher_id;
    public String tel;
    public String user_name;
    public String uid;
    public String sid;
    public String teaching_way;
    public String course_buy_duration;
    public String course_packge_id;

    public EduOneCourseOrderRequest(Context context) {
        super(context);
    }

    @Override
    public String requestMethod() {
        return "POST";
    }

    @Override
    protected String requestAbsoluteUrl() {
        return super.requestAbsoluteUrl() + "oneTwoOneCourseOrder";
    }

    @Override
    public RequestParams requestParams() {
        RequestParams requestParams = super.requestParams();
        requestParams.add("teacher_id", teacher_id);
        // Every value goes through add, so each null field, such as an unused voucher or package,
        // is left out of the request.
        requestParams.add("one_two_one_course_id", one_two_one_course_id);
        requestParams.add("price", price);
        requestParams.add("voucher_id", voucher_id);
        requestParams.add("tel", tel);
        requestParams.add("user_name", user_name);
        requestParams.add("uid", uid);
        requestParams.add("sid", sid);
        requestParams.add("teaching_way", teaching_way);

        // course_buy_duration is text, so the caller converts the hour count itself.
        requestParams.add("course_buy_duration", course_buy_duration);

        requestParams.add("course_packge_id", course_packge_id);
        return requestParams;
    }
}
