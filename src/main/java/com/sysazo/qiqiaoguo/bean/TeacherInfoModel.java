/*
 * Holds a teacher profile: organization, location, counts, verification flags, links and a tag
 * list, each as a private field with a getter and setter. Field declarations are spread among the
 * accessors; Java allows this, and since none has an initializer, their order has no effect. Every
 * counter and flag is a String, so it stays null until set and needs parsing before numeric use.
 */
package com.sysazo.qiqiaoguo.bean;

import java.util.ArrayList;

public class TeacherInfoModel {
	/**
	 * The accessor names copy the field names exactly, underscores included, so renaming a field
	 * means renaming its getter and setter too.
	 */
	private String org_id;
	private String city;
	private String is_passport;
	private String is_identity;
	private String address;
	private String org_name;
	private String student_num;
	private String courese_num;
	private String sharUrl;

	public String getSharUrl() {
		return sharUrl;
	}

	public void setSharUrl(String sharUrl) {
		this.sharUrl = sharUrl;
	}

	public String getOrg_name() {
		return org_name;
	}

	public void setOrg_name(String org_name) {
		this.org_name = org_name;
	}

	public String getStudent_num() {
		return student_num;
	}

	public void setStudent_num(String student_num) {
		this.student_num = student_num;
	}

	private String teacher_url;
	private String teach_experience;

	public String getTeacher_url() {
		return teacher_url;
	}

	public void setTeacher_url(String teacher_url) {
		this.teacher_url = teacher_url;
	}

	public String getTeach_experience() {
		return teach_experience;
	}

	public void setTeach_experience(String teach_experience) {
		this.teach_experience = teach_experience;
	}

	public String getCourese_num() {
		return courese_num;
	}

	public void setCourese_num(String courese_num) {
		this.courese_num = courese_num;
	}

	public String getOrg_id() {
		return org_id;
	}

	public void setOrg_id(String org_id) {
		this.org_id = org_id;
	}

	private String teacher_name;
	private String comment_num;

	public String getTeacher_name() {
		return teacher_name;
	}

	public void setTeacher_name(String teacher_name) {
		this.teacher_name = teacher_name;
	}

	public String getComment_num() {
		return comment_num;
	}

	public void setComment_num(String comment_num) {
		this.comment_num = comment_num;
	}

	public String getIs_passport() {
		return is_passport;
	}

	public void setIs_passport(String is_passport) {
		this.is_passport = is_passport;
	}

	/**
	 * This getter reads teacher_id, which is declared just below it; a field's position in the
	 * class body does not matter for method access.
	 */
	public String getTeacher_id() {
		return teacher_id;
	}

	public void setTeacher_id(String teacher_id) {
		this.teacher_id = teacher_id;
	}

	private String teacher_id;

	public String getIs_identity() {
		return is_identity;
	}

	public void setIs_identity(String is_identity) {
		this.is_identity = is_identity;
	}

	/**
	 * List of TagListModel; the setter keeps the caller's list reference rather than a copy.
	 */
	private ArrayList<TagListModel> tagList;

	public ArrayList<TagListModel> getTagList() {
		return tagList;
	}

	public void setTagList(ArrayList<TagListModel> tagList) {
		this.tagList = tagList;
	}

	public String getClass_length() {
		return class_length;
	}

	public void setClass_length(String class_length) {
		this.class_length = class_length;
	}

	/**
	 * Kept as text, with no unit fixed in this class.
	 */
	private String class_length;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getComment_rate() {
		return comment_rate;
	}

	public void setComment_rate(String comment_rate) {
		this.comment_rate = comment_rate;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Returns longlat as a single string; this class does no splitting into separate coordinates.
	 */
	public String getLonglat() {
		return longlat;
	}

	public void setLonglat(String longlat) {
		this.longlat = longlat;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	/**
	 * comment_rate is text like the other counters; parse it before comparing or formatting it as
	 * a number.
	 */
	private String comment_rate;
	private String area;
	private String longlat;
	private String province;

	public String getHead_img() {
		return head_img;
	}

	public void setHead_img(String head_img) {
		this.head_img = head_img;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	/**
	 * Returns the raw isExitsCollect string; no boolean conversion takes place here.
	 */
	public String getIsExitsCollect() {
		return isExitsCollect;
	}

	public void setIsExitsCollect(String isExitsCollect) {
		this.isExitsCollect = isExitsCollect;
	}

	private String head_img;
	/**
	 * signature and isExitsCollect share one declaration, so both are Strings starting null.
	 */
	private String signature, isExitsCollect;

}
