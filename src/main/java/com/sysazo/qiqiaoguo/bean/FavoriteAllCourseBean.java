/*
 * Holds a list of course entries as public fields. Every CourseList value, including price, dates,
 * max_student_number and sign_count, is a String, so numbers and dates need parsing before use.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 备注：收藏的所有课程
 *
 */
public class FavoriteAllCourseBean implements Serializable {

    public List<CourseList> list;


    public class CourseList{
        public String teacher_id;
        public String teacher_name;
        public String teacher_nickname;
        public String id;
        public String max_student_number;
        public String end_date;
        public String cover_path;
        public String title;
        public String sign_count;
        public String course_id;
        public String price;
        public String start_date;

    }



}
