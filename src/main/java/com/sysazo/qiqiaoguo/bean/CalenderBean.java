/*
 * One calendar day for check-in display: day number, solar and lunar date strings, and that day's
 * check-in count.
 */
package com.sysazo.qiqiaoguo.bean;

/**
 * 签到的日期Bean
 */
public class CalenderBean {
	/** 阴历日期 */
	public String lunarDate = "";
	/** 日期 */
	public int day;

	/** 阳历日期 */
	public String solarDate = "";

	/** 一天签到的次数 */
	public int count = 0;
	
	/**
	 * The arguments come in the order solar, day, lunar, count.
	 */
	public CalenderBean(String solar, int day, String lunar,int count) {
		this.day = day;
		this.solarDate = solar;
		this.lunarDate = lunar;
		this.count = count;

	}
}
