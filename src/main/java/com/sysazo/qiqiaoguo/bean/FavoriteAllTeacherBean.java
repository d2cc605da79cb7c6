/*
 * Holds a list of teacher entries, each with profile text, course_title and course_price, and the
 * location fields city, province, area, address and longlat, all as Strings.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 备注：收藏的所有老师
 *
 */
public class FavoriteAllTeacherBean implements Serializable {

    public List<TeacherList> list;

    public class TeacherList {
        public String city;
        public String head_img;
        public String signature;
        public String course_title;
        public String course_price;
        public String nickname;
        public String id;
        public String longlat;
        public String name;
        public String address;
        public String area;
        public String teacher_id;
        public String province;


    }

}
