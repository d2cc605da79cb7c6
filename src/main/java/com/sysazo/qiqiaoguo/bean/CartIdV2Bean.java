/*
 * Pairs a cart id with a count, both held as strings, in a Serializable form.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;

/**
 * 购物车主键Bean
 */
public class CartIdV2Bean implements Serializable{
	public String cart_id ;
	public String count;
}
