package com.sysazo.qiqiaoguo.bean;

/**
 * 老师标签
 */
public class TagListModel {

	private String tag_name;

	public String getTag_name() {
		return tag_name;
	}
}
