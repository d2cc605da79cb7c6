package com.sysazo.qiqiaoguo.bean;

/**
 * 课程详情 授课老师
 */
public class CourseTeacherModel extends TeacherInfoModel {
}
