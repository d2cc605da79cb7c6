/*
 * Shows a daily check-in screen with a week header row, a month calendar grid from CalenderHelp,
 * and counters for check-in days, consecutive days and a coupon name. On creation it builds both
 * grids and then fetches the month's check-in info. That response fills the counters, the reminder
 * icon and the rule popup, and marks the checked-in days on the calendar. The check-in button
 * posts a check-in and, on success, fetches the month info again. The reminder icon sets or
 * cancels a reminder, depending on the last known reminder flag in bean.
 */
package com.sysazo.qiqiaoguo.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.BaseRequest;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.CalenderDayAdapter;
import com.sysazo.qiqiaoguo.bean.CalenderBean;
import com.sysazo.qiqiaoguo.bean.CheckInInfoBean;
import com.sysazo.qiqiaoguo.bean.UserCheckInBean;
import com.sysazo.qiqiaoguo.request.GetCheckInInfoByMonthRequest;
import com.sysazo.qiqiaoguo.request.UserCancelRemindCheckInRequest;
import com.sysazo.qiqiaoguo.request.UserCheckInRequest;
import com.sysazo.qiqiaoguo.request.UserRemindCheckInRequest;
import com.sysazo.qiqiaoguo.util.CalendarUtil;
import com.sysazo.qiqiaoguo.util.CalenderHelp;
import com.sysazo.qiqiaoguo.util.FontsOverride;
import com.sysazo.qiqiaoguo.util.ToastUtils;
import com.sysazo.qiqiaoguo.view.NoScrollGridView;
import com.sysazo.qiqiaoguo.view.SignInpopWindow;
import com.sysazo.qiqiaoguo.view.UserTitleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class SignInActivity extends BaseActivity implements View.OnClickListener {
	private UserTitleView titleView = null;
	private TextView signinnow_Tview = null;
	private NoScrollGridView weekGridView = null;
	/**
	 * Shared with calenderHelp, which moves it while building the days; GetChecksigninRequest
	 * later reads its month field.
	 */
	private Calendar calendar = null;
	public CalenderDayAdapter adapter = null;
	public CalenderHelp calenderHelp = null;
	private List<CalenderBean> list = null;
	private NoScrollGridView calenderGview = null;
	private TextView today_Tview = null;
	private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
	private RelativeLayout user_signin_relat;
	private LinearLayout signinRule_Tview = null;
	private SignInpopWindow menuWindow = null;
	/**
	 * Latest month response; it stays null until the first GetChecksigninRequest succeeds, and
	 * while it is null a tap on the reminder icon takes the cancel path.
	 */
	private CheckInInfoBean bean = null;
	private UserCheckInBean checkinbean = null;
	private TextView nowCheck_Tview = null;
	private TextView conCheck_Tview = null;
	private TextView Money_Tview = null;
	private ImageView notice_Iview = null;
	/**
	 * Rule text handed to the popup; it is rebuilt from each month response.
	 */
	private String rule = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this call
		// must stay above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user_signin);
		calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.setTimeInMillis(System.currentTimeMillis());
		// Must exist before initData, which asks it for the month's days.
		calenderHelp = new CalenderHelp(calendar);
		initWeekGridview();
		initView();
		initData();
		initEvent();
		// Runs after initData so the adapter exists when this request's callback calls
		// adapter.onRefresh.
		GetChecksigninRequest();
	}

	@Override
	protected void initView() {
		face = FontsOverride.setFont(this, "fonts/dfpshaonvw5.ttc");
		titleView = (UserTitleView) findViewById(R.id.signin_title_center);
		titleView.setTitle("签到");

		user_signin_relat = (RelativeLayout) findViewById(R.id.user_signin_relat);

		signinnow_Tview = (TextView) findViewById(R.id.signinnow_Tview);
		signinnow_Tview.setOnClickListener(this);
		weekGridView = (NoScrollGridView) findViewById(R.id.weekGridView);
		calenderGview = (NoScrollGridView) findViewById(R.id.calenderGview);
		today_Tview = (TextView) findViewById(R.id.today_Tview);
		signinRule_Tview = (LinearLayout) findViewById(R.id.signinRule_Tview);
		signinRule_Tview.setOnClickListener(this);
		Date curDate = new Date(System.currentTimeMillis());
		// Formats today as year-month-day with zero-padded fields, matching the pattern in sf.
		String str = sf.format(curDate);
		today_Tview.setText(str);
		nowCheck_Tview = (TextView) findViewById(R.id.nowCheck_Tview);
		conCheck_Tview = (TextView) findViewById(R.id.conCheck_Tview);
		Money_Tview = (TextView) findViewById(R.id.Money_Tview);
		notice_Iview = (ImageView) findViewById(R.id.notice_Iview);
		notice_Iview.setOnClickListener(this);

	}

	private void initWeekGridview() {
		// 生成动态数组，加入数据
		List<HashMap<String, String>> maps = new ArrayList<HashMap<String, String>>();
		// Only the first seven labels are used, so getListDate must return at least seven entries
		// or get throws.
		List<String> list = CalendarUtil.getListDate();
		for (int i = 0; i < 7; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("itemName", list.get(i));
			maps.add(map);
		}
		// Binds each map's "itemName" value to the today_week_item text view of one week_item
		// cell.
		SimpleAdapter simpleAdapter = new SimpleAdapter(getApplicationContext(),
				maps, R.layout.week_item, new String[] { "itemName" },
				new int[] { R.id.today_week_item });
		GridView gridView = (GridView) findViewById(R.id.weekGridView);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		if (gridView != null) {
			gridView.setAdapter(simpleAdapter);
		}
	}

	@Override
	protected void initEvent() {

	}

	@Override
	@SuppressLint("ResourceAsColor")
	protected void initData() {
		// If getDays returns null, adapter stays null and the grid shows nothing.
		list = calenderHelp.getDays();
		if (list != null) {
			adapter = new CalenderDayAdapter(getApplicationContext(),
					calenderGview, list);
			calenderGview.setAdapter(adapter);
		}
	}

	@Override
	protected void requesHttp() {
		// Sends a check-in for the cached member, using the shared sid and the cached session id.
		UserCheckInRequest requset = new UserCheckInRequest(mContext);
		requset.uid = cache.getMemberId(mContext);
		requset.sid = BaseRequest.sid;
		requset.sessionId = cache.getSessionId(mContext);
		requset.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			@SuppressLint("ResourceAsColor")
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				ToastUtils.show(getApplicationContext(), "签到成功");
				// The check-in response carries the same counter fields as the month response, so
				// the counters update at once.
				checkinbean = JSON.parseObject(jsonObject.toString(),
						UserCheckInBean.class);
				nowCheck_Tview.setText(checkinbean.last_checkin_days + "");
				conCheck_Tview.setText(checkinbean.last_days + "");
				checkinbean.last_days_coupon_name.split(".");
				Money_Tview.setText(checkinbean.last_days_coupon_name);

				// Greys out and disables the button so today cannot be submitted a second time
				// from this screen.
				signinnow_Tview.setText("已经签到");
				signinnow_Tview.setBackgroundResource(R.drawable.button_sign_immediately_grey2x);
				signinnow_Tview.setClickable(false);
				// Reloads the month so the calendar marks today and the reminder state is
				// refreshed.
				GetChecksigninRequest();

			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {

				super.onFailure(headers, responseBody, error);

			}

		});
		requset.startRequest();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.signinRule_Tview:
			// The popup exists only once month info has loaded; until then a tap on the rules does
			// nothing.
			if (menuWindow != null) {
				// 显示窗口
				menuWindow.showAtLocation(
						(View) findViewById(R.id.user_signin_relat), Gravity.CENTER, 0,
						0); // 设置layout在PopupWindow中显示的位置
			}
			break;
		case R.id.signinnow_Tview:
			requesHttp();
			break;
		case R.id.notice_Iview:
			// "0" means no reminder is set, so the tap sets one; any other value, or no bean yet,
			// cancels.
			if (bean != null && bean.is_user_check_in_remind.equals("0")) { // 未设置
				setAutoRemind();
			} else {
				setNoAutoRemind();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Fetches this month's check-in record and applies it to the counters, reminder icon, check-in
	 * button and calendar marks.
	 */
	protected void GetChecksigninRequest() {

		GetCheckInInfoByMonthRequest requset = new GetCheckInInfoByMonthRequest(
				SignInActivity.this);
		requset.uid = cache.getMemberId(mContext);
		requset.sid = BaseRequest.sid;
		// getDays() has left the calendar on the 1st of the month after the one shown, so its
		// zero-based MONTH is the shown month, 1-based (0 after December, sent as 12).
		requset.month = (calendar.get(Calendar.MONTH) + 11) % 12 + 1 + "";
		requset.sessionId = cache.getSessionId(mContext);
		requset.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				bean = JSON.parseObject(jsonObject.toString(),
						CheckInInfoBean.class);
				// 每次刷新都重新取规则，避免重复拼接
				rule = "" + bean.coupon_rule.toString();
				if (rule != null) {
					// A fresh popup is made on every refresh, so it always shows the latest rule
					// text.
					menuWindow = new SignInpopWindow(SignInActivity.this, rule);
				}

				nowCheck_Tview.setText(bean.last_checkin_days + "");
				conCheck_Tview.setText(bean.last_days + "");
				Money_Tview.setText(bean.last_days_coupon_name + "");
				// "0" shows the empty reminder icon; any other value shows the green one.
				if (bean.is_user_check_in_remind.equals("0")) {
					notice_Iview.setBackgroundResource(R.drawable.icon_sign_remind_blank2x);
				} else {
					notice_Iview.setBackgroundResource(R.drawable.icon_sign_remind_green2x);
				}
				List<String> date = new ArrayList<String>();
				if (bean != null && 0 != bean.info.size()) {
					for (int i = 0; i < bean.info.size(); i++) {
						// For a date shaped yyyy-MM-dd this keeps the third dash-separated field,
						// the day, with any leading zero; for example "…-07" yields "07".
						date.add(bean.info.get(i).check_in_date.split("-")[2]);
					}
				}
				// "1" means the server already has today's check-in, so the button is disabled the
				// same way as after a local check-in.
				if (bean.is_today_checkin.equals("1")) {
					signinnow_Tview.setText("已经签到");
					signinnow_Tview
							.setBackgroundResource(R.drawable.button_sign_immediately_grey2x);
					signinnow_Tview.setClickable(false);
				}
				// Rebuilds the day list with the marked days; the adapter is then refreshed with
				// the same day strings and re-bound so the grid redraws.
				list = calenderHelp.getDays(date);
				adapter.onRefresh(date, 0);
				calenderGview.setAdapter(adapter);
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
			}
		});
		requset.startRequest();
	}

	/**
	 * Turns the reminder on; on success it shows the green icon and records "1" in bean, so the
	 * next tap cancels.
	 */
	protected void setAutoRemind() {
		UserRemindCheckInRequest requset = new UserRemindCheckInRequest(
				SignInActivity.this);
		requset.uid = cache.getMemberId(mContext);
		requset.sid = BaseRequest.sid;
		requset.sessionId = cache.getSessionId(mContext);
		requset.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				notice_Iview
						.setBackgroundResource(R.drawable.icon_sign_remind_green2x);
				bean.is_user_check_in_remind = "1";
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
			}
		});
		requset.startRequest();
	}

	/**
	 * Turns the reminder off; on success it shows the empty icon and records "0" so the next tap
	 * sets it again.
	 */
	protected void setNoAutoRemind() {
		UserCancelRemindCheckInRequest requset = new UserCancelRemindCheckInRequest(
				SignInActivity.this);
		requset.uid = cache.getMemberId(mContext);
		requset.sid = BaseRequest.sid;
		requset.sessionId = cache.getSessionId(mContext);
		requset.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				notice_Iview
						.setBackgroundResource(R.drawable.icon_sign_remind_blank2x);
				if (bean != null) {
					bean.is_user_check_in_remind = "0";
				}
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
			}
		});
		requset.startRequest();
	}

}
