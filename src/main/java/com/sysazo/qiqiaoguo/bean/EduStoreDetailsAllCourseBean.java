/*
 * Holds one page of a store's course list as public fields: an int countPage and AllCourseList
 * entries whose prices, dates, counts and ids are all Strings.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 备注：门店所有课程
 *
 */
public class EduStoreDetailsAllCourseBean implements Serializable {

    /**
     * A primitive int, so it reads 0 when never assigned.
     */
    public int countPage;

    public List<AllCourseList> list;

    public class AllCourseList {
        public String class_end_date;
        public String teacher_name;
        public String cover_path;
        public String class_max_student_number;
        public String class_start_date;
        public String is_publish;
        public String title;
        public String type;
        public String class_sign_count;
        public String class_id;
        public String course_id;
        public String createdate;
        public String class_price;
    }

}
