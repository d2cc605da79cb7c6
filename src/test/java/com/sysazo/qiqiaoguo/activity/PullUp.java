package com.sysazo.qiqiaoguo.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.concurrent.TimeUnit;

/** The user's gesture on a pull-to-refresh list, for the voucher and national card tests: scroll to the end, drag on. */
final class PullUp {

	private PullUp() {
	}

	static void pullUp(PullToRefreshListView view) {
		ListView list = view.getRefreshableView();
		for (int i = 0; i < 5 && !(list.getLastVisiblePosition() >= list.getCount() - 2
				&& list.getChildAt(list.getChildCount() - 1).getBottom() <= list.getHeight()); i++) {
			drag(view);
		}
		drag(view);
	}

	/** Drags the list up by 600 pixels. */
	private static void drag(PullToRefreshListView view) {
		float x = view.getWidth() / 2f;
		float y = view.getHeight() * 0.9f;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 60; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 620, MotionEvent.ACTION_UP, x, y - 600, 0));
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
	}
}
