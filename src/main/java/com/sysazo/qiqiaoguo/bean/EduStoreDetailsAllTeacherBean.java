/*
 * Holds one page of a store's teachers: an int countPage and AllTeacherList entries whose fields,
 * including course_price, are all Strings.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 备注：门店详情的所有老师
 *
 */
public class EduStoreDetailsAllTeacherBean implements Serializable {

    public int countPage;

    public List<AllTeacherList> list;

    public class AllTeacherList {
        public String signature;
        public String course_price;
        public String course_title;
        public String head_img;
        public String intro;
        public String teacher_id;
        public String teacher_name;

    }

}
