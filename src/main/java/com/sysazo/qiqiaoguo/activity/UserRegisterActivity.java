/*
 * Registers a new user by phone number in two network steps: a captcha is requested for the phone,
 * then, after local checks on the form, the captcha is verified with the server and only on
 * success the register request is sent. sendFlag links the steps: it is reset on every send
 * attempt and set to 1 only when the captcha request succeeds, and registration is refused while
 * it is not 1. The input values are kept in fields because requesHttp, called from the check
 * callback, reads them. On success the activity returns the phone and password to its caller and
 * finishes.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.UserRegisterBean;
import com.sysazo.qiqiaoguo.request.CheckCaptchaRequest;
import com.sysazo.qiqiaoguo.request.GetNewCaptchaRequest;
import com.sysazo.qiqiaoguo.request.UserRegisterRequest;
import com.sysazo.qiqiaoguo.util.AppUtils;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.util.MyUtil;
import com.sysazo.qiqiaoguo.util.TimerCount;
import com.sysazo.qiqiaoguo.view.UserTitleView;

import org.apache.http.Header;
import org.json.JSONObject;

public class UserRegisterActivity extends BaseActivity {

    String tel;
    String captcha;
    String password;
    String confirmPassword;
    UserRegisterBean bean;
    private EditText phoneNumber, verificationCode;
    private EditText pwd, confirmPwd;
    private Button sendVerificationCode, register;
    private UserTitleView userTitleView;
    private TextView goLogin;
    protected static final int RESULT_LOGIN = 1;
    // 1: 验证码已发送, -1: 未发送
    private int sendFlag = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_register);
        initView();
    }

    @Override
    protected void initView() {
        phoneNumber = (EditText) findViewById(R.id.et_tel);
        verificationCode = (EditText) findViewById(R.id.et_verification_code);
        pwd = (EditText) findViewById(R.id.et_pwd);
        confirmPwd = (EditText) findViewById(R.id.et_confirm_pwd);
        sendVerificationCode = (Button) findViewById(R.id.btn_send_verification_code);
        sendVerificationCode.setOnClickListener(onClickListener);
        register = (Button) findViewById(R.id.btn_register_user);
        register.setOnClickListener(onClickListener);
        goLogin = (TextView) findViewById(R.id.tv_go_login);
        goLogin.setOnClickListener(onClickListener);
        userTitleView = (UserTitleView) findViewById(R.id.user_title);
        userTitleView.setTitle("快速注册");
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_send_verification_code://验证码
                    sendVerificationCodeRequest();
                    break;
                case R.id.btn_register_user://注册
                    registerUser();
                    break;
                case R.id.tv_go_login://登录
                    // Returns to the previous screen without setting a result.
                    finish();
                    break;
            }
        }
    };

    /**
     * 发送验证码
     */
    private void sendVerificationCodeRequest() {
        tel = phoneNumber.getText().toString().trim();
        // Reset before validation, so pressing send again invalidates the earlier code even if
        // this attempt fails or the number is rejected; only a successful reply sets it back to 1.
        if (sendFlag == 1) {
            sendFlag = -1;
        }
        if (TextUtils.isEmpty(tel)) {
            Toast.makeText(UserRegisterActivity.this, "手机号不能为空!",
                    Toast.LENGTH_SHORT).show();
        } else if (!MyUtil.isMobileNO(tel)) {
            Toast.makeText(UserRegisterActivity.this, "请输入正确的手机号!",
                    Toast.LENGTH_SHORT).show();
        } else {
            GetNewCaptchaRequest captchaRequest = new GetNewCaptchaRequest(this);
            captchaRequest.tel = tel;
            // The type value tells the server the code is meant for registration.
            captchaRequest.type = "register";
            captchaRequest.version = AppUtils.getVersionName(this);
            captchaRequest.setHttpCmdCallback(new HttpCmdCallBack() {

                @Override
                public void onSuccess(Header[] headers, JSONObject jsonObject) {
                    Loger.e("qiqiao", "jsonObject.toString()" + jsonObject.toString());
                    // Countdown of 60000 ms in 1000 ms ticks, that is 60 ticks, tied to the send
                    // button.
                    TimerCount timerCount = new TimerCount(60000, 1000, sendVerificationCode);
                    timerCount.start();
                    sendFlag = 1;
                }

                @Override
                public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
                    Toast.makeText(UserRegisterActivity.this, "验证码发送失败，请稍后重试",
                            Toast.LENGTH_SHORT).show();
                }
            });
            captchaRequest.startRequest();
        }
    }

    /**
     * 注册
     */
    private void registerUser() {
        tel = phoneNumber.getText().toString().trim();
        captcha = verificationCode.getText().toString().trim();
        password = pwd.getText().toString().trim();
        confirmPassword = confirmPwd.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            Toast.makeText(UserRegisterActivity.this, "手机号不能为空!",
                    Toast.LENGTH_SHORT).show();
        } else if (!MyUtil.isMobileNO(tel)) {
            Toast.makeText(UserRegisterActivity.this, "请输入正确的手机号!",
                    Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(captcha)) {
            Toast.makeText(UserRegisterActivity.this, "验证码不能为空!",
                    Toast.LENGTH_SHORT).show();
        } else if (password.length() < 6 || password.length() > 30) {
            Toast.makeText(UserRegisterActivity.this, "密码长度为6-30位!",
                    Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(confirmPassword)) {
            Toast.makeText(UserRegisterActivity.this, "请您确认密码!",
                    Toast.LENGTH_SHORT).show();
        } else if (!password.equals(confirmPassword)) {
            Toast.makeText(UserRegisterActivity.this,
                    "两次输入的密码不一致，请重新输入!", Toast.LENGTH_SHORT).show();
            // Both password fields are cleared so the user enters them again together.
            pwd.setText("");
            confirmPwd.setText("");
        } else if (sendFlag == 1) {
            CheckCaptchaRequest checkCaptcha = new CheckCaptchaRequest(this);
            checkCaptcha.tel = tel;
            checkCaptcha.captcha = captcha;
            checkCaptcha.version = AppUtils.getVersionName(this);
            checkCaptcha.setHttpCmdCallback(new HttpCmdCallBack() {
                @Override
                public void onSuccess(Header[] headers, JSONObject jsonObject) {
                    requesHttp();
                }

                @Override
                public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
                    Toast.makeText(UserRegisterActivity.this, "验证码校验失败，请重试!",
                            Toast.LENGTH_SHORT).show();
                }
            });
            checkCaptcha.startRequest();
        } else {
            // Reached when no code has been sent successfully since the last send attempt.
            Toast.makeText(UserRegisterActivity.this,
                    "请重新获取验证码", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void requesHttp() {
        // Uses the tel, captcha and password fields filled by registerUser; if called before that,
        // they would still be null.
        UserRegisterRequest registerRequest = new UserRegisterRequest(this);
        registerRequest.tel = tel;
        registerRequest.captcha = captcha;
        registerRequest.password = password;
        registerRequest.version = AppUtils.getVersionName(this);
        registerRequest.setHttpCmdCallback(new HttpCmdCallBack() {

            @Override
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                Loger.e("qiqiao", "注册成功！");
                new Intent();
                Intent intent = new Intent();
                // The caller receives the extra "result" set to true, and the registered phone and
                // password as "username" and "password", together with RESULT_OK. The result must
                // be set before finish.
                intent.putExtra("result", true);
                intent.putExtra("username", tel);
                intent.putExtra("password", password);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
                // The activity stays open with the form still filled, so the user can retry.
                Toast.makeText(UserRegisterActivity.this, "注册失败，请重试!",
                        Toast.LENGTH_SHORT).show();
            }
        });
        registerRequest.startRequest();
    }
}
