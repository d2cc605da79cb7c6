package com.sysazo.qiqiaoguo.bean;

import java.util.ArrayList;

/**
 * 班课下单信息
 */
public class ClassOrderInfoModel {

	private String course_title;
	private String price;
	private ArrayList<ClassOrderTeacherModel> teacherList;

	public String getCourse_title() {
		return course_title;
	}

	public String getPrice() {
		return price;
	}

	public ArrayList<ClassOrderTeacherModel> getTeacherList() {
		return teacherList;
	}
}
