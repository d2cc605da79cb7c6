/*
 * Collects a feedback message and a phone number or email, checks them on the send tap, then posts
 * them with FeedbackRequest. The contact field starts with the phone number held in
 * SharePreferencesCache. On success a toast confirms the submission and the screen closes; on
 * failure the screen stays open with the input kept.
 */
package com.sysazo.qiqiaoguo.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.request.FeedbackRequest;
import com.sysazo.qiqiaoguo.util.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity {
	protected final SharePreferencesCache cache = new SharePreferencesCache();
	private EditText feedbackEtext = null;// 意见
	private EditText telEtext = null;// 手机号或邮箱

	private TextView sendEview = null;// 点击发送
	private ImageView backButton = null;
	private TextView textView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_feedback);
		initView();
		initData();
	}

	@Override
	protected void initView() {
		textView = (TextView)findViewById(R.id.textView);
		textView.setText("意见反馈");
		backButton = (ImageView)findViewById(R.id.imageView);
		backButton.setOnClickListener(this);
		sendEview = (TextView) findViewById(R.id.sendEview);
		sendEview.setOnClickListener(this);
		feedbackEtext = (EditText) findViewById(R.id.feedbackEtext);
		telEtext = (EditText) findViewById(R.id.telEtext);
		// Pre-filling from the cache lets a member with a stored phone send without typing contact
		// details.
		telEtext.setText(cache.getPhone(this));

	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void requesHttp() {

		FeedbackRequest request = new FeedbackRequest(this);
		// Both values are trimmed, matching the trimmed values isCheck validated.
		request.content = feedbackEtext.getText().toString().trim();
		request.tel = telEtext.getText().toString().trim();
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers,JSONObject statusCode) {
				super.onSuccess(headers, statusCode);
				Toast.makeText(getApplication(), "已提交意见与反馈！", Toast.LENGTH_LONG).show();
				// Only a successful post closes the screen; onFailure just defers to the base
				// callback.
				finish();

			}

			@Override
			public void onFailure(Header[] headers, byte[] statusCode, Throwable error) {
				super.onFailure(headers, statusCode, error);
			}
		});
		request.startRequest();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		case R.id.sendEview:
			// The request is sent only when every check passes; isCheck has already shown a
			// message when it fails.
			if (isCheck()) {
				requesHttp();
			}
			break;
		case R.id.imageView:
			finish();
			break;

		default:
			break;
		}
	}

	public boolean isCheck() {
		boolean isCheck = true;
		if (feedbackEtext.getText().toString().trim().equals("")) {
			Toast.makeText(this, "请输入意见或建议", Toast.LENGTH_LONG).show();
			isCheck = false;

		}
		if ((isCheck) && ((telEtext.getText().toString().trim()).equals(""))) {
			Toast.makeText(this, "请输入手机号或邮箱", Toast.LENGTH_LONG).show();
			isCheck = false;

		}
		// 验证手机号码或邮箱格式的准确性
		if ((isCheck) && !(telEtext.getText().toString().trim()).equals("")
				&& !(isMobile(telEtext.getText().toString().trim()))) {
			if (!emailValidation(telEtext.getText().toString().trim())) {
				ToastUtils.show(getApplication(), "请输入正确的手机号或邮箱！");
				isCheck = false;
			}
			// A contact that matches the email pattern counts as valid even though it failed the
			// mobile pattern.
			if (emailValidation(telEtext.getText().toString().trim())) {
				isCheck = true;
			}
		}
		return isCheck;
	}

	/*
	 * 验证手机号码格式的准确性
	 */
	public static boolean isMobile(final String str) {
		Pattern p = null;
		Matcher m = null;
		boolean b = false;
		// Accepts exactly 11 digits: 1, then a digit from 3 to 9, then nine more digits.
		p = Pattern.compile("^[1][3-9][0-9]{9}$"); // 验证手机号
		m = p.matcher(str);
		b = m.matches();
		return b;
	}

	// 验证邮箱格式的准确性
	public boolean emailValidation(String email) {
		String regex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
		return email.matches(regex);
	}

}
