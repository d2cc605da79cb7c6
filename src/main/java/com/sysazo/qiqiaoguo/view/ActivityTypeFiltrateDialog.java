/*
 * Shows a filter screen with a time group and a cost group, restores the last saved choices from
 * the cache on start, and on confirm writes the new choices back to the cache and returns them to
 * the caller as Intent extras. onCreate inflates the layout, then initView binds every clickable
 * view to one shared listener, then initData reads the cache and colors the saved choices red.
 * Each click turns its option red and the other options of its group black, and records the choice
 * in dateType, isFree or the static dateTime. The date range lives in public static fields, so it
 * is shared across instances and readable by other classes.
 */
package com.sysazo.qiqiaoguo.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.util.Loger;

public class ActivityTypeFiltrateDialog extends BaseActivity {
	private TextView timeAll;
	private TextView timeWeekend;
	private TextView timeToday;
	private TextView timeNextDay;
	/**
	 * This is static so that setTime() can reach it. It is null until initView() has run, and
	 * again after this instance's onDestroy().
	 */
	public static TextView timePicker;
	private TextView timeHistory;
	private TextView costAll;
	private TextView costFree;
	private TextView costNoFree;
	private TextView confirm;
	private TextView cancel;
	private String dateType;// 1：周末2：今天3：明天5：历史
	private String isFree;// 0：免费1：非免费
	/**
	 * startData and endData hold the ends of the chosen range. initData loads them from the cache,
	 * confirm saves them only when dateTime is non-empty, and clear() empties them. Being static,
	 * they outlive this instance.
	 */
	public static String startData;
	public static String endData;
	/**
	 * Empty means "all" or a fixed time option was chosen. After initData it is never empty,
	 * because the separator is always appended: empty start and end still give "至".
	 */
	public static String dateTime;
	private ImageView img;
	private TextView filter;
	private LinearLayout downLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_activity_type_filtrate);
		// initView must run after setContentView, and initData after initView, because initData
		// recolors the bound views and would throw NullPointerException on unbound ones.
		initView();
		initData();
	}

	@Override
	protected void initView() {
		timeAll = (TextView) findViewById(R.id.dialog_activity_type_filtrate_time_all);
		timeAll.setOnClickListener(onClickListener);
		timeWeekend = (TextView) findViewById(R.id.dialog_activity_type_filtrate_time_weekend);
		timeWeekend.setOnClickListener(onClickListener);
		timeToday = (TextView) findViewById(R.id.dialog_activity_type_filtrate_time_today);
		timeToday.setOnClickListener(onClickListener);
		timeNextDay = (TextView) findViewById(R.id.dialog_activity_type_filtrate_time_next_day);
		timeNextDay.setOnClickListener(onClickListener);
		timePicker = (TextView) findViewById(R.id.dialog_activity_type_filtrate_time_datepicker);
		timePicker.setOnClickListener(onClickListener);
		timeHistory= (TextView) findViewById(R.id.dialog_activity_type_filtrate_time_history);
		timeHistory.setOnClickListener(onClickListener);
		costAll = (TextView) findViewById(R.id.dialog_activity_type_filtrate_cost_all);
		costAll.setOnClickListener(onClickListener);
		costFree = (TextView) findViewById(R.id.dialog_activity_type_filtrate_cost_free);
		costFree.setOnClickListener(onClickListener);
		costNoFree = (TextView) findViewById(R.id.dialog_activity_type_filtrate_cost_no_free);
		costNoFree.setOnClickListener(onClickListener);
		confirm = (TextView) findViewById(R.id.dialog_activity_type_filtrate_btn_confirm);
		confirm.setOnClickListener(onClickListener);
		cancel = (TextView) findViewById(R.id.dialog_activity_type_filtrate_btn_cancel);
		cancel.setOnClickListener(onClickListener);
		img=(ImageView) findViewById(R.id.discover_near_activity_img);
		img.setOnClickListener(onClickListener);
		filter=(TextView) findViewById(R.id.discover_near_activity_filter);
		filter.setOnClickListener(onClickListener);
		downLayout=(LinearLayout) findViewById(R.id.dialog_activity_type_filtrate_down);
		downLayout.setOnClickListener(onClickListener);
	}

	@Override
	protected void initEvent() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Compares by identity so that only this instance's own view is dropped. If a newer
		// instance has already stored its view here, that view is kept.
		if (timePicker == findViewById(R.id.dialog_activity_type_filtrate_time_datepicker)) {
			timePicker = null;
		}
			Loger.e("", "onDestroy");
	}
	@Override
	protected void initData() {
		// 初始化数据，给dateType，dateTime,isFree赋值
		dateType = cache.getDateType(ActivityTypeFiltrateDialog.this);
		isFree = cache.getIsFree(ActivityTypeFiltrateDialog.this);
		startData = cache.getStartData(ActivityTypeFiltrateDialog.this);
		endData = cache.getEndData(ActivityTypeFiltrateDialog.this);
		dateTime = startData + "至" + endData;
		// A saved dateType takes precedence over a saved range, so the picker is highlighted only
		// when dateType is empty and startData is not. For example, dateType "1" with a non-empty
		// startData highlights only the weekend option. Codes other than 1, 2, 3 and 5 only turn
		// "all" black and leave every time option without red.
		if (!TextUtils.isEmpty(dateType)) {
			timeAll.setTextColor(getResources().getColor(R.color.black));
			if (dateType.equals("1")) {// 周末
				timeWeekend.setTextColor(getResources().getColor(R.color.red));
			} else if (dateType.equals("2")) {// 今天
				timeToday.setTextColor(getResources().getColor(R.color.red));
			} else if (dateType.equals("3")) {// 明天
				timeNextDay.setTextColor(getResources().getColor(R.color.red));
			}else if (dateType.equals("5")) {// 历史
				timeHistory.setTextColor(getResources().getColor(R.color.red));
			}
		} else if (!TextUtils.isEmpty(startData)) {//选择日期
			timeAll.setTextColor(getResources().getColor(R.color.black));
			timePicker.setTextColor(getResources().getColor(R.color.red));
			timePicker.setText(startData + "至" + endData);
		}

		// An isFree value other than "0" or "1" only turns "all" black.
		if (!TextUtils.isEmpty(isFree)) {
			costAll.setTextColor(getResources().getColor(R.color.black));
			if (isFree.equals("0")) {// 免费
				costFree.setTextColor(getResources().getColor(R.color.red));
			} else if (isFree.equals("1")) {// 不免费
				costNoFree.setTextColor(getResources().getColor(R.color.red));
			}
		}
		
		if(!TextUtils.isEmpty(startData)){
			
		}
		if(!TextUtils.isEmpty(endData)){
			
		}

	}

	@Override
	protected void requesHttp() {

	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// The image, the filter text and the outer layout all close the screen like cancel. No
			// result is set, so the caller gets the default canceled result, and the cache keeps
			// its earlier values.
			case R.id.discover_near_activity_img:
				finish();
				// clear() still runs after finish(), because finish() only schedules the close. It
				// resets the choice fields, including the shared static range.
				clear();
				break;
			case R.id.discover_near_activity_filter:
				finish();
				clear();
				break;
			case R.id.dialog_activity_type_filtrate_down:
				finish();
				clear();
				break;
			// Choosing "all" empties both dateType and dateTime, so a later confirm stores an
			// empty range and an empty type.
			case R.id.dialog_activity_type_filtrate_time_all:
				timeAll.setTextColor(getResources().getColor(R.color.red));
				timeWeekend.setTextColor(getResources().getColor(R.color.black));
				timeNextDay.setTextColor(getResources().getColor(R.color.black));
				timeToday.setTextColor(getResources().getColor(R.color.black));
				timePicker.setTextColor(getResources().getColor(R.color.black));
				timeHistory.setTextColor(getResources().getColor(R.color.black));
				// 给dateTime和dateType赋值
				dateType = "";
				dateTime = "";
				break;
			case R.id.dialog_activity_type_filtrate_time_weekend:
				timeAll.setTextColor(getResources().getColor(R.color.black));
				timeWeekend.setTextColor(getResources().getColor(R.color.red));
				timeNextDay.setTextColor(getResources().getColor(R.color.black));
				timeToday.setTextColor(getResources().getColor(R.color.black));
				timePicker.setTextColor(getResources().getColor(R.color.black));
				timeHistory.setTextColor(getResources().getColor(R.color.black));
				// 给dateTime和dateType赋值
				dateType = "1";
				dateTime = "";
				break;
			case R.id.dialog_activity_type_filtrate_time_today:
				timeAll.setTextColor(getResources().getColor(R.color.black));
				timeWeekend.setTextColor(getResources().getColor(R.color.black));
				timeNextDay.setTextColor(getResources().getColor(R.color.black));
				timeToday.setTextColor(getResources().getColor(R.color.red));
				timePicker.setTextColor(getResources().getColor(R.color.black));
				timeHistory.setTextColor(getResources().getColor(R.color.black));
				// 给dateTime和dateType赋值
				dateType = "2";
				dateTime = "";
				break;
			case R.id.dialog_activity_type_filtrate_time_next_day:
				timeAll.setTextColor(getResources().getColor(R.color.black));
				timeWeekend.setTextColor(getResources().getColor(R.color.black));
				timeNextDay.setTextColor(getResources().getColor(R.color.red));
				timeToday.setTextColor(getResources().getColor(R.color.black));
				timePicker.setTextColor(getResources().getColor(R.color.black));
				timeHistory.setTextColor(getResources().getColor(R.color.black));
				// 给dateTime和dateType赋值
				dateType = "3";
				dateTime = "";
				break;
			case R.id.dialog_activity_type_filtrate_time_history:
				timeAll.setTextColor(getResources().getColor(R.color.black));
				timeWeekend.setTextColor(getResources().getColor(R.color.black));
				timeNextDay.setTextColor(getResources().getColor(R.color.black));
				timeToday.setTextColor(getResources().getColor(R.color.black));
				timePicker.setTextColor(getResources().getColor(R.color.black));
				timeHistory.setTextColor(getResources().getColor(R.color.red));
				// 给dateTime和dateType赋值
				dateType = "5";
				dateTime = "";
				break;
			// This case leaves dateTime unchanged, so a confirm saves the static startData and
			// endData only if dateTime is still non-empty at that point.
			case R.id.dialog_activity_type_filtrate_time_datepicker:
				timeAll.setTextColor(getResources().getColor(R.color.black));
				timeWeekend.setTextColor(getResources().getColor(R.color.black));
				timeNextDay.setTextColor(getResources().getColor(R.color.black));
				timeToday.setTextColor(getResources().getColor(R.color.black));
				timePicker.setTextColor(getResources().getColor(R.color.red));
				timeHistory.setTextColor(getResources().getColor(R.color.black));

				// 给dateType赋值
				dateType = "";

				// popwindos得到起始终止日期
				PopupWindows popupWindows = new PopupWindows(
						ActivityTypeFiltrateDialog.this,
						findViewById(R.id.dialog_activity_type_filtrate_layout));
				// Reads the PopupWindows fields right after construction, before the user has
				// interacted with it.
				Loger.e("", "s-"+popupWindows.start_data + "e-" + popupWindows.end_data);
				break;
			case R.id.dialog_activity_type_filtrate_cost_all:
				costAll.setTextColor(getResources().getColor(R.color.red));
				costFree.setTextColor(getResources().getColor(R.color.black));
				costNoFree.setTextColor(getResources().getColor(R.color.black));
				// 给isFree赋值如果为空表示全部
				isFree = "";
				break;
			case R.id.dialog_activity_type_filtrate_cost_free:
				costAll.setTextColor(getResources().getColor(R.color.black));
				costFree.setTextColor(getResources().getColor(R.color.red));
				costNoFree.setTextColor(getResources().getColor(R.color.black));

				// 给isFree赋值如果为空表示全部
				isFree = "0";
				break;
			case R.id.dialog_activity_type_filtrate_cost_no_free:
				costAll.setTextColor(getResources().getColor(R.color.black));
				costFree.setTextColor(getResources().getColor(R.color.black));
				costNoFree.setTextColor(getResources().getColor(R.color.red));

				// 给isFree赋值如果为空表示全部
				isFree = "1";
				break;
			// Cancel writes nothing to the cache and sets no result, so the caller sees the
			// default canceled result.
			case R.id.dialog_activity_type_filtrate_btn_cancel:
				Loger.e("", "startData"+startData+"至"+"endData"+endData);
				finish();
				clear();
				break;
			case R.id.dialog_activity_type_filtrate_btn_confirm:
				// 给缓存赋值dateType，dateTime,isFree
				cache.setDateType(ActivityTypeFiltrateDialog.this, dateType);
				cache.setIsFree(ActivityTypeFiltrateDialog.this, isFree);
			
				// 处理dateTime
				Loger.e("", "dateTime-"+dateTime);
				if(!TextUtils.isEmpty(dateTime)){
					cache.setStartData(ActivityTypeFiltrateDialog.this,
							startData);
					cache.setEndData(ActivityTypeFiltrateDialog.this, endData);
				}else{
					cache.setStartData(ActivityTypeFiltrateDialog.this,
					"");
					cache.setEndData(ActivityTypeFiltrateDialog.this, "");
					
					if(TextUtils.isEmpty(dateType)){//全部都为空才为空，只有时间为空是不行的
						cache.setDateType(ActivityTypeFiltrateDialog.this, "");
					}
				}
				// 获取value
				Intent intent = new Intent();
				intent.putExtra("dateType",
						cache.getDateType(ActivityTypeFiltrateDialog.this.mContext));
				intent.putExtra("isFree",
						cache.getIsFree(ActivityTypeFiltrateDialog.this.mContext));
				intent.putExtra("dateTimeBegin",
						cache.getStartData(ActivityTypeFiltrateDialog.this.mContext));
				intent.putExtra("dateTimeEnd",
						cache.getEndData(ActivityTypeFiltrateDialog.this.mContext));
				setResult(RESULT_OK, intent);
				finish();
				clear();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Resets the instance choice fields and the static range, but leaves dateTime as it is.
	 */
	private void clear() {
		dateType = "";
		isFree = "";
		startData = "";
		endData = "";
	}

	/**
	 * Updates only the label, not startData or endData. It needs an open instance, because
	 * timePicker is null before initView and after onDestroy, and a call at those times throws
	 * NullPointerException.
	 */
	public static void setTime(String time) {
		timePicker.setText(time);

	}
}
