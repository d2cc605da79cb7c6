package com.sysazo.qiqiaoguo.bean;

/**
 * 教育搜索 老师列表项:老师信息加简介和价格
 */
public class SearchTeacherModel extends TeacherInfoModel {

	private String intro;
	private String price;

	public String getIntro() {
		return intro;
	}

	public String getPrice() {
		return price;
	}
}
