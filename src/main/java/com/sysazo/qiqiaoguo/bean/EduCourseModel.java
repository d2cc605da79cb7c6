package com.sysazo.qiqiaoguo.bean;

/**
 * 教育首页 推荐课程:课程信息加机构名和老师名
 */
public class EduCourseModel extends SearchCourseModel {

	private String org_name;
	private String teacher_name;

	public String getOrg_name() {
		return org_name;
	}

	public String getTeacher_name() {
		return teacher_name;
	}
}
