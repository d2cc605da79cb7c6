package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** One category's notifications, as a row of the notification centre opens them. */
@Config(qualifiers = "w360dp-h760dp")
public class NotifyListTypeActivityTest extends TestSupport {

	private static final String READ = "/Api/Phone/setNotifyReadStatus";

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void aTapMarksTheNotificationReadAndOpensWhatItsTypeLeadsTo() {
		SharePreferencesCache cache = new SharePreferencesCache();
		cache.setMemberId(context, "1024");
		cache.setPlatform_id(context, "101");
		Intent intent = new Intent(context, NotifyListTypeActivity.class);
		intent.putExtra("title", "签到通知");
		intent.putExtra("typeid", "1");
		NotifyListTypeActivity activity = launch(NotifyListTypeActivity.class, intent);
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.notify_type_listActivity_Listview)).getRefreshableView();
		waitFor("notifications", () -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			return notifyRow(list, "订单已发货") != null;
		});
		StubServer.Request request = StubServer.requests().get(0);
		assertEquals("1024", request.params.get("user_id"));
		assertEquals("1", request.params.get("type"));
		assertEquals("1", request.params.get("page"));
		List<String> texts = texts(activity);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("签到通知", "05月06号 09:00", "签到提醒", "今天还没有签到哦，签到领积分")));

		ShadowActivity shadow = shadowOf(activity);
		tap(list, "签到提醒");
		ShadowActivity.IntentForResult signIn = shadow.getNextStartedActivityForResult();
		assertEquals(SignInActivity.class.getName(), signIn.intent.getComponent().getClassName());
		assertEquals(200, signIn.requestCode);
		assertEquals("9001", readRequest().params.get("notify_id"));
		tap(list, "代金券到账");
		assertEquals(UserVoucherActivity.class.getName(), shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());
		assertEquals("9002", readRequest().params.get("notify_id"));
		tap(list, "活动报名开始");
		assertEquals(DiscoverNearActivityActivity.class.getName(), shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());
		assertEquals("9003", readRequest().params.get("notify_id"));

		StubServer.clearRequests();
		tap(list, "订单已发货");
		assertNull("an order notification leads nowhere", shadow.getNextStartedActivityForResult());
		assertTrue(StubServer.requests().isEmpty());

		// pulling up asks for the next page and adds it below
		View pull = activity.findViewById(R.id.notify_type_listActivity_Listview);
		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
		for (int y = 290; y >= -500; y -= 10) {
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, -500, 0));
		waitFor("next page", () -> list.getAdapter().getCount() == 8 + list.getHeaderViewsCount() + list.getFooterViewsCount());
		assertEquals("2", StubServer.requests().get(0).params.get("page"));
	}

	@Test
	public void comingBackAfterAPullUpShowsPageOneAloneAndATapActsOnTheTappedRow() {
		SharePreferencesCache cache = new SharePreferencesCache();
		cache.setMemberId(context, "1024");
		cache.setPlatform_id(context, "101");
		ActivityController<NotifyListTypeActivity> controller = Robolectric.buildActivity(NotifyListTypeActivity.class,
				new Intent(context, NotifyListTypeActivity.class).putExtra("title", "签到通知").putExtra("typeid", "1")).setup();
		PullToRefreshListView pull = (PullToRefreshListView) controller.get().findViewById(R.id.notify_type_listActivity_Listview);
		ListView list = pull.getRefreshableView();
		waitFor("notifications", () -> list.getAdapter() != null && list.getAdapter().getCount() == 4 + list.getHeaderViewsCount() + list.getFooterViewsCount());
		PullUp.pullUp(pull);
		waitFor("next page", () -> "2".equals(last("getNotifyListByType").params.get("page")));

		// a notification came in meanwhile: the reloaded page 1 has it on top
		StubServer.answer("/Api/Phone/getNotifyListByType", "{\"status\":{\"ret\":1,\"msg\":\"\"},\"page\":1,\"pageCount\":1,\"list\":["
				+ "{\"id\":\"9005\",\"type\":\"2\",\"title\":\"新代金券到账\",\"content\":\"5元代金券\",\"createdate\":\"2024-05-07 08:00:00\",\"is_read\":\"0\"},"
				+ "{\"id\":\"9001\",\"type\":\"1\",\"title\":\"签到提醒\",\"content\":\"今天还没有签到哦\",\"createdate\":\"2024-05-06 09:00:00\",\"is_read\":\"0\"}]}");
		controller.pause().stop().restart().resume();
		waitFor("the reload", () -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			return notifyRow(list, "新代金券到账") != null;
		});
		assertEquals("1", last("getNotifyListByType").params.get("page"));
		tap(list, "签到提醒");
		assertEquals(SignInActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivityForResult().intent.getComponent().getClassName());
		assertEquals("9001", readRequest().params.get("notify_id"));
	}

	/** Taps the row as the list's item click does. */
	private static void tap(ListView list, String title) {
		View row = notifyRow(list, title);
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
	}

	private static View notifyRow(ListView list, String title) {
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView name = (TextView) list.getChildAt(i).findViewById(R.id.notify_type_title);
			if (name != null && title.equals(name.getText().toString())) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	private static StubServer.Request readRequest() {
		waitFor("read status", () -> last(READ) != null);
		StubServer.Request found = last(READ);
		StubServer.clearRequests();
		return found;
	}
}
