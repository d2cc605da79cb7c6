/*
 * Binds a card number to the logged-in member using a phone number and a verification code.
 * initData pre-fills the phone and card fields when the starting Intent carries both "moveTel" and
 * "vipId". The code button checks the phone format, starts a 60-second TimerCount on the button
 * and sends SendVerificationCodeRequest. The confirm button checks that the card and code are
 * filled in, then sends BindCardMobileRequest. When that request succeeds, a toast is shown and
 * MainActivity opens one second later.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.UnbindCardMobileBean;
import com.sysazo.qiqiaoguo.request.BindCardMobileRequest;
import com.sysazo.qiqiaoguo.request.SendVerificationCodeRequest;
import com.sysazo.qiqiaoguo.util.TimerCount;
import com.sysazo.qiqiaoguo.util.ToastUtils;
import com.sysazo.qiqiaoguo.view.UserTitleView;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class BindPrivilegeCardActivity extends BaseActivity implements
		View.OnClickListener {

	private UserTitleView titleView=null;
	private EditText bindtel_Tview=null;    //手机号
	private EditText cardnum_Eview=null;  //国民卡号码
	private EditText verification_Eview=null; //验证码
	private Button btn_bindcard=null;  //获取验证码
	private UnbindCardMobileBean couponBean;
	private Intent intent = null;
	private String tel = "";
	private Button btn_confirm = null;      //确认
	private int sendFlag = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Android framework requires requestWindowFeature to be called before setContentView,
		// so this line must stay first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bindprivilegecard);
		initView();
		initData();
		initEvent();
		requesHttp();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_bindcard:
			sendVerificationCodeRequest();
			break;
			
		case R.id.btn_confirm:
			bindprivilegeRequest();
			break;

		default:
			break;
		}
	}

	@Override
	protected void initView() {
		couponBean=new UnbindCardMobileBean();    
		titleView = (UserTitleView) findViewById(R.id.bindprivilege_title);    //标题
		
		bindtel_Tview=(EditText) findViewById(R.id.bindtel_Tview);              //手机号码  
		cardnum_Eview=(EditText) findViewById(R.id.cardnum_Eview);                //国民卡号
		verification_Eview=(EditText) findViewById(R.id.verification_Eview);           //验证码
		
		btn_bindcard=(Button) findViewById(R.id.btn_bindcard);                    //获取验证码
		btn_bindcard.setOnClickListener(this);
		
		btn_confirm=(Button) findViewById(R.id.btn_confirm);                    //确认按钮
		btn_confirm.setOnClickListener(this);
	}

	/**
	 * 绑定用户输入的国民卡
	 */
	private void bindprivilegeRequest() {
		// isEmpty returns true when a required field is blank and has already shown its toast. The
		// phone number is not checked on this path.
		if (!isEmpty()) {
			BindCardMobileRequest requset = new BindCardMobileRequest(this);
			requset.uid = cache.getMemberId(this);
			// The card number and code are sent as typed, while the phone number is trimmed.
			requset.cardNo = cardnum_Eview.getText().toString();
			requset.mobile = bindtel_Tview.getText().toString().trim();
			requset.verCode = verification_Eview.getText().toString();

			requset.setHttpCmdCallback(new HttpCmdCallBack() {
				@Override
				public void onSuccess(Header[] headers, JSONObject jsonObject) {
					// The toast is chosen only by whether the serialized response contains a "1"
					// character anywhere.
					if (jsonObject.toString().indexOf("1") != -1) {
						ToastUtils.show(BindPrivilegeCardActivity.this
								.getApplication(), "绑定成功");

					} else {
						ToastUtils.show(BindPrivilegeCardActivity.this
								.getApplication(), "未绑定成功");
					}

					// MainActivity is opened with position 4 one second later, after either toast.
					// This activity is not finished here.
					Handler handler = new Handler(new Handler.Callback() {

						@Override
						public boolean handleMessage(Message msg) {
							intent = new Intent(getApplicationContext(),
									MainActivity.class);
							intent.putExtra("position", 4);
							startActivity(intent);
							return false;
						}
					});

					handler.sendEmptyMessageDelayed(0, 1000);

				}

				@Override
				public void onFailure(Header[] headers, byte[] responseBody,
						Throwable error) {

					// A refusal of the server (its message is shown already) is reported as an
					// invalid card number; a timeout, a server error or an unreadable answer as a
					// network failure.
					ToastUtils.show(BindPrivilegeCardActivity.this
							.getApplication(), error instanceof IOException
							|| error instanceof JSONException ? "网络异常!请稍候再试!" : "请输入正确的国民卡");

				}
			});
			requset.startRequest();

		}
	}

	/**
	 * 默认用户信息为空 国民卡和验证号不能为空
	 */
	private boolean isEmpty() {
		// Starts out true and becomes false only when both the card and the code are non-empty.
		// The card is checked first, so when both are blank only the card toast appears.
		boolean flag = true;
		if (cardnum_Eview.getText().toString().equals("")) {
			Toast.makeText(this, "国民卡号不能为空!", Toast.LENGTH_SHORT).show();
		} else if (verification_Eview.getText().toString().equals("")) {
			Toast.makeText(this, "验证码不能为空!", Toast.LENGTH_SHORT).show();
		} else {
			flag = false;
		}
		return flag;
	}
	
	/**
	 * 获取验证码
	 */
	private void sendVerificationCodeRequest(){
		if (sendFlag == 1) {
			sendFlag = -1;
		}
		tel = bindtel_Tview.getText().toString().trim();
		// The emptiness check comes before the format check, so a blank number gets its own
		// message.
		if (TextUtils.isEmpty(tel)) {
			Toast.makeText(this, "手机号不能为空!", Toast.LENGTH_SHORT).show();
		} else if (!isMobile(tel)) {
			Toast.makeText(this, "请输入正确的手机号!", Toast.LENGTH_SHORT).show();
		} else {
			SendVerificationCodeRequest captchaRequest = new SendVerificationCodeRequest(
					this);
			captchaRequest.mobile = tel;
			captchaRequest.setHttpCmdCallback(new HttpCmdCallBack() {
				@Override
				public void onSuccess(Header[] headers, JSONObject jsonObject) {
				}

				@Override
				public void onFailure(Header[] headers, byte[] responseBody,
						Throwable error) {
					ToastUtils.show(BindPrivilegeCardActivity.this
							.getApplication(), "验证码发送失败，请重试!");
				}
			});
			// Runs 60000 ms in 1000 ms ticks on the code button. It starts before the request is
			// sent, without waiting for the response.
			TimerCount timer = new TimerCount(60000, 1000, btn_bindcard);
			timer.start();

			sendFlag = 1;
			captchaRequest.startRequest();
		}
	}
	@Override
	protected void initEvent() {
		
	}

	@Override
	protected void initData() {
		titleView.setTitle("绑定国民卡");
		//传入的手机号和卡号
		Intent intent=this.getIntent();
		// Both extras must be present; otherwise the fields are left blank for the user to fill
		// in.
		if(intent.getStringExtra("moveTel")!=null&&intent.getStringExtra("vipId")!=null){
			
			bindtel_Tview.setText(""+intent.getStringExtra("moveTel"));
			cardnum_Eview.setText(""+intent.getStringExtra("vipId"));
		}
		
		
	}

	@Override
	protected void requesHttp() {
		
	}
	
	/**
	 * Uses matches(), so the whole string must fit the pattern. Surrounding spaces make it fail,
	 * which is why tel is trimmed before the call.
	 */
	private boolean isMobile(final String str) {
		Pattern p = null;
		Matcher m = null;
		boolean b = false;
		// Requires exactly 11 characters: '1', then a digit from 3 to 9, then
		// nine digits. For example, 13812345678 passes and 12812345678 fails.
		p = Pattern.compile("^[1][3-9][0-9]{9}$"); // 验证手机号
		m = p.matcher(str);
		b = m.matches();
		return b;
	}

}
