package com.sysazo.qiqiaoguo.util;

import android.util.Log;

/**
 * 日志输出，DEBUG 为 false 时不输出
 */
public final class Loger {

	public static boolean DEBUG = true;

	private Loger() {
	}

	public static void e(String tag, String msg) {
		if (DEBUG) {
			Log.e(tag, msg);
		}
	}

	public static void v(String tag, String msg) {
		if (DEBUG) {
			Log.v(tag, msg);
		}
	}

	public static void i(String tag, String msg) {
		if (DEBUG) {
			Log.i(tag, msg);
		}
	}
}
