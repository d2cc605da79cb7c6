package com.sysazo.qiqiaoguo.bean;

/**
 * 一对一下单 课时套餐:hour课时, discount折扣
 */
public class OrderPreferentialList {

	private String id;
	private String describe;
	private String discount;
	private String hour;

	public String getId() {
		return id;
	}

	public String getDescribe() {
		return describe;
	}

	public String getDiscount() {
		return discount;
	}

	public String getHour() {
		return hour;
	}
}
