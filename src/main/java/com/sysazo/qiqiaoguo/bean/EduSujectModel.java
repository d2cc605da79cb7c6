package com.sysazo.qiqiaoguo.bean;

/**
 * 教育首页 专题:type 1为封面图, 9为卡片(card)
 */
public class EduSujectModel {

	private String type;
	private String cover;
	private String object_id;
	private SubCardModel card;

	public String getType() {
		return type;
	}

	public String getCover() {
		return cover;
	}

	public String getObject_id() {
		return object_id;
	}

	public SubCardModel getCard() {
		return card;
	}
}
