package com.sysazo.qiqiaoguo.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * 农历换算（1900-2049），签到日历用；toString 给出日历格中显示的农历：初一显示月份，其余显示日
 */
public class CalendarUtil {

	/**
	 * 每年农历信息：低 4 位为闰月月份（0 为无闰月），第 5-16 位为 1-12 月大小（1 为 30 天），第 17 位为闰月大小
	 */
	private static final long[] LUNAR_INFO = {
			0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
			0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
			0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
			0x06566, 0x0d4a0, 0x0ea50, 0x06e95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
			0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
			0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5d0, 0x14573, 0x052d0, 0x0a9a8, 0x0e950, 0x06aa0,
			0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
			0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b5a0, 0x195a6,
			0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
			0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
			0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
			0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
			0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
			0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
			0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0 };

	private static final String[] MONTH_NAMES = { "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊" };
	private static final String[] NUMBERS = { "一", "二", "三", "四", "五", "六", "七", "八", "九", "十" };
	private static final String[] WEEK_NAMES = { "日", "一", "二", "三", "四", "五", "六" };

	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	/** 农历年、月、日 */
	private int year;
	private int month;
	private int day;
	/** 是否闰月 */
	private boolean leap;

	public CalendarUtil(Calendar calendar) {
		// 农历 1900 年正月初一 = 公历 1900-01-31
		Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		utc.clear();
		utc.set(1900, Calendar.JANUARY, 31);
		long base = utc.getTimeInMillis();
		utc.clear();
		utc.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		int offset = (int) ((utc.getTimeInMillis() - base) / DAY_MILLIS);

		int y = 1900;
		while (offset >= yearDays(y)) {
			offset -= yearDays(y);
			y++;
		}
		year = y;
		int leapMonth = leapMonth(y);
		for (int m = 1; m <= 12; m++) {
			int days = monthDays(y, m);
			if (offset < days) {
				month = m;
				leap = false;
				break;
			}
			offset -= days;
			if (m == leapMonth) {
				days = leapDays(y);
				if (offset < days) {
					month = m;
					leap = true;
					break;
				}
				offset -= days;
			}
		}
		day = offset + 1;
	}

	/** 农历 y 年的总天数 */
	private static int yearDays(int y) {
		int sum = 12 * 29;
		for (int i = 0x8000; i > 0x8; i >>= 1) {
			if ((LUNAR_INFO[y - 1900] & i) != 0) {
				sum++;
			}
		}
		return sum + leapDays(y);
	}

	/** 农历 y 年闰月的天数，无闰月为 0 */
	private static int leapDays(int y) {
		if (leapMonth(y) != 0) {
			return (LUNAR_INFO[y - 1900] & 0x10000) != 0 ? 30 : 29;
		}
		return 0;
	}

	/** 农历 y 年闰哪个月，无闰月为 0 */
	private static int leapMonth(int y) {
		return (int) (LUNAR_INFO[y - 1900] & 0xf);
	}

	/** 农历 y 年 m 月（非闰月）的天数 */
	private static int monthDays(int y, int m) {
		return (LUNAR_INFO[y - 1900] & (0x10000 >> m)) != 0 ? 30 : 29;
	}

	/** 农历日的写法：初一、十五、廿三、三十 */
	private static String dayName(int d) {
		if (d == 10) {
			return "初十";
		} else if (d == 20) {
			return "二十";
		} else if (d == 30) {
			return "三十";
		} else if (d < 10) {
			return "初" + NUMBERS[d - 1];
		} else if (d < 20) {
			return "十" + NUMBERS[d - 11];
		} else {
			return "廿" + NUMBERS[d - 21];
		}
	}

	/**
	 * 星期表头，周日开始
	 */
	public static List<String> getListDate() {
		return new ArrayList<String>(Arrays.asList(WEEK_NAMES));
	}

	@Override
	public String toString() {
		if (day == 1) {
			return (leap ? "闰" : "") + MONTH_NAMES[month - 1] + "月";
		}
		return dayName(day);
	}
}
