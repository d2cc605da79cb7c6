package com.sysazo.qiqiaoguo.bean;

import java.util.ArrayList;

/**
 * 教育搜索接口返回的一组筛选条件
 */
public class FilterListModel {

	private String name;
	private String key;
	private String category_id;
	private String category_name;
	private ArrayList<ListModel> list;

	public String getName() {
		return name;
	}

	public String getKey() {
		return key;
	}

	public String getCategory_id() {
		return category_id;
	}

	public String getCategory_name() {
		return category_name;
	}

	public ArrayList<ListModel> getList() {
		return list;
	}
}
