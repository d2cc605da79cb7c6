package com.sysazo.qiqiaoguo.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.netease.nimlib.sdk.msg.TeamMessageActivity;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.activity.GroupNoticeActivity;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

import stubserver.StubServer;

/** The mum groups the home's 巧妈帮 card opens; the join as the group list reaches it. */
@Config(qualifiers = "w360dp-h760dp")
public class ImMainActivityTest extends TestSupport {

	private static final String LIST = "/Api/Phone/exchangeGetList";

	private final Context context = RuntimeEnvironment.getApplication();
	private ActivityController<ImMainActivity> controller;
	private ImMainActivity activity;

	private void start() {
		SharePreferencesCache cache = new SharePreferencesCache();
		cache.setUid(context, "20481");
		cache.setMemberId(context, "1024");
		cache.setProvince(context, "上海市");
		controller = Robolectric.buildActivity(ImMainActivity.class, new Intent(context, ImMainActivity.class)).setup();
		activity = controller.get();
	}

	@Test
	public void fourTabsListTheirGroupsAndARowJoinsOrOpensTheChat() {
		start();
		ListView page0 = waitForRows(0);
		assertEquals(Arrays.asList("推荐", "热门", "同城", "全部"), visibleTexts(activity.findViewById(R.id.indicator)));
		StubServer.Request request = last(LIST);
		assertEquals("0", request.params.get("is_hot"));
		assertEquals("1", request.params.get("is_recommend"));
		assertEquals("", request.params.get("city"));
		assertEquals("20481", request.params.get("uid"));
		assertTrue(visibleTexts(page0).containsAll(Arrays.asList("上海宝妈交流群", "128人", "上海的宝妈们一起聊育儿", "加入",
				"辅食制作分享群", "进入")));

		joinButton(page0, "辅食制作分享群").performClick();
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals(TeamMessageActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("20002", chat.getStringExtra("teamId"));

		joinButton(page0, "上海宝妈交流群").performClick();
		Intent notice = shadowOf(activity).getNextStartedActivity();
		assertEquals(GroupNoticeActivity.class.getName(), notice.getComponent().getClassName());
		assertEquals("20001", notice.getStringExtra("groupId"));
		// the rules accepted: the group list shows the group joined when the user comes back
		controller.pause().stop();
		GroupNoticeActivity rules = launch(GroupNoticeActivity.class, notice);
		rules.findViewById(R.id.ok_btn).performClick();
		waitFor("joined", rules::isFinishing);
		controller.restart().start().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals("进入", ((TextView) joinButton(page0, "上海宝妈交流群")).getText().toString());

		tab("热门");
		waitForRows(1);
		assertEquals("1", last(LIST).params.get("is_hot"));
		assertEquals("0", last(LIST).params.get("is_recommend"));
		tab("同城");
		waitForRows(2);
		assertEquals("上海市", last(LIST).params.get("city"));
	}

	@Test
	public void aRecreatedScreenKeepsEachPagesFilter() {
		start();
		waitForRows(0);
		StubServer.clearRequests();
		activity = controller.recreate().get();
		waitForRows(0);
		assertEquals("1", last(LIST).params.get("is_recommend"));
		tab("同城");
		waitForRows(2);
		assertEquals("上海市", last(LIST).params.get("city"));
	}

	@Test
	public void pullingDownReloadsTheGroupsAndAFailureEndsTheRefresh() {
		start();
		waitForRows(0);
		PullToRefreshListView pull = (PullToRefreshListView) page(0).findViewById(R.id.listview);
		StubServer.clearRequests();
		drag(pull.getRefreshableView(), false);
		waitFor("a reload", () -> last(LIST) != null && !pull.isRefreshing());
		StubServer.answer(LIST, "{\"status\":{\"ret\":0,\"msg\":\"服务器忙\"}}");
		drag(pull.getRefreshableView(), false);
		waitFor("the refused reload", () -> sent(LIST).size() == 2 && !pull.isRefreshing());
	}

	@Test
	public void anEmptyListShowsTheHint() {
		StubServer.answer(LIST, "{\"status\":{\"ret\":1,\"msg\":\"\"},\"count\":0,\"list\":[]}");
		start();
		waitFor("answer", () -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return page(0).findViewById(R.id.info_layout).getVisibility() == View.VISIBLE;
		});
		assertEquals(View.GONE, page(0).findViewById(R.id.listview).getVisibility());
		assertTrue(visibleTexts(page(0)).contains("暂无群组"));
	}

	private View page(int index) {
		Fragment fragment = ((ImMainPageAdapter) ((android.support.v4.view.ViewPager) activity.findViewById(R.id.pager))
				.getAdapter()).getItem(index);
		return fragment.getView();
	}

	/** The page's list once its rows are laid out; the activity loads a page 500 ms after it is shown. */
	private ListView waitForRows(int index) {
		waitFor("groups of page " + index, () -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			View page = page(index);
			return page != null && ((PullToRefreshListView) page.findViewById(R.id.listview)).getRefreshableView()
					.findViewById(R.id.im_group_name) != null;
		});
		return ((PullToRefreshListView) page(index).findViewById(R.id.listview)).getRefreshableView();
	}

	private void tab(String title) {
		ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.indicator)).getChildAt(0);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			if (title.equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
				tabs.getChildAt(i).performClick();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static View joinButton(ListView list, String group) {
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView name = (TextView) list.getChildAt(i).findViewById(R.id.im_group_name);
			if (name != null && group.equals(name.getText().toString())) {
				return list.getChildAt(i).findViewById(R.id.im_group_join);
			}
		}
		throw new AssertionError("no row " + group);
	}
}
