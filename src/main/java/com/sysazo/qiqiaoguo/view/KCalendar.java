package com.sysazo.qiqiaoguo.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 月历控件。每页6行7列（周日开始），日期格式为"年-月-日"且不补零，例如"2016-3-8"。
 * 两页轮流使用：换月时填好另一页再滑入。setChoice(true)时可点选一段日期（起始日、结束日）。
 */
public class KCalendar extends ViewFlipper {

	private static final int ROWS = 6;
	private static final int COLS = 7;
	private static final String[] WEEKS = { "日", "一", "二", "三", "四", "五", "六" };
	private static final int COLOR_TEXT = Color.parseColor("#333333");
	private static final int COLOR_OTHER_MONTH = Color.parseColor("#BBBBBB");
	private static final int COLOR_TODAY = Color.parseColor("#E53935");
	private static final int COLOR_CHOSEN_BG = Color.parseColor("#E53935");

	/** 两页的日期格子 [页][行][列] */
	private TextView[][][] cells = new TextView[2][ROWS][COLS];
	private int currentPage = 0;

	private int calendarYear;
	/** 1-12 */
	private int calendarMonth;
	private String today;

	/** setCalendarDayBgColor设置的日期背景 */
	private Map<String, Integer> dayBgMap = new HashMap<String, Integer>();

	/** 是否可选一段日期 */
	private boolean choice = false;
	private String startDate = null;
	private String endDate = null;

	private OnCalendarClickListener onCalendarClickListener;
	private OnCalendarDateChangedListener onCalendarDateChangedListener;

	public KCalendar(Context context) {
		super(context);
		init();
	}

