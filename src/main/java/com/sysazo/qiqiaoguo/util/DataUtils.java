package com.sysazo.qiqiaoguo.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期时间的格式化与解析
 */
public class DataUtils {

	/**
	 * 当前时间，HH:mm
	 */
	public static String getHour() {
		return new SimpleDateFormat("HH:mm").format(new Date());
	}

	/**
	 * 当前日期，yyyy-MM-dd
	 */
	public static String getDate() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/**
	 * 按给定格式把字符串转成毫秒数
	 */
	public static Long String2TimeMillis(SimpleDateFormat format, String time) throws ParseException {
		return format.parse(time).getTime();
	}

	/**
	 * 按给定格式把毫秒数转成字符串
	 */
	public static String getDateToString(SimpleDateFormat format, Long time) {
		return format.format(new Date(time));
	}

	/**
	 * "yyyy-MM-dd HH:mm" 转成毫秒数，解析失败返回 0
	 */
	public static Long getStringToDate(String time) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			return 0L;
		}
	}
}
