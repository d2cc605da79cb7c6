/*
 * Holds a user's check-in state: a paged list of CheckInInfo records, today's status, the reminder
 * setting, rule text and streak fields, all held as strings.
 */
package com.sysazo.qiqiaoguo.bean;

import java.util.List;

public class CheckInInfoBean {
	/**
	 * 连续签到记录
	 */
	public List<CheckInInfo> info;
	/**
	 * The paging values are Strings and must be parsed before use as numbers.
	 */
	public String count;
	public String pageCount;
	public String page;
	public String limit;
	/**
	 * 是否签到
	 */
	public String is_today_checkin;
	/**
	 * 是否提醒
	 */
	public String is_user_check_in_remind;
	/**
	 * 签到规则
	 */
	public String coupon_rule;
	/**
	 * 第一次签到日期time
	 */
	public String first_checkin_date;
	/**
	 * 连续签到天数
	 */
	public String last_checkin_days;
	/**
	 * 距下次提醒天数
	 */
	public String last_days;
	/**
	 * 优惠券名称（下次）
	 */
	public String last_days_coupon_name;

	/**
	 * Neither this class nor its outer bean implements Serializable, so unlike most beans here
	 * they cannot go where a Serializable is required.
	 */
	public class CheckInInfo {
		public String sid;
		public String uid;
		public String check_in_date;
		public String check_in_salary;
		public String is_exchange;
		public String check_in_time;
		public String id;
		public String check_in_month;
		public String create_uid;
		public String create_time;
	}
}
