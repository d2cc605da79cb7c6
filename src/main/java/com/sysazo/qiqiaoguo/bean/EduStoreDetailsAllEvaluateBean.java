/*
 * Holds a page of store reviews together with an EvaluateInfo summary of counts and averages.
 * Every review and summary value is a String, while pageCount is an int.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 备注：门店详情所有评价
 *
 */
public class EduStoreDetailsAllEvaluateBean implements Serializable {

    /**
     * This field is named pageCount, while the course and teacher beans use countPage.
     */
    public int pageCount;

    public List<AllEvaluateList> list;

    /**
     * Summary values such as good_count and comment_avg are Strings, so they must be parsed before
     * any arithmetic.
     */
    public EvaluateInfo info;

    public class AllEvaluateList {
        public String course_id;
        public String teacher_id;
        public String describe;
        public String user_id;
        public String avg;
        public String headimgurl;
        public String id;
        public String content;
        public String level;
        public String username;
        public String teacher_name;
        public String speed;
        public String createdate;
        public String order_id;
        public String manner;
    }

    public class EvaluateInfo{
        public String bad_count;
        public String good_count;
        public String speed_avg;
        public String mid_count;
        public String describe_avg;
        public String comment_avg;
        public String manner_avg;
        public String comment_count;

    }


}
