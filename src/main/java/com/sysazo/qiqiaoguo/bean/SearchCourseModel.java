/*
 * Holds one course search result in private String fields, each with a getter and setter that read
 * or replace it without checks or conversion. Every value, including price, dates, student limits
 * and sign count, is text, so callers parse numbers and dates themselves. A field stays null until
 * its setter runs, and accessor names repeat the field names exactly, underscores included.
 */
package com.sysazo.qiqiaoguo.bean;

public class SearchCourseModel {
	private String title;//课程名称
	
	private String course_id;
	
	private String class_price;//课程价格
	
	private String class_id;//班级ID
	
	private String createdate;//创建时间
	
	private String is_publish;
	
	private String type;//班级类型
	
	private String cover_path;//封面图片
	
	private String address;//上课地点
	
	/**
	 * One String for both coordinates, so any split into latitude and longitude happens in the
	 * caller.
	 */
	private String longlat;
	
	private String class_start_date;
	
	private String class_end_date;
	
	/**
	 * Minimum and maximum are separate Strings, and nothing here checks that the minimum stays at
	 * or below the maximum.
	 */
	private String min_student_number;
	
	private String max_student_number;
	
	/**
	 * Each rule field sits beside a matching value field that holds the rule text; the two are set
	 * independently and never kept in step here.
	 */
	private String late_enrollment_rule;
	
	private String exit_rule;
	
	private String student_range;//学员年龄范围
	
	private String sign_count;//报名人数
	
	private String exit_rule_value;//退班规则内容
	
	/**
	 * The capital L in this name is repeated in getLate_enrollment_ruL_value and
	 * setLate_enrollment_ruL_value, so renaming the field means renaming both accessors.
	 */
	private String late_enrollment_ruL_value;//插班规则内容
	
	private String is_insert_class;//是否可插班
	
	/**
	 * Accessors come in getter and setter pairs, in an order unrelated to the field declarations.
	 */
	public String getStudent_range() {
		return student_range;
	}
	public void setStudent_range(String student_range) {
		this.student_range = student_range;
	}
	public String getLonglat() {
		return longlat;
	}
	public void setLonglat(String longlat) {
		this.longlat = longlat;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getClass_end_date() {
		return class_end_date;
	}
	public void setClass_end_date(String class_end_date) {
		this.class_end_date = class_end_date;
	}
	public String getClass_start_date() {
		return class_start_date;
	}
	public void setClass_start_date(String class_start_date) {
		this.class_start_date = class_start_date;
	}
	/**
	 * The price stays a String, so sorting or comparing prices needs parsing first.
	 */
	public String getClass_price() {
		return class_price;
	}
	public void setClass_price(String class_price) {
		this.class_price = class_price;
	}
	public String getClass_id() {
		return class_id;
	}
	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}
	public String getCreatedate() {
		return createdate;
	}
	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}
	public String getIs_publish() {
		return is_publish;
	}
	public void setIs_publish(String is_publish) {
		this.is_publish = is_publish;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getCover_path() {
		return cover_path;
	}
	public void setCover_path(String cover_path) {
		this.cover_path = cover_path;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getCourse_id() {
		return course_id;
	}
	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}
	public String getMin_student_number() {
		return min_student_number;
	}
	public void setMin_student_number(String min_student_number) {
		this.min_student_number = min_student_number;
	}
	public String getMax_student_number() {
		return max_student_number;
	}
	public void setMax_student_number(String max_student_number) {
		this.max_student_number = max_student_number;
	}
	public String getLate_enrollment_rule() {
		return late_enrollment_rule;
	}
	public void setLate_enrollment_rule(String late_enrollment_rule) {
		this.late_enrollment_rule = late_enrollment_rule;
	}
	public String getExit_rule() {
		return exit_rule;
	}
	public void setExit_rule(String exit_rule) {
		this.exit_rule = exit_rule;
	}
	public String getSign_count() {
		return sign_count;
	}
	public void setSign_count(String sign_count) {
		this.sign_count = sign_count;
	}
	public String getExit_rule_value() {
		return exit_rule_value;
	}
	public void setExit_rule_value(String exit_rule_value) {
		this.exit_rule_value = exit_rule_value;
	}
	public String getLate_enrollment_ruL_value() {
		return late_enrollment_ruL_value;
	}
	public void setLate_enrollment_ruL_value(String late_enrollment_ruL_value) {
		this.late_enrollment_ruL_value = late_enrollment_ruL_value;
	}
	public String getIs_insert_class() {
		return is_insert_class;
	}
	public void setIs_insert_class(String is_insert_class) {
		this.is_insert_class = is_insert_class;
	}
	
	
	

}
