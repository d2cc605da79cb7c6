package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;
import com.sysazo.qiqiaoguo.view.ActivityTypeFiltrateDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import stubserver.StubServer;

/** The nearby activities, paged, and the filter screen (time, a date range, cost). */
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in serves https with the JDK's TLS
public class DiscoverNearActivityActivityTest extends TestSupport {

	private static final String PATH = "/api/qqgDistrict/getNearbyActivityList";
	private static final String NONE = "{\"status\":{\"ret\":1,\"msg\":\"\"},\"content\":{\"list\":[]}}";

	private DiscoverNearActivityActivity activity;

	private ListView open() {
		activity = Robolectric.buildActivity(DiscoverNearActivityActivity.class).setup().get();
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.discover_near_activity_lv)).getRefreshableView();
		waitFor("activities", () -> list.getAdapter() != null && list.getChildCount() > 1);
		return list;
	}

	private static String day(int dayOfMonth) {
		Calendar now = Calendar.getInstance();
		return now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + dayOfMonth;
	}

	@Test
	public void listsTheActivitiesPagesOnAndOpensOne() {
		ListView list = open();
		View first = row(list, "亲子烘焙课堂");
		List<String> row = visibleTexts(first);
		assertTrue(row.toString(), row.contains("免费") && row.contains("报名进行中")
				&& row.contains("时间: 2016-03-19 星期六") && row.contains("地址: 人民南路一段8号(二楼活动室)")
				&& row.contains("12"));
		assertEquals("1", last(PATH).params.get("currentPage"));

		first.findViewById(R.id.item_near_shop_activity_layout).performClick();
		Intent details = shadowOf(activity).getNextStartedActivity();
		assertEquals(ActivityDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("601", details.getStringExtra("activityId"));
		assertEquals("11", details.getStringExtra("companyId"));
		assertEquals("21", details.getStringExtra("shopId"));

		StubServer.answer(PATH, NONE);
		drag(list, true);
		waitFor("no more", () -> "没有更多活动!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("2", last(PATH).params.get("currentPage"));
	}

	@Test
	public void filtersByADateRangeAndCostKeptForTheNextTime() {
		ListView list = open();
		activity.findViewById(R.id.discover_near_activity_filter).performClick();
		Intent filterIntent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ActivityTypeFiltrateDialog.class.getName(), filterIntent.getComponent().getClassName());
		ActivityTypeFiltrateDialog filter = launch(ActivityTypeFiltrateDialog.class, filterIntent);
		filter.findViewById(R.id.dialog_activity_type_filtrate_cost_free).performClick();
		filter.findViewById(R.id.dialog_activity_type_filtrate_time_datepicker).performClick();
		PopupWindow calendar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View popup = calendar.getContentView();
		popup.findViewById(R.id.popupwindow_calendar_bt_enter).performClick();
		assertEquals("对不起，您暂未选择时间", ShadowToast.getTextOfLatestToast());
		popup.findViewWithTag(day(10)).performClick();
		popup.findViewWithTag(day(12)).performClick();
		popup.findViewById(R.id.popupwindow_calendar_bt_enter).performClick();
		assertTrue(!calendar.isShowing());
		TextView range = (TextView) filter.findViewById(R.id.dialog_activity_type_filtrate_time_datepicker);
		assertEquals(day(10) + "至" + day(12), range.getText().toString());

		filter.findViewById(R.id.dialog_activity_type_filtrate_btn_confirm).performClick();
		assertTrue(filter.isFinishing());
		Intent chosen = shadowOf(filter).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
		assertEquals("0", chosen.getStringExtra("isFree"));
		assertEquals(day(10), chosen.getStringExtra("dateTimeBegin"));
		assertEquals(day(12), chosen.getStringExtra("dateTimeEnd"));

		StubServer.answer(PATH, NONE);
		shadowOf(activity).receiveResult(filterIntent, Activity.RESULT_OK, chosen);
		TextView msg = (TextView) activity.findViewById(R.id.discover_near_activity_msg);
		waitFor("nothing found", () -> "当前条件下暂无活动哦！".equals(msg.getText().toString()));
		assertEquals(View.VISIBLE, msg.getVisibility());
		StubServer.Request sent = last(PATH);
		assertEquals("4", sent.params.get("dateType"));
		assertEquals("0", sent.params.get("isFree"));
		assertEquals(day(10), sent.params.get("dateTimeBegin"));
		assertEquals(day(12), sent.params.get("dateTimeEnd"));
		// pulling down (page 1) and up (page 2) keep the range's date type
		drag(list, false);
		assertEquals("4", sent(PATH, 3).params.get("dateType"));
		drag(list, true);
		assertEquals("4", sent(PATH, 4).params.get("dateType"));

		ActivityTypeFiltrateDialog again = Robolectric.buildActivity(ActivityTypeFiltrateDialog.class).setup().get();
		TextView kept = (TextView) again.findViewById(R.id.dialog_activity_type_filtrate_time_datepicker);
		assertEquals(day(10) + "至" + day(12), kept.getText().toString());
		int red = again.getResources().getColor(R.color.red);
		assertEquals(red, kept.getCurrentTextColor());
		assertEquals(red, ((TextView) again.findViewById(R.id.dialog_activity_type_filtrate_cost_free)).getCurrentTextColor());
	}
}
