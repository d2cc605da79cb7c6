package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.TeamMessageActivity;
import com.sysazo.qiqiaoguo.BaseApplication;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

/** The notification centre the home's bell opens. */
@Config(qualifiers = "w360dp-h760dp")
public class NotifyListActivityTest extends TestSupport {

	private final Context context = RuntimeEnvironment.getApplication();
	private final SharePreferencesCache cache = new SharePreferencesCache();

	private NotifyListActivity start() {
		return launch(NotifyListActivity.class, new Intent(context, NotifyListActivity.class));
	}

	@Test
	public void withoutAMemberOnlyTheEmptyImageShows() {
		NotifyListActivity activity = start();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_notify_list_noMessageView).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.notifylistActivity_exchangeGetList_PullToRefreshListView).getVisibility());
		assertTrue(StubServer.requests().isEmpty());
	}

	@Test
	public void aMemberWithNoNotificationsAndNoGroupsSeesTheEmptyImage() {
		login();
		NIMClient.getService(AuthService.class).logout();
		StubServer.answer("/Api/Phone/getNotifyListByUserId", "{\"status\":{\"ret\":1,\"msg\":\"\"},\"list\":[]}");
		NotifyListActivity activity = start();
		sent("getNotifyListByUserId", 1);
		settle();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_notify_list_noMessageView).getVisibility());
	}

	@Test
	public void systemCategoriesAndJoinedGroupsOpenTheirLists() {
		login();
		cache.setPlatform_id(context, "101");
		BaseApplication.getInstance().onLoginIm();
		waitFor("IM login", () -> NIMClient.getStatus() == StatusCode.LOGINED);
		String team = "t" + System.nanoTime();
		NIMClient.addTeamForLoggedInAccount(team, "北京宝妈交流群", "北京的宝妈们", "本周六线下聚会");

		NotifyListActivity activity = start();
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.notifylistActivity_exchangeGetList_PullToRefreshListView))
				.getRefreshableView();
		waitFor("categories and the group", () -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			return notifyRow(list, "北京宝妈交流群") != null;
		});
		StubServer.Request request = StubServer.requests().get(0);
		assertEquals("/Api/Phone/getNotifyListByUserId", request.path);
		assertEquals("1024", request.params.get("user_id"));
		assertEquals("101", request.params.get("platform_id"));
		List<String> texts = visibleTexts(list);
		assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("签到通知", "2024-05-06", "2", "代金券通知",
				"活动通知", "北京宝妈交流群", "本周六线下聚会")));

		notifyRow(list, "北京宝妈交流群").performClick();
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals(TeamMessageActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(team, chat.getStringExtra("teamId"));
		assertEquals(team + ";", cache.getGroupId(context, team));

		notifyRow(list, "签到通知").performClick();
		Intent category = shadowOf(activity).getNextStartedActivity();
		assertEquals(NotifyListTypeActivity.class.getName(), category.getComponent().getClassName());
		assertEquals("签到通知", category.getStringExtra("title"));
		assertEquals("1", category.getStringExtra("typeid"));
	}

	/** The clickable row whose title is the text. */
	private static View notifyRow(ListView list, String title) {
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView name = (TextView) list.getChildAt(i).findViewById(R.id.notify_name_tview);
			if (name != null && title.equals(name.getText().toString())) {
				return list.getChildAt(i).findViewById(R.id.activity_notify_list_LinearLayout);
			}
		}
		return null;
	}
}
