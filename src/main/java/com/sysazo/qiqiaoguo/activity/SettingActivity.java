/*
 * Settings screen: its rows open the data, password, feedback and version screens, and the logout
 * text asks for confirmation first. Confirming calls LogoutrequesHttp. On success it clears the
 * cached session, logs out of IM, sets isExit, removes the local database table and finishes with
 * the LOG_OUT result. onActivityResult passes the head URL and name from the data screen on to
 * this screen's caller, and closes this screen after a successful password reset. The version
 * label comes from the package manager.
 */
package com.sysazo.qiqiaoguo.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.request.GetUserInfoRequest;
import com.sysazo.qiqiaoguo.request.UserLogoutRequest;
import com.sysazo.qiqiaoguo.sqlite.DataHelper;
import com.sysazo.qiqiaoguo.util.ToastUtils;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity {
	private LinearLayout changePasswordLayout = null;// 修改密码Layout
	private LinearLayout feedbackLayout = null;// 意见反馈Layout
	private LinearLayout versionInfoLayout = null;// 版本信息Layout
	private LinearLayout modifiedDataLayout = null;// 修改信息Layout
	private TextView acountSetTview = null;// 帐号设置
	private TextView modifiedDataTview = null;// 修改数据
	private TextView changePasswordTview = null;// 修改密码
	private TextView supportTview = null;// 服务相关
	private TextView termsOfServiceTview = null;// 服务条款
	private TextView logoutTview = null;// 注销
	private TextView feedbackTview = null;// 意见反馈
	private TextView aboutQQGTview = null;// 关于前前果
	private TextView versionInfoTview = null;// 版本信息
	private TextView textView = null;// ActionBar
	private Intent intent = null;
	private String url = "";// 头像地址
	/**
	 * Public static flags belong to the class rather than to one instance, so any class can read
	 * them and they outlast this screen.
	 */
	public static boolean isPhoto = false;// 是否改变头像
	private String Username = "";// 昵称
	public static boolean isName = false;// 是否改变名字
	private ImageView backButton = null;
	/**
	 * LOG_OUT is the result code this screen returns; INTENT_DATA and INTENT_RESET_PWD are the
	 * request codes matched in onActivityResult.
	 */
	private static final int CHANGE_NAME = 5;// 修改名字的回调值
	private static final int LOG_OUT = 6;// 注销
	private static final int RESULT_HEADURL = 4;// 头像地址
	private final int INTENT_DATA = 17;// 修改信息
	private final int INTENT_RESET_PWD = 34;// 修改密码
	/**
	 * Set to true after a successful logout; it is static, so the value is still there after this
	 * screen has finished.
	 */
	public static boolean isExit = false;// 是否退出
	private TextView versionText = null;
	/**
	 * 显示对话框的按钮监听事件
	 */
	private DialogInterface.OnClickListener dialogButtonClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
				case DialogInterface.BUTTON_POSITIVE : {
					dialog.dismiss();
					// The dialog is dismissed before the logout request is sent.
					LogoutrequesHttp();
					break;
				}
				case DialogInterface.BUTTON_NEGATIVE : {
					dialog.dismiss();
					break;
				}
				default : {
					break;
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_setting);
		initView();
		initData();
	}

	protected void initView() {
		versionInfoTview = (TextView) findViewById(R.id.versionInfoTview);// 版本信息
		textView = (TextView) findViewById(R.id.textView);// 标题
		textView.setText("设置");
		versionText = (TextView) findViewById(R.id.activity_setting_version);
		versionText.setText(getAppInfo());
		feedbackTview = (TextView) findViewById(R.id.feedbackTview);// 意见反馈
		supportTview = (TextView) findViewById(R.id.supportTview);// 服务相关
		changePasswordTview = (TextView) findViewById(R.id.changePasswordTview);// 修改密码
		acountSetTview = (TextView) findViewById(R.id.acountSetTview);// 帐号设置
		modifiedDataTview = (TextView) findViewById(R.id.modifiedDataTview);// 修改数据
		backButton = (ImageView) findViewById(R.id.imageView);// 返回按钮
		backButton.setOnClickListener(this);
		logoutTview = (TextView) findViewById(R.id.logoutTview);// logoutTview
		logoutTview.setOnClickListener(this);
		changePasswordLayout = (LinearLayout) findViewById(R.id.changePasswordLayout);// 修改密码
		changePasswordLayout.setOnClickListener(this);
		feedbackLayout = (LinearLayout) findViewById(R.id.feedbackLayout);// 意见反馈
		feedbackLayout.setOnClickListener(this);
		versionInfoLayout = (LinearLayout) findViewById(R.id.versionInfoLayout);// 版本信息
		versionInfoLayout.setOnClickListener(this);
		modifiedDataLayout = (LinearLayout) findViewById(R.id.modifiedDataLayout);// 修改数据
		modifiedDataLayout.setOnClickListener(this);
	}

	/**
	 * Looks up this app's own package and returns its versionName, or null if the lookup throws.
	 */
	private String getAppInfo() {
		try {
			String pkName = this.getPackageName();
			String versionName = this.getPackageManager().getPackageInfo(
					pkName, 0).versionName;
			int versionCode = this.getPackageManager().getPackageInfo(pkName, 0).versionCode;
			return versionName;
		} catch (Exception e) {
		}
		return null;
	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void initData() {
		// The nickname is read from the cache once, when the screen is created.
		Username = cache.getUname(getApplication());// 从缓存中取出昵称
	}

	/**
	 * 请求用户信息
	 */
	@Override
	protected void requesHttp() {
		GetUserInfoRequest request = new GetUserInfoRequest(this);
		request.uid = cache.getUid(getApplication());
		request.sessionId = cache.getSessionId(getApplication());
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				Toast.makeText(SettingActivity.this.getApplication(),
						"反馈成功！", Toast.LENGTH_LONG).show();
				SettingActivity.this.finish();
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
			}

		});
		request.startRequest();
	}

	/**
	 * 请求注销接口
	 */
	protected void LogoutrequesHttp() {
		UserLogoutRequest request = new UserLogoutRequest(this);
		request.uid = cache.getUid(getApplication());
		// The request's sid field is filled with the cached session id.
		request.sid = cache.getSessionId(getApplication());
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				ToastUtils.show(SettingActivity.this.getApplication(), "注销成功！");
				SettingActivity.this.intent = new Intent();
				cache.setUid(mContext, "");
				cache.setUname(mContext, "");
				cache.setUsername(mContext, "");
				cache.setPassword(mContext, "");
				cache.setMemberId(mContext, "");
				cache.setSessionId(mContext, "");
				// Unlike the other cleared fields, the cart count is reset to "0" rather than to
				// an empty string.
				cache.setCart_Count(mContext, "0");
				cache.setCart_ID(mContext, "");
				cache.setImAccid(mContext, "");
				cache.setImToken(mContext, "");
				NIMClient.getService(AuthService.class).logout();
				isExit = true;
				// The result is set before finish so the caller receives LOG_OUT; the intent
				// carries no extras.
				SettingActivity.this.setResult(LOG_OUT, SettingActivity.this.intent);
				// The local SQLite table is deleted and the helper is closed straight away.
				DataHelper dataHelper = new DataHelper(mContext);
				dataHelper.deleteTable();
				dataHelper.Close();
				SettingActivity.this.finish();
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
			}

		});
		request.startRequest();
	}

	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.modifiedDataLayout :
				intent = new Intent(this, ModifiedDataActivity.class);
				// The screen is started for a result so that onActivityResult can read the new
				// head URL and name; the intent field now holds this launch intent.
				startActivityForResult(intent, INTENT_DATA);
				break;
			case R.id.changePasswordLayout :
				intent = new Intent(this, ResetPasswordActivity.class);
				startActivityForResult(intent, INTENT_RESET_PWD);
				break;
			case R.id.feedbackLayout :
				intent = new Intent(SettingActivity.this, FeedBackActivity.class);
				startActivity(intent);
				break;
			case R.id.versionInfoLayout :
				intent = new Intent(this, VersionInFomationActivity.class);
				startActivity(intent);
				break;
			case R.id.logoutTview : {
				// Logout is not sent at once; the dialog's positive button triggers it through
				// dialogButtonClickListener.
				AlertDialog.Builder mbuilder = new AlertDialog.Builder(this);
				mbuilder.setMessage(R.string.exit_app);
				mbuilder.setPositiveButton(R.string.confirm,
						dialogButtonClickListener);
				mbuilder.setNegativeButton(R.string.cancel,
						dialogButtonClickListener);
				mbuilder.create().show();
				break;
			}
			case R.id.imageView :
				finish();
				break;
			default :
				break;
		}
	}

	/**
	 * 处理修改信息和修改密码页面的返回结果
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled, so a child screen that was cancelled changes nothing here.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case INTENT_DATA :
					// data must carry extras here. The intent field holds the launch intent from
					// the data-screen click, or a new one after recreation, and it is used to pass
					// headStr and name on to this screen's caller.
					url = data.getExtras().getString("headStr");
					if (intent == null) {
						intent = new Intent();
					}
					intent.putExtra("headStr", url);
					intent.putExtra("name", data.getExtras().getString("name"));
					setResult(RESULT_OK, intent);
					break;
				case INTENT_RESET_PWD :
					// The reset screen has already cleared the session and opened the login
					// screen, so settings closes as well.
					finish();
					break;
			}
		}
	}

}
