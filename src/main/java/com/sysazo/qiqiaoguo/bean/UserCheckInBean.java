/*
 * Holds check-in reply text and day counts, all as Strings.
 */
package com.sysazo.qiqiaoguo.bean;

public class UserCheckInBean {

	public String info;
	
	public String  last_days;
	public String  last_checkin_days;
	public String  last_days_coupon_name;
	
}
