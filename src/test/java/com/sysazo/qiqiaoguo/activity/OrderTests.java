package com.sysazo.qiqiaoguo.activity;

import static com.sysazo.qiqiaoguo.TestSupport.launch;
import static com.sysazo.qiqiaoguo.TestSupport.login;
import static com.sysazo.qiqiaoguo.TestSupport.text;
import static com.sysazo.qiqiaoguo.TestSupport.visibleTexts;
import static com.sysazo.qiqiaoguo.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** What the order tests share: the settlement, the order list's pages, its dialogs. */
public final class OrderTests {

	private OrderTests() {
	}

	/** Logged in, the settlement of cart 101 as the cart's "结算" opens it, once it shows the usable vouchers. */
	static SettlementActivity settlement() {
		return settlement(null);
	}

	static SettlementActivity settlement(String cartType) {
		login();
		Context context = RuntimeEnvironment.getApplication();
		SettlementActivity settlement = launch(SettlementActivity.class,
				new Intent(context, SettlementActivity.class).putExtra("cartID", "101").putExtra("cart_type", cartType));
		waitFor("the settlement", () -> text(settlement, R.id.vouchers_tview).equals("2张可用"));
		return settlement;
	}

	/** The texts of the latest dialog once it shows the text. */
	public static List<String> dialogTexts(String text) {
		waitFor("a dialog with " + text, () -> ShadowDialog.getLatestDialog() != null
				&& visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
		return visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
	}

	public static UserOrderInfoActivity start(int orderType) {
		return startList(orderType).get();
	}

	/** The order list of a logged-in user of shop site 3. */
	public static ActivityController<UserOrderInfoActivity> startList(int orderType) {
		login();
		new SharePreferencesCache().setSid(RuntimeEnvironment.getApplication(), "3");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserOrderInfoActivity.class).putExtra("orderType", orderType);
		return Robolectric.buildActivity(UserOrderInfoActivity.class, intent).setup();
	}

	/** The list of the page (0 shop, 1 education) once it holds rows. */
	public static ListView list(UserOrderInfoActivity activity, int page) {
		ViewGroup pager = activity.findViewById(R.id.pager);
		ListView list = ((PullToRefreshListView) pager.getChildAt(page).findViewById(R.id.pager_nearby_shop_activity)).getRefreshableView();
		waitFor("the order list", () -> adapter(list) != null && adapter(list).getCount() > 0);
		shadowOf(Looper.getMainLooper()).idle();
		return list;
	}

	public static ListAdapter adapter(ListView list) {
		ListAdapter adapter = list.getAdapter();
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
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
}
