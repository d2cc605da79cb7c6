/*
 * Holds a card's title, type, sign and id strings with a list of SubCardDataModel entries, all
 * private and reached through matching getters and setters.
 */
package com.sysazo.qiqiaoguo.bean;

import java.util.ArrayList;

public class SubCardModel {
	
	/**
	 * Four String fields declared together; each stays null until its setter runs.
	 */
	private String card_title,card_type,card_sign,card_id;
	
	private ArrayList<SubCardDataModel> data;

	public String getCard_title() {
		return card_title;
	}

	public void setCard_title(String card_title) {
		this.card_title = card_title;
	}

	public String getCard_type() {
		return card_type;
	}

	public void setCard_type(String card_type) {
		this.card_type = card_type;
	}

	public String getCard_sign() {
		return card_sign;
	}

	public void setCard_sign(String card_sign) {
		this.card_sign = card_sign;
	}

	public String getCard_id() {
		return card_id;
	}

	public void setCard_id(String card_id) {
		this.card_id = card_id;
	}

	public ArrayList<SubCardDataModel> getData() {
		return data;
	}

	public void setData(ArrayList<SubCardDataModel> data) {
		this.data = data;
	}

}
