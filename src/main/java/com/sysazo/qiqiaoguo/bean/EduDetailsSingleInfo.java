/*
 * Carries one order detail record as public snake_case fields that mix order, payment, delivery,
 * refund, teacher and course data. Most values are Strings, including amounts and ids, so callers
 * parse them before arithmetic, and a handful of status and flag fields are int. Scheduled
 * sessions come in two lists, ClassCourseDetailList and OnetoOneCourse, and the latter adds
 * course_hours and has no content field.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 一对一和小组课的订单详情对象封装类
 *
 */
public class EduDetailsSingleInfo implements Serializable {

    public String order_type;
    public String is_has_packet;
    public String rule_amount;
    public String delivery_status_name;
    public String is_virtual_goods_order;
    public String tel;
    public String org_name;
    public String refund_id;
    public String course_buy_duration;
    public String class_end_date;
    public List<ClassCourseDetailList> class_course_detail_list;
    /**
     * is_refund, order_status, is_comment, pay_type and pay_status are primitive int, so they read
     * 0 when never assigned rather than null.
     */
    public int is_refund;
    public String class_start_date;
    public String used_course_duration;
    public int order_status;
    /**
     * Price and amount fields such as discount_price, goods_amount and pay_amount are Strings, so
     * convert them before comparing or summing.
     */
    public String discount_price;
    public String delivery_fee;
    public String return_goods_id;
    public int is_comment;
    public String pay_status_name;
    public String course_type;
    public int pay_type;
    public String only_order;
    public String goods_amount;
    public String teacher_id;
    public int pay_status;
    public String voucher_id;
    public String is_return_goods;
    public String sid;
    public String received_timed;
    public String course_packge_id;
    public String cover_path;
    public String id;
    public String teacher_name;
    public String delivery_type;
    public String pay_amount;
    public String pay_type_name;
    public String user_name;
    public String delivery_status;
    public List<OnetoOneCourse> one_two_one_course_detail_list;
    public String single_price;
    public String order_memos;
    public String teaching_way;
    public String createtime;
    public String class_address;
    public String oid;
    public String scores;
    public String count_price;
    public String course_id;
    public String course_name;
    public String order_status_name;
    public String teacher_tel;

    /**
     * Inner, non-static class, so an instance can only be created through an enclosing
     * EduDetailsSingleInfo.
     */
    public class ClassCourseDetailList implements Serializable {
        public String content;
        public String class_status;
        public String begin_date_str;
        public String course_id;
        public String begin_date;
        public String start_time;
        public String teacher_name;
        public String end_time;
        public String teacher_id;

    }

    public class OnetoOneCourse implements Serializable {
        public String class_status;
        public String begin_date_str;
        public String course_id;
        public String begin_date;
        public String start_time;
        public String course_hours;
        public String teacher_id;
        public String end_time;
        public String teacher_name;

    }

}
