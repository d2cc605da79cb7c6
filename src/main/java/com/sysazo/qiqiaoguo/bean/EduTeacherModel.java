package com.sysazo.qiqiaoguo.bean;

/**
 * 教育首页 推荐老师
 */
public class EduTeacherModel {

	private String teacher_id;
	private String teacher_name;
	private String headimg;
	private String category_name;

	public String getTeacher_id() {
		return teacher_id;
	}

	public String getTeacher_name() {
		return teacher_name;
	}

	public String getHeadimg() {
		return headimg;
	}

	public String getCategory_name() {
		return category_name;
	}
}
