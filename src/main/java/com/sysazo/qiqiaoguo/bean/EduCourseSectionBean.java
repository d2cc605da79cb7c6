package com.sysazo.qiqiaoguo.bean;

import java.util.ArrayList;

/**
 * 课程详情 时间安排:总课时和每节课的时间
 */
public class EduCourseSectionBean {

	private String hour;
	private ArrayList<String> data;

	public String getHour() {
		return hour;
	}

	public ArrayList<String> getData() {
		return data;
	}
}
