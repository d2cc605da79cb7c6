/*
 * Stand-in for the Baidu location SDK's LocationClient (com.baidu.location), a device that reports where it
 * is. After start() it reports a fix to every registered BDLocationListener on the main thread, once, then
 * every scan span while started (see LocationClientOption). The fix is read from system properties:
 * location.latitude (default 31.2304), location.longitude (121.4737), location.province (上海市) and
 * location.city (上海市, a city of the server stand-in's city list). location.fail=true makes it report
 * that no fix could be had (a null fix, which both callers handle); a latitude or longitude of 4.9E-324
 * gives a fix without a position.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private LocationClientOption option = new LocationClientOption();
	private List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private Handler handler = new Handler(Looper.getMainLooper());
	private boolean started = false;
	private boolean pending = false;

	private Runnable report = new Runnable() {
		@Override
		public void run() {
			pending = false;
			if (!started) {
				return;
			}
			BDLocation location = readFix();
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
			if (started && option.getScanSpan() >= 1000) {
				schedule(option.getScanSpan());
			}
		}
	};

	/**
	 * The stand-in needs nothing from the context: its fix comes from system properties.
	 */
	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		schedule(0);
	}

	/**
	 * Asks for a fix now; one that is already on its way counts as the answer.
	 */
	public void requestLocation() {
		if (started) {
			handler.removeCallbacks(report);
			pending = false;
			schedule(0);
		}
	}

	public boolean isStarted() {
		return started;
	}

	public void stop() {
		started = false;
		pending = false;
		handler.removeCallbacks(report);
	}

	private void schedule(long delay) {
		if (!pending) {
			pending = true;
			handler.postDelayed(report, delay);
		}
	}

	private static BDLocation readFix() {
		if (Boolean.parseBoolean(System.getProperty("location.fail", "false"))) {
			return null;
		}
		return new BDLocation(
				Double.parseDouble(System.getProperty("location.latitude", "31.2304")),
				Double.parseDouble(System.getProperty("location.longitude", "121.4737")),
				System.getProperty("location.province", "上海市"),
				System.getProperty("location.city", "上海市"));
	}
}
