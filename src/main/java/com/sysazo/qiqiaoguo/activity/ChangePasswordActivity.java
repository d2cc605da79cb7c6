/*
 * Lets the user set a new password. A click on the confirm view runs isCheck, and only when both
 * fields are filled and equal does requesHttp send a FindPasswordRequest. That request carries the
 * "tel" and "captcha" intent extras plus the trimmed password. On success it shows a toast and
 * closes the screen. The launching intent must carry those extras, because requesHttp reads them
 * straight from getExtras().
 */
package com.sysazo.qiqiaoguo.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.request.FindPasswordRequest;

import org.apache.http.Header;
import org.json.JSONObject;

public class ChangePasswordActivity extends BaseActivity{
	
	private EditText passwordEtext=null,repetitionEtext=null;
	private TextView confirmEview=null;
	private TextView textView=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws at runtime.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
		setContentView(R.layout.activity_changepassword);
		initView();
		initData();

	}

	@Override
	protected void initView() {
		passwordEtext=(EditText) findViewById(R.id.passwordEtext);
		repetitionEtext=(EditText) findViewById(R.id.repetitionEtext);
		confirmEview=(TextView) findViewById(R.id.confirmEview);
		// Clicks on the confirm view are routed to this class's onClick, which dispatches on the
		// view id.
		confirmEview.setOnClickListener(this);
		textView = (TextView) findViewById(R.id.textView);
		textView.setText("修改密码");
	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void requesHttp() {
		 // A new request object is built on every confirm, so repeated attempts never share state.
		 FindPasswordRequest request=new FindPasswordRequest(this);
		 request.tel=getIntent().getExtras().getString("tel");
		 request.captcha=getIntent().getExtras().getString("captcha");
		 // The password is trimmed the same way isCheck trims it, so the value sent is exactly the
		 // one that was validated.
		 request.password=passwordEtext.getText().toString().trim();
		 request.setHttpCmdCallback(new HttpCmdCallBack() {
			
				@Override
				public void onSuccess(Header[] headers, JSONObject jsonObject) {
					super.onSuccess(headers, jsonObject);
					Toast.makeText(ChangePasswordActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
					// Finishing only on success keeps the form open after a failed request, so the
					// user can try again without retyping.
					ChangePasswordActivity.this.finish();
				}

				@Override
				public void onFailure(Header[] headers, byte[] responseBody,
						Throwable error) {
					super.onFailure(headers, responseBody, error);
				}
						
				 
			}); 
		 request.startRequest();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.confirmEview:
			if (isCheck()) {
				
				requesHttp();
			}
			
			break;

		default:
			break;
		}
	}
	/**
	 * Checks run in a fixed order and stop at the first failure, showing only that toast. Values
	 * are compared after trimming. For example, "abc " and "abc" count as equal and return true,
	 * while "" fails at the first check whatever the second field holds.
	 */
	public boolean isCheck() {
		boolean isntEmpty = true;
		if (passwordEtext.getText().toString().trim().equals("")) {
			Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show();
			isntEmpty = false;
		} else {
			if (isntEmpty) {
				if (repetitionEtext.getText().toString().trim().equals("")) {
					Toast.makeText(this, "请输入验证码", Toast.LENGTH_LONG).show();
					isntEmpty = false;
				} else {
					if (isntEmpty) {
						if (!passwordEtext.getText().toString().trim().equals(repetitionEtext.getText().toString().trim())) {
							Toast.makeText(this, "两次输入不一致", Toast.LENGTH_LONG).show();
							isntEmpty = false;
						}
					}
				}
			}
		}

		return isntEmpty;
	}
}
