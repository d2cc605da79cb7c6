/*
 * Collects a teacher's detail data: a TeacherInfoModel plus lists of CommendListModel,
 * CourseListModel and TeacherDetPhotoList entries, each read through a getter and replaced through
 * a setter. The setters keep the passed reference, so later changes to a list given to a setter
 * show through its getter. All four fields stay null until they are set.
 */
package com.sysazo.qiqiaoguo.bean;

import java.util.ArrayList;

/**
 * Desc: 老师详情
 */
public class EduTeacherDetailBean {
     private TeacherInfoModel info;
     private ArrayList<CommendListModel> commendList;
     private ArrayList<CourseListModel> courseList;
     private ArrayList<TeacherDetPhotoList> photoList;

    public ArrayList<CommendListModel> getCommendList() {
        return commendList;
    }

    public void setCommendList(ArrayList<CommendListModel> commendList) {
        this.commendList = commendList;
    }

    public ArrayList<CourseListModel> getCourseList() {
        return courseList;
    }

    public void setCourseList(ArrayList<CourseListModel> courseList) {
        this.courseList = courseList;
    }

    public ArrayList<TeacherDetPhotoList> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(ArrayList<TeacherDetPhotoList> photoList) {
        this.photoList = photoList;
    }

    public TeacherInfoModel getInfo() {
        return info;
    }

    public void setInfo(TeacherInfoModel info) {
        this.info = info;
    }
}
