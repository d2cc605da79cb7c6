/*
 * Stand-in for the JPush SDK's JPushInterface (cn.jpush.android.api), the push service. init registers the
 * device: it makes a registration id once and keeps it in the app's preferences, and getRegistrationID gives
 * it back ("" before any init). No push ever arrives; onResume and onPause, which feed the real SDK's usage
 * statistics, do nothing.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

	private static final String PREFS = "jpush_stand_in";
	private static final String KEY_REGISTRATION_ID = "registration_id";

	public static void init(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (!prefs.contains(KEY_REGISTRATION_ID)) {
			prefs.edit().putString(KEY_REGISTRATION_ID, UUID.randomUUID().toString().replace("-", "")).commit();
		}
	}

	public static String getRegistrationID(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REGISTRATION_ID, "");
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
