package com.sysazo.qiqiaoguo.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class ScreenUtil {

	private DisplayMetrics metrics;

	public ScreenUtil(Context context) {
		metrics = context.getResources().getDisplayMetrics();
	}

	public int dpTopx(float dp) {
		return (int) (dp * metrics.density + 0.5f);
	}

	public int getScreenWidthPx() {
		return metrics.widthPixels;
	}
}
