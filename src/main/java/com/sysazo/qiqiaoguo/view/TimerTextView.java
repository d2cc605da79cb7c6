/*
 * Shows a day/hour/minute/second countdown that ticks itself once per second. The view inflates
 * item_timer into itself, a setTimes overload loads the starting values, and beginRun starts the
 * loop. Each run call decrements the time through ComputeTime, pads the fields to two digits,
 * updates the TextViews and reposts itself after 1000 ms while the run flag is true. stopRun
 * clears the flag, so the next tick removes the callback instead of reposting. When the day count
 * drops below zero, the fields show a grey 00.
 */
package com.sysazo.qiqiaoguo.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.util.FontsOverride;
import com.sysazo.qiqiaoguo.util.Loger;

@SuppressLint("ResourceAsColor")
public class TimerTextView extends LinearLayout implements Runnable {
	private Typeface face;
	private TextView mdayTview, mhourTview, mminuteTview, mseconds, xsms_m1,
			xsms_m2;
	/**
	 * Hold the remaining time; ComputeTime changes them in place on every tick.
	 */
	private long mday, mhour, mmin;
	private long msecond;
	private int textSize = 0;
	/**
	 * Checked at the top of every run call; ticks keep being posted only while it is true.
	 */
	private boolean run = false;

	public TimerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.item_timer, this, true);
		face = FontsOverride.setFont(getContext(), "fonts/dfpshaonvw5.ttc");
		mdayTview = (TextView) findViewById(R.id.mdayTview);
		mhourTview = (TextView) findViewById(R.id.mhourTview);
		mminuteTview = (TextView) findViewById(R.id.mminuteTview);
		mseconds = (TextView) findViewById(R.id.msecond);
		xsms_m1 = (TextView) findViewById(R.id.xsms_m1);
		xsms_m2 = (TextView) findViewById(R.id.xsms_m2);
	}

	/**
	 * Expects at least four elements, in the order day, hour, minute, second.
	 */
	public void setTimes(long[] times) {
		mday = times[0];
		mhour = times[1];
		mmin = times[2];
		msecond = times[3];
	}

	public void setTimes(long day, long hour, long mmin, long times) {
		this.mday = day;
		this.mhour = hour;
		this.mmin = mmin;
		this.msecond = times;
	}

	public void setcolor() {

		mdayTview.setTextColor(getResources().getColor(R.color.black)); // 设置字体颜色
	}

	/**
	 * Clears the day count, so the countdown ends after the given hours, minutes and seconds.
	 */
	public void setTimes(long hour, long mmin, long times) {
		this.mday = 0;
		this.mhour = hour;
		this.mmin = mmin;
		this.msecond = times;
		Loger.e("mday + mhour + mmin + mescond", mday + " " + mhour + mmin
				+ msecond);
	}

	/**
	 * Sets hours, minutes and seconds only, so mday keeps whatever an earlier call set. Each
	 * string must parse as a long, or Long.parseLong throws NumberFormatException.
	 */
	public void setTimes(String[] times) {
		this.mhour = Long.parseLong(times[0]);
		this.mmin = Long.parseLong(times[1]);
		this.msecond = Long.parseLong(times[2]);
	}

	/**
	 * Decrements one second and borrows upward. For example, 0 days 1:00:00 becomes 0:59:59:
	 * seconds and minutes both wrap to 59 and the hour drops to 0. From 0 days 0:00:00 every field
	 * wraps and mday ends at -1, which run treats as finished.
	 */
	private void ComputeTime() {
		msecond--;
		if (msecond < 0) {
			mmin--;
			msecond = 59;
			if (mmin < 0) {
				mmin = 59;
				mhour--;
				if (mhour < 0) {
					mhour = 23;
					mday--;
				}
			}
		}
	}

	public void setTextSize(int Size) {
		mdayTview.setTextSize(Size);
		mhourTview.setTextSize(Size);
		mminuteTview.setTextSize(Size);
		mseconds.setTextSize(Size);// 时分秒的字体大小
	}

	@SuppressLint("ResourceAsColor")
	public void setTextBackGround(int BgResource, int ColorResource) {
		mhourTview.setBackgroundResource(BgResource);
		mminuteTview.setBackgroundResource(BgResource);
		mseconds.setBackgroundResource(BgResource);

		mdayTview.setTextColor(getResources().getColor(ColorResource));
		mhourTview.setTextColor(getResources().getColor(ColorResource));
		mminuteTview.setTextColor(getResources().getColor(ColorResource));
		mseconds.setTextColor(getResources().getColor(ColorResource));

		xsms_m1.setTextColor(getResources().getColor(R.color.black));
		xsms_m2.setTextColor(getResources().getColor(R.color.black));
	}

	public boolean isRun() {
		return run;
	}

	/**
	 * Calls run directly, so the first decrement happens at once rather than one second later.
	 */
	public void beginRun() {
		run = true;
		run();
	}

	public void stopRun() {
		run = false;
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public void run() {
		if (run) {
			String day, hour, min, second;

			ComputeTime();
			// A negative day count marks the end of the countdown; the "<0" string selects the
			// finished branch below.
			if (mday < 0) {
				day = "<0";
			} else {
				day = "" + mday;
			}
			if (mday == 0){
				day = "0";
			}

			// Pads to two digits, so 5 becomes "05".
			if (mhour < 10)
				hour = "0" + mhour;
			else
				hour = "" + mhour;

			if (mmin < 10)
				min = "0" + mmin;
			else
				min = "" + mmin;

			if (msecond < 10)
				second = "0" + msecond;
			else
				second = "" + msecond;

			String timeText = mday + "天" + hour + ":" + min + ":" + second;
			// Hides the day view once no whole days remain.
			if (mday == 0) {
				mdayTview.setVisibility(View.GONE);
			}
			 if (!day.equals("<0")) {
				mdayTview.setText(day + "天");
				mhourTview.setText(hour + "");
				mminuteTview.setText(min + "");
				mseconds.setText(second + "");
			} else {
				// 倒计时结束，显示为灰色的 00
				mdayTview.setVisibility(View.GONE);

				mhourTview.setText("00");
				mminuteTview.setText("00");
				mseconds.setText("00");

				xsms_m1.setTextColor(getResources().getColor(R.color.gray));
				xsms_m2.setTextColor(getResources().getColor(R.color.gray));

				mhourTview.setBackgroundResource(R.color.gray);
				mminuteTview.setBackgroundResource(R.color.gray);
				mseconds.setBackgroundResource(R.color.gray);

			}

			// Queues the next tick on the view. This keeps running after the finished state, so
			// the grey 00 is redrawn each second until stopRun.
			postDelayed(this, 1000);
		} else {
			// Drops any pending tick once the flag is false.
			removeCallbacks(this);
		}

	}
}
