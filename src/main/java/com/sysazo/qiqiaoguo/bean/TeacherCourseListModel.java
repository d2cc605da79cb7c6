package com.sysazo.qiqiaoguo.bean;

/**
 * 老师的全部课程 列表项
 */
public class TeacherCourseListModel extends CourseListModel {
}
