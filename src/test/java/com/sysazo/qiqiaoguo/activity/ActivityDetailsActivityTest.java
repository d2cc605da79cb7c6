package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.netease.nimlib.sdk.msg.TeamMessageActivity;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

/** An activity's detail, signing up or leaving, following it, joining its chat group. */
public class ActivityDetailsActivityTest extends TestSupport {

	private static final String PATH = "/api/qqgDistrict/getActivityInfo";

	private ActivityDetailsActivity activity;

	/** The stand-in's answer for the detail with values changed (in activityInfo unless the key is top level). */
	private static void answerWith(Object... keysAndValues) throws Exception {
		JSONObject json = new JSONObject(data(PATH));
		JSONObject content = json.getJSONObject("content");
		for (int i = 0; i < keysAndValues.length; i += 2) {
			String key = (String) keysAndValues[i];
			(content.has(key) ? content : content.getJSONObject("activityInfo")).put(key, keysAndValues[i + 1]);
		}
		StubServer.answer(PATH, json.toString());
	}

	/** Opened from a row of the nearby activities. */
	private void open() {
		Intent intent = new Intent().putExtra("activityId", "601").putExtra("companyId", "11").putExtra("shopId", "21");
		activity = launch(ActivityDetailsActivity.class, intent);
		waitFor("activity detail", () -> "亲子烘焙课堂".equals(text(R.id.activity_details_title)));
	}

