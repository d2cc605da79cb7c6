/*
 * Holds one course session row: begin date, start and end time, course hours, teacher and course
 * ids, a begin date string, class status and teacher name. Fields are public and each getter
 * returns its field unchanged; with no setters, values are written straight to the fields.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;

public class OneTwoOneCourseDetailListBean implements Serializable {

	public String begin_date;
	public String start_time;
	public String end_time;
	public String course_hours;
	public String teacher_id;
	public String course_id;
	public String begin_date_str;
	public String class_status;
	public String teacher_name;
	public String getBegin_date() {
		return begin_date;
	}
	public String getStart_time() {
		return start_time;
	}
	public String getEnd_time() {
		return end_time;
	}
	public String getCourse_hours() {
		return course_hours;
	}
	public String getTeacher_id() {
		return teacher_id;
	}
	public String getCourse_id() {
		return course_id;
	}
	public String getBegin_date_str() {
		return begin_date_str;
	}
	public String getClass_status() {
		return class_status;
	}
	public String getTeacher_name() {
		return teacher_name;
	}
	
	
}
