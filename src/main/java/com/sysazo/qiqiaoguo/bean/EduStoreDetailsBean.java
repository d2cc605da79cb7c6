/*
 * Holds a store's detail data in one object: an Info block with address, counts and tags, then
 * lists of courses and teachers and an embedded CommentInfo with review entries. Every nested type
 * is an inner, non-static class, so its instances are bound to an enclosing object, and TagList
 * and EvaluateList sit two levels deep. The teacher and review entry shapes match those in
 * EduStoreDetailsAllTeacherBean and EduStoreDetailsAllEvaluateBean. CourseList matches
 * EduStoreDetailsAllCourseBean except that it lacks class_max_student_number and class_sign_count.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 备注：门店详情对象
 *
 */
public class EduStoreDetailsBean implements Serializable {


    public Info info;

    public class Info {
        public String city;
        public String head_img;
        public String signature;
        public String intro;
        /**
         * course_count, isExitsCollect, teacher_count and comment_count are boxed Integer, so they
         * may be null, and unboxing a null one throws NullPointerException.
         */
        public Integer course_count;
        public String name_short;
        public String longlat;
        public String org_id;
        public String licence_number;
        public Integer isExitsCollect;
        public String address;
        public String area;
        public String name;
        public String province;
        public String licence_audit;
        public Integer teacher_count;
        public String sharUrl;
        public Integer comment_count;
        public List<TagList> tagList;

        public class TagList {
            public String tag_name;
            public String tag_id;
        }
    }

    public List<CourseList> courseList;


    public class CourseList {
        public String teacher_name;
        public String cover_path;
        public String class_start_date;
        public String is_publish;
        public String title;
        public String type;
        public String class_id;
        public String course_id;
        public String class_end_date;
        public String createdate;
        public String class_price;
    }


    public List<TeacherList> teacherList;

    public class TeacherList {
        public String signature;
        public String course_price;
        public String course_title;
        public String head_img;
        public String intro;
        public String teacher_id;
        public String teacher_name;
    }

    public CommentInfo commentInfo;

    public class CommentInfo {
        public List<EvaluateList> list;

        public class EvaluateList {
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
    }

}
