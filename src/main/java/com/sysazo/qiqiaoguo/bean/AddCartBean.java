package com.sysazo.qiqiaoguo.bean;

/**
 * 保存当前用户选择的属性
 */
public class AddCartBean {
	/**
	 * 商品的id
	 */
	public String cart_id;
	/**
	 * 商品的添加数量
	 */
	public String count;
}
