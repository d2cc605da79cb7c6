package com.sysazo.qiqiaoguo.bean;

import java.util.ArrayList;

/**
 * 一对一课程下单信息:老师、可选课程、课时套餐和各上课方式的课时单价
 */
public class BiuniqueInfo {

	private String course_biunique_id;
	private String teacher_id;
	private String teacher_name;
	private String teacher_signature;
	private String head_img;
	private ArrayList<OrderCourseListModel> courseList;
	private ArrayList<OrderPreferentialList> preferentialList;
	private ArrayList<PriceList> priceList;

	public String getCourse_biunique_id() {
		return course_biunique_id;
	}

	public String getTeacher_id() {
		return teacher_id;
	}

	public String getTeacher_name() {
		return teacher_name;
	}

	public String getTeacher_signature() {
		return teacher_signature;
	}

	public String getHead_img() {
		return head_img;
	}

	public ArrayList<OrderCourseListModel> getCourseList() {
		return courseList;
	}

	public ArrayList<OrderPreferentialList> getPreferentialList() {
		return preferentialList;
	}

	public ArrayList<PriceList> getPriceList() {
		return priceList;
	}

	/**
	 * 上课方式和每课时价格
	 */
	public static class PriceList {

		private String type_name;
		private String price;

		public String getType_name() {
			return type_name;
		}

		public String getPrice() {
			return price;
		}
	}
}
