package com.sysazo.qiqiaoguo.bean;

/**
 * 班课订单 授课老师
 */
public class ClassOrderTeacherModel extends TeacherInfoModel {
}
