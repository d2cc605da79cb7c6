package com.sysazo.qiqiaoguo.bean;

/**
 * 老师的课程:班课(class_*)或一对一课程(biunique_*)
 */
public class CourseListModel {

	private String course_id;
	private String class_id;
	private String title;
	private String type_name;
	private String class_price;
	private String class_start_date;
	private String class_max_student_number;
	private String class_sign_count;
	private String is_insert_class;
	private String biunique_description;
	private String biunique_price;

	public String getCourse_id() {
		return course_id;
	}

	public String getClass_id() {
		return class_id;
	}

	public String getTitle() {
		return title;
	}

	public String getType_name() {
		return type_name;
	}

	public String getClass_price() {
		return class_price;
	}

	public String getClass_start_date() {
		return class_start_date;
	}

	public String getClass_max_student_number() {
		return class_max_student_number;
	}

	public String getClass_sign_count() {
		return class_sign_count;
	}

	public String getIs_insert_class() {
		return is_insert_class;
	}

	public String getBiunique_description() {
		return biunique_description;
	}

	public String getBiunique_price() {
		return biunique_price;
	}
}
