package com.sysazo.qiqiaoguo.bean;

import java.util.ArrayList;

/**
 * 历史课程 一页
 */
public class CourseHistoryBean {

	private ArrayList<CourseListModel> list;
	private String page;
	private String pageCount;

	public ArrayList<CourseListModel> getList() {
		return list;
	}

	public String getPage() {
		return page;
	}

	public String getPageCount() {
		return pageCount;
	}
}
