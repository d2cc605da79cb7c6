package com.sysazo.qiqiaoguo.bean;

/**
 * 专题卡片中的一项:封面和跳转对象(data_type见ZTHD_Model.Type_Card.Type_Date)
 */
public class SubCardDataModel {

	private String data_object_id;
	private String data_cover;
	private String data_type;

	public String getData_object_id() {
		return data_object_id;
	}

	public String getData_cover() {
		return data_cover;
	}

	public String getData_type() {
		return data_type;
	}
}
