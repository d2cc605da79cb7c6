/*
 * Shows a full-screen calendar popup at the bottom of a parent view as soon as it is constructed,
 * and lets the user pick dates on a KCalendar. The calendar's range callback stores start_data and
 * end_data. The month arrows, the "now" label and clicks on days from a neighbouring month move
 * the calendar, and a date-changed listener keeps the year/month title in step. The enter button
 * copies the chosen range into static fields of ActivityTypeFiltrateDialog, and the no-limit
 * button sets both ends to empty strings. getData joins whatever the ends hold with "至".
 */
package com.sysazo.qiqiaoguo.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 出现的popupWindow
 */
public class PopupWindows extends PopupWindow {

	/**
	 * Calendar view inflated from the popup layout; every listener below drives or reads it.
	 */
	KCalendar calendar;
	
	String date = null;
	private Context context;
	/**
	 * Range ends set by onCalendarDatesClick: both null until the user picks, both "" after
	 * no-limit.
	 */
	public String start_data;
	public String end_data;
	public SimpleDateFormat sdf;
	public List<String> dates = new ArrayList<String>();
	
	
	@SuppressWarnings("deprecation")
	public PopupWindows(final Context mContext, View parent ) {
		this.context = mContext;
		
		View view = View.inflate(mContext, R.layout.popupwindow_calendar, null);

		calendar = (KCalendar) view.findViewById(R.id.popupwindow_calendar);
		calendar.setChoice(true);
		

	view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.translucent_zoom_in));

		
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup); 

        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_1));

        
		setWidth(LayoutParams.FILL_PARENT);
		setHeight(LayoutParams.FILL_PARENT); 
		// A background drawable is set so that, together with the focusable and outside-touchable
		// flags, a touch outside the window can close it.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view);
		// The popup is shown from inside the constructor, so the parent view must already be
		// attached to a window when this object is created.
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		update();
		
		final TextView popupwindow_calendar_month = (TextView) view.findViewById(R.id.popupwindow_calendar_month);
		Button popupwindow_calendar_bt_enter = (Button) view.findViewById(R.id.popupwindow_calendar_bt_enter);
		Button popupwindow_calendar_bt_nolimit = (Button) view.findViewById(R.id.popupwindow_calendar_bt_nolimit);

		popupwindow_calendar_month.setText(calendar.getCalendarYear() + "年"
				+ calendar.getCalendarMonth() + "月");

		if (date != null) {
			int years = Integer.parseInt(date.substring(0, date.indexOf("-")));
			int month = Integer.parseInt(date.substring(
					date.indexOf("-") + 1, date.lastIndexOf("-")));

			popupwindow_calendar_month.setText(years + "年" + month + "月");

			calendar.showCalendar(years, month);
			calendar.setCalendarDayBgColor(date, R.drawable.select);
		}
		
		// 监听所选中的日期
		calendar.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() {

			public void onCalendarClick(int row, int col, String dateFormat) {
				// The month is the text between the first and last hyphen of the clicked date, so
				// the string must hold two hyphens.
				int month = Integer.parseInt(dateFormat.substring(
						dateFormat.indexOf("-") + 1, dateFormat.lastIndexOf("-")));

				// A click on a day from the previous month moves back: with 5 shown, clicking in 4
				// gives 1; with 1 shown, clicking in 12 gives -11, which crosses the year.
				if (calendar.getCalendarMonth() - month == 1//跨年跳转
						|| calendar.getCalendarMonth() - month == -11) {
					calendar.lastMonth();

				} else if (month - calendar.getCalendarMonth() == 1 //跨年跳转
						|| month - calendar.getCalendarMonth() == -11) {
					// Reached for a day in the following month: clicking in 6 with 5 shown gives
					// 1, and clicking in 1 with 12 shown gives -11.
					calendar.nextMonth();

				}

			}

			public void onCalendarNorClick() {
				Toast.makeText(context, "不可选" + (date != null ? date : ""),
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCalendarDatesClick(String startDate, String endDate) {
				//多日期选择
				start_data = startDate;
				end_data = endDate;
			}

		});
		

		calendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
			public void onCalendarDateChanged(int year, int month) {
				
				popupwindow_calendar_month.setText(year + "年" + month+ "月");
			}
		});

		LinearLayout popupwindow_calendar_last_month = (LinearLayout) view
				.findViewById(R.id.popupwindow_calendar_last_month);
		popupwindow_calendar_last_month.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				calendar.lastMonth();
			}
		});

		LinearLayout popupwindow_calendar_next_month = (LinearLayout) view
				.findViewById(R.id.popupwindow_calendar_next_month);
		popupwindow_calendar_next_month.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				calendar.nextMonth();

			}
		});
		
		TextView popupwindow_calendar_now = (TextView) view
				.findViewById(R.id.popupwindow_calendar_now);
		popupwindow_calendar_now.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				calendar.toNow();

			}
		});
		
		
		popupwindow_calendar_bt_enter.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// 确定
				if(start_data==null && end_data==null) {
					ToastUtils.show(mContext, "对不起，您暂未选择时间");
				}else {
					dismiss();
					
					// A single picked day with no end is treated as a one-day range, so both
					// static fields get a value.
					if(start_data != null && end_data==null) {
						end_data=start_data;
					}
					// Equal ends show one date as the label, otherwise the label is "start至end".
					// dateTime below always gets the joined form, even for one day.
					if (start_data.equals(end_data)) {
						ActivityTypeFiltrateDialog.setTime(start_data);
					} else {
						ActivityTypeFiltrateDialog
								.setTime(start_data + "至" + end_data);
					}
					ActivityTypeFiltrateDialog.startData = start_data;
					ActivityTypeFiltrateDialog.endData = end_data;
					ActivityTypeFiltrateDialog.dateTime = start_data + "至"
							+ end_data;
				}
			}
		});
		
		
		//无限制
		popupwindow_calendar_bt_nolimit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				dismiss();
				// Empty strings rather than null, so getData afterwards returns just "至".
				start_data = "";
				end_data = "";
				Loger.e("", "**************");
				
			}
		});

	}

	/**
	 * Joins the two ends with "至". Before any pick this yields "null至null", since Java string
	 * concatenation prints null references as "null".
	 */
	public String getData() {
		return start_data + "至" +end_data;
	}
	
	
}
