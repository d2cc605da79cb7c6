/*
 * Groups the parts of a course detail response: course info, badge strings, teachers, organization
 * info, comment info and a section bean, each with a getter and a setter. Two static fields sit
 * beside these, and none of the accessors touch them.
 */
package com.sysazo.qiqiaoguo.bean;

import java.util.ArrayList;

public class EduCourseDetailBean {
    private CourseDetailInfo info;
    private ArrayList<String> badgeList;
    private ArrayList<CourseTeacherModel> teacherList;
    private CourseOrgInfoModel orgInfo;
    private CourseCommentInfo commentInfo;
    /**
     * Despite its name, sectionList holds one EduCourseSectionBean, not a collection.
     */
    private EduCourseSectionBean sectionList;

    /**
     * Static, so one value is shared by every instance and by all code in the process, and
     * assigning it for one course replaces it for all.
     */
    public static String html;
    public static CommentInfo comInfo;


    public CourseDetailInfo getInfo() {
        return info;
    }

    public void setInfo(CourseDetailInfo info) {
        this.info = info;
    }

    public ArrayList<String> getBadgeList() {
        return badgeList;
    }

    public void setBadgeList(ArrayList<String> badgeList) {
        this.badgeList = badgeList;
    }

    public ArrayList<CourseTeacherModel> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(ArrayList<CourseTeacherModel> teacherList) {
        this.teacherList = teacherList;
    }

    public CourseOrgInfoModel getOrgInfo() {
        return orgInfo;
    }

    public void setOrgInfo(CourseOrgInfoModel orgInfo) {
        this.orgInfo = orgInfo;
    }

    public CourseCommentInfo getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(CourseCommentInfo commentInfo) {
        this.commentInfo = commentInfo;
    }

    public EduCourseSectionBean getSectionList() {
        return sectionList;
    }

    public void setSectionList(EduCourseSectionBean sectionList) {
        this.sectionList = sectionList;
    }
}
