package com.sysazo.qiqiaoguo.bean;

/**
 * 教育首页 分类入口
 */
public class EduModeListModel {

	private String cid;
	private String cover;
	private String title;

	public String getCid() {
		return cid;
	}

	public String getCover() {
		return cover;
	}

	public String getTitle() {
		return title;
	}
}
