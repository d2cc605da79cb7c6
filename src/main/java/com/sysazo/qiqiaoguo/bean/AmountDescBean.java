package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;

/**
 * 
 * 金额描述表（用于各种金额的说明）
 */
public class AmountDescBean implements Serializable {
	/**
	 * 	描述ID
	 */
	public String id;
	/**
	 * 	描述说明
	 */
	public String desc;
}
