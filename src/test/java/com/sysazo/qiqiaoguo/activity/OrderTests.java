package com.sysazo.qiqiaoguo.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** What the order tests share: a logged-in user, the order list's pages, taps, the requests sent. */
public final class OrderTests {

	private OrderTests() {
	}

	/** The texts of the latest dialog once it shows the text. */
	public static List<String> dialogTexts(String text) {
		TestSupport.waitFor("a dialog with " + text, () -> ShadowDialog.getLatestDialog() != null
				&& TestSupport.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
		return TestSupport.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
	}

	public static UserOrderInfoActivity start(int orderType) {
		return startList(orderType).get();
	}

	public static ActivityController<UserOrderInfoActivity> startList(int orderType) {
		login();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserOrderInfoActivity.class).putExtra("orderType", orderType);
		return Robolectric.buildActivity(UserOrderInfoActivity.class, intent).setup();
	}

	/** The cached values a login leaves. */
	public static void login() {
		Context context = RuntimeEnvironment.getApplication();
		SharePreferencesCache cache = new SharePreferencesCache();
		cache.setUid(context, "20481");
		cache.setMemberId(context, "1024");
		cache.setSessionId(context, "stub5e55i0n0001");
		cache.setUsername(context, "13800138000");
		cache.setImToken(context, "imtoken1024");
		cache.setSid(context, "3");
	}

	/** The list of the page (0 shop, 1 education) once it holds rows. */
	public static ListView list(UserOrderInfoActivity activity, int page) {
		ViewGroup pager = activity.findViewById(R.id.pager);
		ListView list = ((PullToRefreshListView) pager.getChildAt(page).findViewById(R.id.pager_nearby_shop_activity)).getRefreshableView();
		TestSupport.waitFor("the order list", () -> adapter(list) != null && adapter(list).getCount() > 0);
		shadowOf(Looper.getMainLooper()).idle();
		return list;
	}

	public static ListAdapter adapter(ListView list) {
		ListAdapter adapter = list.getAdapter();
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	public static StubServer.Request last(String path) {
		StubServer.Request found = null;
		for (StubServer.Request request : StubServer.requests()) {
			if (request.path.equals(path)) {
				found = request;
			}
		}
		if (found == null) {
			throw new AssertionError("no request for " + path + " in " + StubServer.requests());
		}
		return found;
	}

	/** Taps the text: the first visible TextView showing it that is, or lies in, a view with a click listener. */
	public static void click(View root, String text) {
		List<TextView> found = new ArrayList<>();
		find(root, text, found);
		for (TextView view : found) {
			for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
				if (at.hasOnClickListeners()) {
					at.performClick();
					shadowOf(Looper.getMainLooper()).idle();
					return;
				}
			}
		}
		throw new AssertionError("nothing to tap at \"" + text + "\" in " + TestSupport.visibleTexts(root));
	}

	/** A finger touches the text on the screen and lifts: the events go through the window as on a device. */
	public static void touch(Activity activity, String text) {
		List<TextView> found = new ArrayList<>();
		View decor = activity.getWindow().getDecorView();
		find(decor, text, found);
		if (found.isEmpty()) {
			throw new AssertionError("no \"" + text + "\" in " + TestSupport.visibleTexts(decor));
		}
		int[] at = new int[2];
		found.get(0).getLocationInWindow(at);
		float x = at[0] + found.get(0).getWidth() / 2f;
		float y = at[1] + found.get(0).getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		decor.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void find(View view, String text, List<TextView> found) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
			found.add((TextView) view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				find(((ViewGroup) view).getChildAt(i), text, found);
			}
		}
	}

	/** A finger drags the list up from its bottom, as for the next page. */
	public static void pullUp(ListView list) {
		View ptr = (View) list.getParent().getParent();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		float x = ptr.getWidth() / 2f;
		float from = ptr.getHeight() - 20;
		long down = SystemClock.uptimeMillis();
		ptr.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
		for (int step = 1; step <= 10; step++) {
			ptr.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, from - step * 80, 0));
		}
		ptr.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x, from - 800, 0));
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	public static List<String> texts(Activity activity) {
		return TestSupport.visibleTexts(activity.getWindow().getDecorView());
	}
}
