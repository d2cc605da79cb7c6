package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 教育搜索 当前筛选条件(名称、选中的key、显示内容、可选项)
 */
public class EduSearchScreenedBean implements Serializable {

	private String name;
	private String key;
	private String content;
	private ArrayList<ListModel> list;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public ArrayList<ListModel> getList() {
		return list;
	}

	public void setList(ArrayList<ListModel> list) {
		this.list = list;
	}
}
