/*
 * Lets the user unbind a privilege card from a phone number: the phone and card fields may be
 * prefilled from the intent, one button requests an SMS code and another sends the unbind request.
 * onCreate calls initView, initData, initEvent and requesHttp in that order, and initData needs
 * the views initView found. Both buttons reach onClick and are told apart by view id. The unbind
 * result is shown as a toast, and one second later the app goes to MainActivity at position 4
 * whatever the result.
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

import com.google.gson.JsonSyntaxException;
import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.UnbindCardMobileBean;
import com.sysazo.qiqiaoguo.request.SendVerificationCodeRequest;
import com.sysazo.qiqiaoguo.request.UnbindCardMobileRequest;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.util.TimerCount;
import com.sysazo.qiqiaoguo.util.ToastUtils;
import com.sysazo.qiqiaoguo.view.UserTitleView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class UnBindPrivilegeCardActivity extends BaseActivity implements View.OnClickListener{

	private UserTitleView titleView = null;
	private EditText bindtel_Tview = null;
	private EditText cardnum_Eview = null;
	private EditText verification_Eview = null;
	private Button btn_bindcard = null;
	private Intent intent = null;
	private String tel = "";
	/**
	 * Created empty in initView and replaced by each parsed unbind reply; if parsing throws, it
	 * keeps its earlier value.
	 */
	private UnbindCardMobileBean couponBean;
	
	private Button btn_confirm = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_unbindprivilegecard);
		initView();
		initData();
		initEvent();
		requesHttp();
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.unbtn_bindcard:
			sendVerificationCodeRequest();
			break;
		case R.id.unbtn_confirm:
			bindprivilegeRequest();
			break;
		}
	}


	@Override
	protected void initView() {
		couponBean = new UnbindCardMobileBean();
		titleView = (UserTitleView) findViewById(R.id.unbindprivilege_title);
		bindtel_Tview = (EditText)findViewById(R.id.unbindtel_Tview);
		cardnum_Eview = (EditText)findViewById(R.id.uncardnum_Eview);
		verification_Eview = (EditText)findViewById(R.id.unverification_Eview);
		btn_bindcard = (Button)findViewById(R.id.unbtn_bindcard);
		btn_bindcard.setOnClickListener(this);
		btn_confirm = (Button)findViewById(R.id.unbtn_confirm);
		btn_confirm.setOnClickListener(this);
	}
	//请求服务器接口，解除国民卡绑定
	private void bindprivilegeRequest() {
	
		// isEmpty shows a toast and returns true when the card number or the code is blank, and
		// then no request is sent.
		if (!isEmpty()) {
			UnbindCardMobileRequest requset = new UnbindCardMobileRequest(
					this);
			requset.uid = cache.getMemberId(this);
			requset.cardNo = cardnum_Eview.getText().toString();
			// Only the mobile number is trimmed; card number and code are sent as typed.
			requset.mobile = bindtel_Tview.getText().toString().trim();
			requset.verCode= verification_Eview.getText().toString();
			requset.setHttpCmdCallback(new HttpCmdCallBack() {
				@Override
				public void onSuccess(Header[] headers, JSONObject jsonObject) {
					try {
						// Only the "status" object of the reply is parsed, and ret equal to "1"
						// counts as success.
						couponBean = gson.fromJson(jsonObject.getJSONObject("status").toString(),
								UnbindCardMobileBean.class);
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						
						e.printStackTrace();
					}
						if (couponBean != null && "1".equals(couponBean.ret)) {
							ToastUtils.show(getApplication(), "解除成功！");
						} else {
							ToastUtils.show(getApplication(), "未解除成功！");
						}
						
					// After 1000 ms the user is sent to MainActivity with position 4, whether the
					// unbind succeeded or not.
					new Handler(new Handler.Callback() {
							@Override
							public boolean handleMessage(Message msg) {
								intent = new Intent(getApplicationContext(),MainActivity.class);
								intent.putExtra("position", 4);
								startActivity(intent);
								return false;
							}
					}).sendEmptyMessageDelayed(0, 1000);
				}

				// A failed request shows nothing and does not navigate away.
				@Override
				public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
					
				}
			});
			requset.startRequest();
		}
	}
	private boolean isEmpty() {
		boolean flag = false;
		// The card number is checked before the code, so only the first blank field's toast
		// appears; text of only spaces counts as filled because it is not trimmed.
		if (cardnum_Eview.getText().toString().equals("")) {
			Toast.makeText(this, "国民卡号不能为空!", Toast.LENGTH_SHORT).show();
			flag = true;
		} else if (verification_Eview.getText().toString().equals("")) {
			Toast.makeText(this, "验证码不能为空!", Toast.LENGTH_SHORT).show();
			flag = true;
		} 
		return flag;
	}
		/**
		 * Set to 1 once a code request goes out; the next call resets it to -1 before checking the
		 * input.
		 */
		private int sendFlag = -1;

		/**
		 * 发送验证码
		 * 
		 */
		private void sendVerificationCodeRequest() {
			if (sendFlag == 1) {
				sendFlag = -1;
			}
			tel = bindtel_Tview.getText().toString().trim();
			// 验证手机号是否输入
			if (TextUtils.isEmpty(tel)) {
				Toast.makeText(this, "手机号不能为空!", Toast.LENGTH_SHORT).show();
				// 验证手机号是否符合规则
			} else if (!isMobile(tel)) {
				Toast.makeText(this, "请输入正确的手机号!", Toast.LENGTH_SHORT).show();
				// 请求验证码
			} else {

				SendVerificationCodeRequest captchaRequest = new SendVerificationCodeRequest(
						this);
				captchaRequest.mobile = (tel);
				captchaRequest.setHttpCmdCallback(new HttpCmdCallBack() {
					@Override
					public void onSuccess(Header[] headers,
							JSONObject jsonObject) {
						Loger.e("qiqiao", "jsonObject.toString()"
								+ jsonObject.toString());
					}

					@Override
					public void onFailure(Header[] headers,
							byte[] responseBody, Throwable error) {
						ToastUtils.show(getApplication(), "验证码发送失败，请重试!");
					}
				});
				// 开始请求验证码计时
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
		titleView.setTitle("取消绑定关系");
		Intent intent = getIntent();
		// Both extras must be present for prefilling; if either is missing, both fields stay
		// empty.
		if(intent.getStringExtra("moveTel")!=null&& intent.getStringExtra("vipId")!=null){
			bindtel_Tview.setText(intent.getStringExtra("moveTel")+"");
			cardnum_Eview.setText(intent.getStringExtra("vipId")+"");

		}
	}

	@Override
	protected void requesHttp() {
		
	}
	/**
	 * Accepts exactly 11 digits starting with 1 whose second digit is 3 to 9, e.g. "13912345678"
	 * matches, while "12912345678" or any 10-digit number does not.
	 */
	private boolean isMobile(String mobiles) {
		Pattern p = Pattern
				.compile("^[1][3-9][0-9]{9}$"); // 验证手机号
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

}
