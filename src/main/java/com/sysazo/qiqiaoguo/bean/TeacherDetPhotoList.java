package com.sysazo.qiqiaoguo.bean;

/**
 * 老师详情 照片
 */
public class TeacherDetPhotoList {

	private String img_url;

	public String getImg_url() {
		return img_url;
	}
}
