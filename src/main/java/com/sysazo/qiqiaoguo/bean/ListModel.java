package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 筛选选项(key/value),或选项分组(title + list)
 */
public class ListModel implements Serializable {

	private String key;
	private String value;
	private String title;
	private ArrayList<ListModel> list;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public String getTitle() {
		return title;
	}

	public ArrayList<ListModel> getList() {
		return list;
	}
}
