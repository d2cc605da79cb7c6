/*
 * Holds two lists, EduTeacherModel teachers and EduCourseModel courses, behind plain accessors.
 * EduMainBean embeds one of these as its eduList.
 */
package com.sysazo.qiqiaoguo.bean;

import java.util.ArrayList;

public class EduEdulistBean {
    private ArrayList<EduTeacherModel> teacherList;
    private ArrayList<EduCourseModel> courseList;

    public ArrayList<EduTeacherModel> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(ArrayList<EduTeacherModel> teacherList) {
        this.teacherList = teacherList;
    }

    public ArrayList<EduCourseModel> getCourseList() {
        return courseList;
    }

    public void setCourseList(ArrayList<EduCourseModel> courseList) {
        this.courseList = courseList;
    }

}
