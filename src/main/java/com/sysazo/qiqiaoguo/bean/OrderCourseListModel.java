package com.sysazo.qiqiaoguo.bean;

/**
 * 一对一下单 可选课程
 */
public class OrderCourseListModel {

	private String course_id;
	private String course_title;

	public String getCourse_id() {
		return course_id;
	}

	public String getCourse_title() {
		return course_title;
	}
}
