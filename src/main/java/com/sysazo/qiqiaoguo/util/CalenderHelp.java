/*
 * Builds a list of CalenderBean cells for one month: blank cells before the 1st, one cell per day
 * with its yyyy-MM-dd date, day number and CalendarUtil text, then blank cells after. Both methods
 * move the Calendar given to the constructor, setting it to the 1st and stepping it into the next
 * month. Each call also sets startDate and endDate to the first and last dates listed.
 */
package com.sysazo.qiqiaoguo.util;

import com.sysazo.qiqiaoguo.bean.CalenderBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalenderHelp {
	
	private CalendarUtil calendarUtil = null;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	public String startDate = null;
	public String endDate = null;
	private Calendar calendar = null;

	public CalenderHelp(Calendar calendar) {
		
		this.calendar = calendar;
		
	}

	public List<CalenderBean> getDays() {

		startDate = "";
		endDate = "";
		calendar.setFirstDayOfWeek(Calendar.MONDAY);
		List<CalenderBean> list = new ArrayList<CalenderBean>();
		// Only the day changes here, so the month shown is whichever month the calendar is in.
		calendar.set(Calendar.DATE, 1);
		int month = calendar.get(Calendar.MONTH);

		Loger.e("month", month + "");
		// DAY_OF_WEEK numbering ignores setFirstDayOfWeek: Sunday is 1 and Saturday 7.
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		Loger.e("dayOfWeek", dayOfWeek + "");
		int onDay = dayOfWeek;

		// For a month starting on a Wednesday (4), count starts at 3, the loop adds 2 blanks and
		// the line after it a third.
		if (onDay - 1 > 0) {
			int count = onDay - 1;

			while (--count > 0) {
				list.add(new CalenderBean("", 0, "", 0));
			}
			list.add(new CalenderBean("", 0, "", 0));
		} else {
			list.add(new CalenderBean("", 0, "", 0));
		}

		// 逐日加入本月的日期
		while (month == calendar.get(Calendar.MONTH)) {

			if (startDate.isEmpty()) {
				startDate = dateFormat.format(calendar.getTime());
				Loger.e("startDate", startDate);
			}
			calendarUtil = new CalendarUtil(calendar);
			list.add(new CalenderBean(dateFormat.format(calendar.getTime()),
					calendar.get(Calendar.DAY_OF_MONTH), calendarUtil
							.toString(), 0));

			// The loop stops once this step crosses into the next month, leaving the calendar on
			// that month's 1st.
			calendar.add(Calendar.DATE, 1);

		}

		// No trailing blanks exist yet, so the last cell is the month's last day.
		endDate = list.get(list.size() - 1).solarDate;

		calendar.setFirstDayOfWeek(Calendar.MONDAY);
		int endDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		int endDayOnA = endDayOfWeek - 2;

		// list.size() grows as cells are added, so the bound shrinks each pass: with 34 cells and
		// endDayOfWeek 7 (a 31-day month from a Wednesday), nine blanks are added for 43 cells in
		// all.
		for (int i = 0; i <= endDayOfWeek + 42 + 2 - list.size(); i++) {
			list.add(new CalenderBean("", 0, "", 0));
		}

		return list;
	}

	public List<CalenderBean> getDays(List<String> holidays) {

		startDate = "";
		endDate = "";
		calendar.setFirstDayOfWeek(Calendar.MONDAY);
		List<CalenderBean> list = new ArrayList<CalenderBean>();
		
		calendar.set(Calendar.DATE, 1);
		// getDays() has left the calendar on the month after the one shown: step back to it, so
		// the loop below ends on the same 1st again.
		calendar.add(Calendar.MONTH, -1);
		int month = calendar.get(Calendar.MONTH);
		Loger.e("month", month + "");
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		Loger.e("dayOfWeek", dayOfWeek + "");
		int onDay = dayOfWeek;

		if (onDay - 1 > 0) {
			int count = onDay - 1;

			while (--count > 0) {
				list.add(new CalenderBean("", 0, "", 0));
			}
			list.add(new CalenderBean("", 0, "", 0));
		} else {
			list.add(new CalenderBean("", 0, "", 0));
		}

		// 逐日加入本月的日期
		while (month == calendar.get(Calendar.MONTH)) {

			if (startDate.isEmpty()) {
				startDate = dateFormat.format(calendar.getTime());
				Loger.e("startDate", startDate);
			}
			calendarUtil = new CalendarUtil(calendar);
			list.add(new CalenderBean(dateFormat.format(calendar.getTime()),
					calendar.get(Calendar.DAY_OF_MONTH), calendarUtil
							.toString(), 0));

			calendar.add(Calendar.DATE, 1);

		}

		// From here the steps match getDays: the last day becomes endDate and blanks pad the list
		// with the same shrinking bound.
		endDate = list.get(list.size() - 1).solarDate;
		calendar.setFirstDayOfWeek(Calendar.MONDAY);
		int endDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		int endDayOnA = endDayOfWeek - 2;


		for (int i = 0; i <= endDayOfWeek + 42 + 2 - list.size(); i++) {
			list.add(new CalenderBean("", 0, "", 0));
		}

		return list;
	}

}
