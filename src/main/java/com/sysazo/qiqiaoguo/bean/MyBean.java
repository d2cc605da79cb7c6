/*
 * Static fields hold one cart id and a show flag, false at start.
 */
package com.sysazo.qiqiaoguo.bean;

public class MyBean {
	
	public static String cartId;
	
	public static boolean isShow=false;

}
