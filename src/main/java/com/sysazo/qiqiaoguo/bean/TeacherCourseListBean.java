/*
 * Keeps two separate lists of TeacherCourseListModel, classCourseList and biuniqueClassList, each
 * with a getter and a setter; the setters store the given list itself, so later changes to it show
 * through.
 */
package com.sysazo.qiqiaoguo.bean;

import java.util.ArrayList;

public class TeacherCourseListBean {
	private ArrayList<TeacherCourseListModel> classCourseList;
	private ArrayList<TeacherCourseListModel> biuniqueClassList;
	public ArrayList<TeacherCourseListModel> getClassCourseList() {
		return classCourseList;
	}
	public void setClassCourseList(ArrayList<TeacherCourseListModel> classCourseList) {
		this.classCourseList = classCourseList;
	}
	public ArrayList<TeacherCourseListModel> getBiuniqueClassList() {
		return biuniqueClassList;
	}
	public void setBiuniqueClassList(ArrayList<TeacherCourseListModel> biuniqueClassList) {
		this.biuniqueClassList = biuniqueClassList;
	}
}
