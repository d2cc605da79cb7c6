package com.sysazo.qiqiaoguo.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期时间选择对话框，确定后把 "yyyy年MM月dd日 HH:mm" 写入目标 TextView
 */
public class DateTimePickDialogUtil implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {

	private static final String TAG = "DateTimePickDialogUtil";

	private SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
	private DatePicker datePicker;
	private TimePicker timePicker;
	private AlertDialog ad;
	private String dateTime;
	private String initDateTime;
	private Activity activity;

	/**
	 * @param initDateTime 初始时间，格式 "yyyy年MM月dd日 HH:mm"，为空或格式不符时取当前时间
	 */
	public DateTimePickDialogUtil(Activity activity, String initDateTime) {
		this.activity = activity;
		this.initDateTime = initDateTime;
	}

	private void init() {
		Calendar calendar = Calendar.getInstance();
		if (!StringUtil.isEmpty(initDateTime)) {
			try {
				calendar.setTime(format.parse(initDateTime));
			} catch (ParseException e) {
				Loger.e(TAG, "初始时间格式错误：" + initDateTime);
			}
		}
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), this);
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
		timePicker.setOnTimeChangedListener(this);
	}

	/**
	 * 弹出对话框，点“设置”后把选中的时间写入 inputDate
	 */
	public AlertDialog dateTimePicKDialog(final TextView inputDate) {
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		datePicker = new DatePicker(activity);
		timePicker = new TimePicker(activity);
		layout.addView(datePicker);
		layout.addView(timePicker);
		init();

		ad = new AlertDialog.Builder(activity)
				.setTitle(initDateTime)
				.setView(layout)
				.setPositiveButton("设置", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						inputDate.setText(dateTime);
					}
				})
				.setNegativeButton("取消", null)
				.show();

		onDateChanged(null, 0, 0, 0);
		return ad;
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		onDateChanged(null, 0, 0, 0);
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
				timePicker.getCurrentHour(), timePicker.getCurrentMinute());
		dateTime = format.format(calendar.getTime());
		ad.setTitle(dateTime);
	}
}
