package com.sysazo.qiqiaoguo.bean;

/**
 * 课程详情 teach_way 1线下 2线上, is_insert_class 1可插班 0可报名 -1不可报名
 */
public class CourseDetailInfo {

	private String course_id;
	private String course_title;
	private String course_desc;
	private String cover_path;
	private String address;
	private String price;
	private String begin_date;
	private String start_time;
	private String max_student_number;
	private String student_range;
	private String syllabus_title;
	private String teach_goal;
	private String teach_way;
	private String is_insert_class;
	private String isExitsCollect;
	private String sharUrl;

	public String getCourse_id() {
		return course_id;
	}

	public String getCourse_title() {
		return course_title;
	}

	public String getCourse_desc() {
		return course_desc;
	}

	public String getCover_path() {
		return cover_path;
	}

	public String getAddress() {
		return address;
	}

	public String getPrice() {
		return price;
	}

	public String getBegin_date() {
		return begin_date;
	}

	public String getStart_time() {
		return start_time;
	}

	public String getMax_student_number() {
		return max_student_number;
	}

	public String getStudent_range() {
		return student_range;
	}

	public String getSyllabus_title() {
		return syllabus_title;
	}

	public String getTeach_goal() {
		return teach_goal;
	}

	public String getTeach_way() {
		return teach_way;
	}

	public String getIs_insert_class() {
		return is_insert_class;
	}

	public String getIsExitsCollect() {
		return isExitsCollect;
	}

	public String getSharUrl() {
		return sharUrl;
	}
}
