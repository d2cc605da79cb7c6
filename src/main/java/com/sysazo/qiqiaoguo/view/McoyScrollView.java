package com.sysazo.qiqiaoguo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 详情页上半页的 ScrollView：只拦截以竖直方向为主的滑动，
 * 横向滑动留给里面的 HorizontalScrollView（如授课老师列表）。
 */
public class McoyScrollView extends ScrollView {

	private float downX;
	private float downY;

	public McoyScrollView(Context context) {
		super(context);
	}

	public McoyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public McoyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// 横向移动比竖向多：不拦截
			if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
				return false;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
