package com.sysazo.qiqiaoguo.bean;

/**
 * 教育首页 轮播图 type 1课程 2老师 3机构, activity_id为对应的ID
 */
public class EduBannerModel {

	private String type;
	private String cover;
	private String activity_id;

	public String getType() {
		return type;
	}

	public String getCover() {
		return cover;
	}

	public String getActivity_id() {
		return activity_id;
	}
}
