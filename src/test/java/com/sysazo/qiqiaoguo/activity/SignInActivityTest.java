package com.sysazo.qiqiaoguo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.TestSupport;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** The daily check-in: calendar marks, counters, rules, check-in and the reminder bell. */
public class SignInActivityTest extends TestSupport {

	private SignInActivity screen;

	private void open() {
		login();
		screen = launch(SignInActivity.class, new Intent());
		waitFor("the month", () -> text(R.id.Money_Tview).equals("5元代金券"));
	}

	private String text(int id) {
		return text(screen, id);
	}

	/** The calendar cell showing this day of the month. */
	private View day(int day) {
		ViewGroup grid = (ViewGroup) screen.findViewById(R.id.calenderGview);
		for (int i = 0; i < grid.getChildCount(); i++) {
			View cell = grid.getChildAt(i);
			if (text(cell, R.id.solarDayTview).equals("" + day)) {
				return cell;
			}
		}
		throw new AssertionError("no day " + day);
	}

	@Test
	public void monthShowsMarksAndCountersAndTheUserChecksIn() {
		open();
		StubServer.Request month = StubServer.requests().get(0);
		assertEquals("/Api/Phone/getCheckInInfoByMonth", month.path);
		assertEquals("1024", month.params.get("uid"));
		// the month of the date the screen shows, 1-based
		String shown = Integer.parseInt(text(R.id.today_Tview).substring(5, 7)) + "";
		assertEquals(shown, month.params.get("month"));
		assertEquals("2", text(R.id.nowCheck_Tview));
		assertEquals("5", text(R.id.conCheck_Tview));
		waitFor("the marks", () -> day(3).findViewById(R.id.signin_Iview).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, day(5).findViewById(R.id.signin_Iview).getVisibility());
		assertEquals(View.GONE, day(4).findViewById(R.id.signin_Iview).getVisibility());

		screen.findViewById(R.id.signinRule_Tview).performClick();
		PopupWindow rules = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(rules.isShowing());
		rules.getContentView().findViewById(R.id.queding_Tview).performClick();
		assertFalse(rules.isShowing());

		// the server's month after today's check-in
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		StubServer.answer("/Api/Phone/getCheckInInfoByMonth", "{\"status\":{\"ret\":1,\"msg\":\"\"},"
				+ "\"info\":[{\"check_in_date\":\"" + today + "\"}],\"is_today_checkin\":\"1\","
				+ "\"is_user_check_in_remind\":\"0\",\"coupon_rule\":\"\",\"last_checkin_days\":\"3\","
				+ "\"last_days\":\"4\",\"last_days_coupon_name\":\"5元代金券\"}");
		screen.findViewById(R.id.signinnow_Tview).performClick();
		waitFor("the check-in", () -> text(R.id.signinnow_Tview).equals("已经签到"));
		assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
		assertEquals("1024", first("/Api/Phone/userCheckIn").params.get("uid"));
		assertFalse(screen.findViewById(R.id.signinnow_Tview).isClickable());
		assertEquals(shown, sent("/Api/Phone/getCheckInInfoByMonth", 2).params.get("month"));
		int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		waitFor("today's mark", () -> day(day).findViewById(R.id.signin_Iview).getVisibility() == View.VISIBLE);
		assertEquals("3", text(R.id.nowCheck_Tview));
		assertEquals("4", text(R.id.conCheck_Tview));
	}

	@Test
	public void bellTurnsTheReminderOnAndOff() {
		open();
		View bell = screen.findViewById(R.id.notice_Iview);
		bell.performClick();
		waitFor("the reminder", () -> sent("/Api/Phone/userRemindCheckIn").size() == 1);
		waitFor("the green bell", () -> shadowOf(bell.getBackground()).getCreatedFromResId()
				== R.drawable.icon_sign_remind_green2x);
		bell.performClick();
		waitFor("the cancelled reminder", () -> sent("/Api/Phone/userCancelRemindCheckIn").size() == 1);
		waitFor("the blank bell", () -> shadowOf(bell.getBackground()).getCreatedFromResId()
				== R.drawable.icon_sign_remind_blank2x);
		assertEquals(1, sent("/Api/Phone/userRemindCheckIn").size());
	}

	@Test
	public void bellAfterAFailedMonthCancelsTheReminder() {
		StubServer.answer("/Api/Phone/getCheckInInfoByMonth", "{\"status\":{\"ret\":0,\"msg\":\"系统繁忙\"}}");
		login();
		screen = launch(SignInActivity.class, new Intent());
		sent("/Api/Phone/getCheckInInfoByMonth", 1);
		settle();
		View bell = screen.findViewById(R.id.notice_Iview);
		bell.performClick();
		sent("/Api/Phone/userCancelRemindCheckIn", 1);
		waitFor("the blank bell", () -> bell.getBackground() != null
				&& shadowOf(bell.getBackground()).getCreatedFromResId() == R.drawable.icon_sign_remind_blank2x);
		settle();
	}

	@Test
	public void dayAlreadyCheckedInLocksTheButton() {
		StubServer.answer("/Api/Phone/getCheckInInfoByMonth", "{\"status\":{\"ret\":1,\"msg\":\"\"},\"info\":[],"
				+ "\"is_today_checkin\":\"1\",\"is_user_check_in_remind\":\"1\",\"coupon_rule\":\"\","
				+ "\"last_checkin_days\":\"1\",\"last_days\":\"6\",\"last_days_coupon_name\":\"5元代金券\"}");
		open();
		assertEquals("已经签到", text(R.id.signinnow_Tview));
		assertFalse(screen.findViewById(R.id.signinnow_Tview).isClickable());
	}
}
