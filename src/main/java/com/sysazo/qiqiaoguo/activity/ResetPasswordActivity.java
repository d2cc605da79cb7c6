/*
 * Lets a logged-in user change their password. A tap on the confirm view runs isCheck, and only
 * when every check passes does requesHttp send the uid, session id, old password and new password
 * through ResetPasswordRequest. On success the cached login data is wiped and the IM session is
 * logged out. The login screen is then opened and this activity finishes with RESULT_OK, so the
 * screen that started it can react.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.request.ResetPasswordRequest;

import org.apache.http.Header;
import org.json.JSONObject;

public class ResetPasswordActivity extends BaseActivity {
    private TextView textView = null;// ActionBar
    private EditText passwordEtext = null;// 密码
    private EditText repetitionEtext = null;// 确认密码
    private EditText oldpasswordEtext = null;// 旧密码
    private TextView confirmEview = null;// 确认修改
    private Intent intent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_changepassword2);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        textView = (TextView) findViewById(R.id.textView);
        textView.setText("修改密码");
        oldpasswordEtext = (EditText) findViewById(R.id.oldpasswordEtext);
        passwordEtext = (EditText) findViewById(R.id.passwordEtext);
        repetitionEtext = (EditText) findViewById(R.id.repetitionEtext);
        confirmEview = (TextView) findViewById(R.id.confirmEview);
        // Clicks on the confirm view reach this activity's onClick, which checks the form before
        // any request is built.
        confirmEview.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Both password fields are read trimmed, the same way isCheck read them, so the values sent
     * are the ones that passed the checks.
     */
    @Override
    protected void requesHttp() {
        ResetPasswordRequest request = new ResetPasswordRequest(this);
        request.uid = cache.getUid(this);
        request.old_password = oldpasswordEtext.getText().toString().trim();
        request.password = passwordEtext.getText().toString().trim();
        request.sessionId = cache.getSessionId(getApplication());
        request.setHttpCmdCallback(new HttpCmdCallBack() {
            @Override
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                Toast.makeText(getApplication(), "修改密码成功!", Toast.LENGTH_SHORT)
                        .show();
                // Every cached identity and cart field is set to an empty string, so the app no
                // longer treats the user as logged in once the password has changed.
                cache.setUid(mContext, "");
                cache.setUname(mContext, "");
                cache.setUsername(mContext, "");
                cache.setPassword(mContext, "");
                cache.setMemberId(mContext, "");
                cache.setSessionId(mContext, "");
                cache.setCart_Count(mContext, "");
                cache.setCart_ID(mContext, "");
                cache.setImAccid(mContext, "");
                cache.setImToken(mContext, "");
                // The IM session is logged out as well, so it does not stay open with the identity
                // that was just cleared.
                NIMClient.getService(AuthService.class).logout();
                Intent intent = new Intent(mContext, UserLoginActivity.class);
                startActivity(intent);
                Intent intent2 = new Intent();
                // The result intent carries no extras; only the RESULT_OK code matters to the
                // caller, for example so the settings screen can close too.
                setResult(RESULT_OK, intent2);
                ResetPasswordActivity.this.finish();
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
            case R.id.confirmEview:
                // The request is sent only when isCheck returns true, so an incomplete or
                // mismatched form never reaches the server.
                if (isCheck()) {
                    requesHttp();
                }
                break;
            default:
                break;

        }
    }

    /**
     * 确认密码
     */
    public boolean isCheck() {
        // The checks run in order: new password, old password, confirmation, then a match test,
        // and the else-if chain shows only the first failing message; for example, a new password
        // "abc " and a confirmation "abc" pass because both are trimmed before they are compared.
        boolean BoolFlag = true;

        if (passwordEtext.getText().toString().trim().equals("")) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show();
            BoolFlag = false;
        } else if (BoolFlag && oldpasswordEtext.getText().toString().trim().equals("")) {
            Toast.makeText(this, "请输入旧密码", Toast.LENGTH_LONG).show();
            BoolFlag = false;
        } else if (BoolFlag && repetitionEtext.getText().toString().trim().equals("")) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_LONG).show();
            BoolFlag = false;
        } else if (BoolFlag && !passwordEtext.getText().toString().trim()
                .equals(repetitionEtext.getText().toString().trim())) {
            Toast.makeText(this, "两次输入不一致", Toast.LENGTH_LONG).show();
            BoolFlag = false;
        }
        return BoolFlag;

    }
}