	public KCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		for (int i = 0; i < 2; i++) {
			addView(createPage(i));
		}
		Calendar now = Calendar.getInstance();
		today = formatDate(now);
		calendarYear = now.get(Calendar.YEAR);
		calendarMonth = now.get(Calendar.MONTH) + 1;
		fillPage(currentPage);
		setDisplayedChild(currentPage);
	}

	private int dp(int value) {
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}

	/** 一页：星期标题行 + 6行日期 */
	private LinearLayout createPage(final int page) {
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);

		LinearLayout weekRow = new LinearLayout(getContext());
		weekRow.setOrientation(LinearLayout.HORIZONTAL);
		for (int col = 0; col < COLS; col++) {
			TextView week = new TextView(getContext());
			week.setText(WEEKS[col]);
			week.setGravity(Gravity.CENTER);
			week.setTextColor(Color.parseColor("#999999"));
			weekRow.addView(week, new LinearLayout.LayoutParams(0, dp(30), 1));
		}
		layout.addView(weekRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		for (int row = 0; row < ROWS; row++) {
			LinearLayout dayRow = new LinearLayout(getContext());
			dayRow.setOrientation(LinearLayout.HORIZONTAL);
			for (int col = 0; col < COLS; col++) {
				final int r = row;
				final int c = col;
				TextView cell = new TextView(getContext());
				cell.setGravity(Gravity.CENTER);
				cell.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onDayClick(r, c, (String) v.getTag());
					}
				});
				cells[page][row][col] = cell;
				dayRow.addView(cell, new LinearLayout.LayoutParams(0, dp(40), 1));
			}
			layout.addView(dayRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		return layout;
	}

	/** 把calendarYear/calendarMonth这个月画到指定页上 */
	private void fillPage(int page) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(calendarYear, calendarMonth - 1, 1);
		// 第一行从本月1号所在星期的周日开始
		cal.add(Calendar.DAY_OF_MONTH, -(cal.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
		for (int row = 0; row < ROWS; row++) {
			for (int col = 0; col < COLS; col++) {
				TextView cell = cells[page][row][col];
				String date = formatDate(cal);
				cell.setTag(date);
				cell.setText(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
				boolean inMonth = cal.get(Calendar.MONTH) + 1 == calendarMonth;
				if (isChosen(date)) {
					cell.setBackgroundColor(COLOR_CHOSEN_BG);
					cell.setTextColor(Color.WHITE);
				} else {
					if (dayBgMap.containsKey(date)) {
						cell.setBackgroundResource(dayBgMap.get(date));
					} else {
						cell.setBackgroundColor(Color.TRANSPARENT);
					}
					if (date.equals(today)) {
						cell.setTextColor(COLOR_TODAY);
					} else {
						cell.setTextColor(inMonth ? COLOR_TEXT : COLOR_OTHER_MONTH);
					}
				}
				cal.add(Calendar.DAY_OF_MONTH, 1);
			}
		}
	}

	private static String formatDate(Calendar cal) {
		return cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-"
				+ cal.get(Calendar.DAY_OF_MONTH);
	}

	/** "2016-3-8" -> 20160308，用来比较先后 */
	private static int dateKey(String date) {
		String[] parts = date.split("-");
		return Integer.parseInt(parts[0]) * 10000 + Integer.parseInt(parts[1]) * 100
				+ Integer.parseInt(parts[2]);
	}

	/** 是否在已选的起始日和结束日之间（含两端） */
	private boolean isChosen(String date) {
		if (!choice || startDate == null) {
			return false;
		}
		int key = dateKey(date);
		if (endDate == null) {
			return key == dateKey(startDate);
		}
		return key >= dateKey(startDate) && key <= dateKey(endDate);
	}

	private void onDayClick(int row, int col, String date) {
		if (choice) {
			// 第一次点为起始日，第二次点（不早于起始日）为结束日，再点则重新开始
			if (startDate == null || endDate != null || dateKey(date) < dateKey(startDate)) {
				startDate = date;
				endDate = null;
			} else {
				endDate = date;
			}
			fillPage(currentPage);
			if (onCalendarClickListener != null) {
				onCalendarClickListener.onCalendarDatesClick(startDate, endDate);
			}
		}
		if (onCalendarClickListener != null) {
			onCalendarClickListener.onCalendarClick(row, col, date);
		}
	}

	/**
	 * 显示某年某月（month为1-12）
	 */
	public void showCalendar(int year, int month) {
		int oldKey = calendarYear * 12 + calendarMonth;
		int newKey = year * 12 + month;
		calendarYear = year;
		calendarMonth = month;
		if (newKey == oldKey) {
			fillPage(currentPage);
		} else {
			int nextPage = 1 - currentPage;
			fillPage(nextPage);
			// 往后翻从右边滑入，往前翻从左边滑入
			float direction = newKey > oldKey ? 1f : -1f;
			setInAnimation(slide(direction, 0f));
			setOutAnimation(slide(0f, -direction));
			setDisplayedChild(nextPage);
			currentPage = nextPage;
		}
		if (onCalendarDateChangedListener != null) {
			onCalendarDateChangedListener.onCalendarDateChanged(calendarYear, calendarMonth);
		}
	}

	private Animation slide(float fromX, float toX) {
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromX,
				Animation.RELATIVE_TO_PARENT, toX, Animation.RELATIVE_TO_PARENT, 0f,
				Animation.RELATIVE_TO_PARENT, 0f);
		animation.setDuration(300);
		return animation;
	}

	/** 上一月 */
	public void lastMonth() {
		if (calendarMonth == 1) {
			showCalendar(calendarYear - 1, 12);
		} else {
			showCalendar(calendarYear, calendarMonth - 1);
		}
	}

	/** 下一月 */
	public void nextMonth() {
		if (calendarMonth == 12) {
			showCalendar(calendarYear + 1, 1);
		} else {
			showCalendar(calendarYear, calendarMonth + 1);
		}
	}

	/** 回到今天所在的月 */
	public void toNow() {
		Calendar now = Calendar.getInstance();
		showCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
	}

	public int getCalendarYear() {
		return calendarYear;
	}

	public int getCalendarMonth() {
		return calendarMonth;
	}

	/**
	 * 给某天（"年-月-日"）设背景资源
	 */
	public void setCalendarDayBgColor(String date, int resId) {
		dayBgMap.put(date, resId);
		fillPage(currentPage);
	}

	/**
	 * 是否可点选一段日期
	 */
	public void setChoice(boolean choice) {
		this.choice = choice;
		fillPage(currentPage);
	}

	public void setOnCalendarClickListener(OnCalendarClickListener onCalendarClickListener) {
		this.onCalendarClickListener = onCalendarClickListener;
	}

	public void setOnCalendarDateChangedListener(
			OnCalendarDateChangedListener onCalendarDateChangedListener) {
		this.onCalendarDateChangedListener = onCalendarDateChangedListener;
	}

	/**
	 * 日期点击监听
	 */
	public interface OnCalendarClickListener {
		/** 点了第row行第col列的日期dateFormat */
		void onCalendarClick(int row, int col, String dateFormat);

		/** 选择模式下选出的起始日和结束日，只点了起始日时endDate为null */
		void onCalendarDatesClick(String startDate, String endDate);
	}

	/**
	 * 月份改变监听
	 */
	public interface OnCalendarDateChangedListener {
		void onCalendarDateChanged(int year, int month);
	}
}