	private String text(int id) {
		return text(activity, id);
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	private Intent next() {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void showsTheActivityAndOpensItsPhotosShopShareAndMap() {
		open();
		List<String> texts = texts(activity);
		assertTrue(texts.toString(), texts.contains("25人关注   12人报名/30人") && texts.contains("免费")
				&& texts.contains("地址: 人民南路一段8号(二楼活动室)") && texts.contains("开始时间：2016-03-19 09:30")
				&& texts.contains("报名截止：2016-03-18") && texts.contains("亲子活动") && texts.contains("烘焙")
				&& texts.contains("乐宝母婴店") && texts.contains("电话：028-86000001") && texts.contains("关注"));
		StubServer.Request sent = last(PATH);
		assertEquals("601", sent.params.get("activityId"));
		assertEquals("11", sent.params.get("companyId"));
		assertEquals("21", sent.params.get("shopId"));

		GridView photos = (GridView) activity.findViewById(R.id.activity_details_picture);
		assertEquals(2, photos.getAdapter().getCount());
		photos.performItemClick(photos.getChildAt(0), 0, 0);
		Intent photo = next();
		assertEquals(ActivityPhotoDetailsActivity.class.getName(), photo.getComponent().getClassName());
		assertEquals("701", photo.getStringExtra("photoId"));
		click(R.id.activity_details_picture_more);
		Intent more = next();
		assertEquals(ActivityPhotoMoreListActivity.class.getName(), more.getComponent().getClassName());
		assertEquals("亲子烘焙课堂", more.getStringExtra("title"));
		assertEquals("601", more.getStringExtra("activityId"));

		click(R.id.activity_details_business_layout);
		Intent shop = next();
		assertEquals(NearbyShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("11", shop.getStringExtra("shopId"));
		assertEquals("21", shop.getStringExtra("shopVid"));

		click(R.id.activity_details_address);
		assertEquals("您没有安装百度地图客户端！", ShadowToast.getTextOfLatestToast());

		click(R.id.activity_details_title_share);
		waitFor("share", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("601", last("/api/qqgDistrict/activityShare").params.get("activityId"));
		Intent chooser = next();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://admin.sample-app.example/share/activity/601"));
	}

	@Test
	public void signsUpDirectlyAndLeavesAgain() throws Exception {
		login();
		answerWith("isRequired", "0");
		open();
		click(R.id.activity_details_apply_info);
		waitFor("signed up", () -> "您已成功报名本次活动!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("退出活动", text(R.id.activity_details_apply_info));
		assertEquals("25人关注   13人报名/30人", text(R.id.activity_details_user_num));
		StubServer.Request sent = last("/api/qqgDistrict/addApplyUser");
		assertEquals("1024", sent.params.get("userId"));
		assertEquals("601", sent.params.get("activityId"));
		assertEquals("21", sent.params.get("shopId"));

		click(R.id.activity_details_apply_info);
		waitFor("left", () -> "您已成功退出活动!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("我要报名", text(R.id.activity_details_apply_info));
		assertEquals("25人关注   12人报名/30人", text(R.id.activity_details_user_num));
		assertEquals("601", last("/api/qqgDistrict/addOutActivity").params.get("activityId"));
	}

	@Test
	public void signingUpOpensTheFormWhenDetailsAreRequired() {
		login();
		open();
		click(R.id.activity_details_apply_info);
		waitFor("form", () -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent form = next();
		assertEquals(ActivityApplyInfoActivity.class.getName(), form.getComponent().getClassName());
		assertEquals("601", form.getStringExtra("activityId"));
		assertEquals("11", form.getStringExtra("companyId"));
		assertEquals("21", form.getStringExtra("shopId"));
	}

	@Test
	public void refusesToSignUpLoggedOutOrOutsideTheSignUpTimeOrWhenFull() throws Exception {
		open();
		click(R.id.activity_details_apply_info);
		assertEquals("您还没有登录，不能报名,请登录!", ShadowToast.getTextOfLatestToast());
		assertEquals(UserLoginActivity.class.getName(), next().getComponent().getClassName());

		login();
		Object[][] cases = { { "当前活动未开始,无法报名!", "activityStatus", 0 }, { "当前活动未开始,无法报名!", "activityStatus", 2 },
				{ "当前活动进行中,无法报名!", "activityStatus", 3 }, { "当前活动已结束,无法报名!", "activityStatus", 4 },
				{ "当前报名人数已满,无法报名!", "haveApplyCount", 30 },
				{ "当前报名人数已满,无法报名!", "haveApplyCount", 200, "userCount", 200 } };
		for (Object[] c : cases) {
			answerWith(java.util.Arrays.copyOfRange(c, 1, c.length));
			ShadowToast.reset();
			open();
			click(R.id.activity_details_apply_info);
			assertEquals(java.util.Arrays.toString(c), c[0], ShadowToast.getTextOfLatestToast());
		}
		assertTrue(last("/api/qqgDistrict/addApplyUser") == null);
	}

	@Test
	public void followsAndUnfollowsOnceLoggedIn() {
		open();
		click(R.id.activity_details_favorite);
		assertEquals("您还没有登录，不能关注,请登录!", ShadowToast.getTextOfLatestToast());
		assertEquals(UserLoginActivity.class.getName(), next().getComponent().getClassName());

		login();
		click(R.id.activity_details_favorite);
		waitFor("followed", () -> "您已成功关注".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(" 已关注 ", text(R.id.activity_details_favorite));
		assertEquals("26人关注  12人报名/30人", text(R.id.activity_details_user_num));
		StubServer.Request sent = last("/api/qqgDistrict/attentionOrNotActivity");
		assertEquals("13800138000", sent.params.get("userName"));
		assertEquals("601", sent.params.get("activityId"));

		click(R.id.activity_details_favorite);
		waitFor("unfollowed", () -> "您已取消关注".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(" 关注 ", text(R.id.activity_details_favorite));
	}

	@Test
	public void joinsTheChatGroupThroughItsNoticeOrOpensTheChat() throws Exception {
		open();
		click(R.id.activity_details_im);
		assertEquals("您还没有登录，不能加入交流群!", ShadowToast.getTextOfLatestToast());
		assertEquals(UserLoginActivity.class.getName(), next().getComponent().getClassName());

		login();
		click(R.id.activity_details_im);
		Intent notice = next();
		assertEquals(GroupNoticeActivity.class.getName(), notice.getComponent().getClassName());
		assertEquals("8801", notice.getStringExtra("groupId"));
		GroupNoticeActivity opened = launch(GroupNoticeActivity.class, notice);
		assertEquals("巧妈帮公约", text(opened, R.id.title_tview));

		answerWith("inGroup", 1);
		open();
		click(R.id.activity_details_im);
		assertEquals(TeamMessageActivity.class.getName(), next().getComponent().getClassName());
	}
}
