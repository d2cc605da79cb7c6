/*
 * Two process-wide static booleans, both false until some caller assigns them.
 */
package com.sysazo.qiqiaoguo.bean;

/**
 * Desc: 课程详情页面的滚动标记
 */
public class EduCourseDetailScrollFlag {

    public static boolean isTob;
    public static boolean isComm;


}
