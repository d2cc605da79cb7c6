/*
 * Resets a forgotten password in two steps: the user asks for a verification code sent to their
 * phone, then submits the phone and code to be checked. A code request that succeeds starts a
 * background thread that ticks once a second, and the main-thread handler disables the send button
 * and shows the countdown until second reaches zero, then restores the button. A successful check
 * passes the phone and code to ChangePasswordActivity and closes this screen. The second field is
 * shared between that thread and the handler, so it is volatile.
 */
package com.sysazo.qiqiaoguo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.GetMessageBean;
import com.sysazo.qiqiaoguo.request.CheckCaptchaRequest;
import com.sysazo.qiqiaoguo.request.GetNewCaptchaRequest;
import com.sysazo.qiqiaoguo.view.UserTitleView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 类的功能说明:根据手机验证码 找回密码
 * <p>
 * 类的详细说明:
 * 1. 信息校验
 * 2. 获得验证码
 * 3. 确认提交
 */
@SuppressLint("ResourceAsColor") public class GetPasswordActivity extends BaseActivity {
    private UserTitleView userTitleView;
    // 变量设置
    private EditText telEview = null;					//电话
    private EditText inputCapEview = null;				//验证码
    private TextView confirmEview = null;				//确认
    private TextView sendCapEview = null;				//发送验证码
    private GetMessageBean bean = null;					//验证码
    /**
     * Countdown start; the first run starts at 59, and the reset in the handler sets it to 60 for
     * later runs.
     */
    private volatile int second = 59;							//倒计时秒数
    private boolean clickAgain = true;
    private TextView textView = null;

    private static final int TVIEW_CLICKABLE = 1;		//倒计时中，发送按钮不可点击
    private static final int TVIEW_UNCLICKABLE = 2;		//倒计时结束，发送按钮恢复可点击

    /**
     * Runs on the main thread so the countdown thread can change views through messages.
     * TVIEW_CLICKABLE (1) disables the send button and shows the countdown; TVIEW_UNCLICKABLE (2)
     * restores the button and resets the count.
     */
    @SuppressLint("NewApi") private Handler handler = new Handler() {
        @SuppressLint("NewApi") public void handleMessage(Message msg) {
            if (msg.what == TVIEW_CLICKABLE) {
                //设置发送验证码为不可点击状态
                sendCapEview.setClickable(false);
                sendCapEview.setBackgroundResource(R.drawable.button_limit_buy_grey);
                // The decrement happens here on the main thread, not in ThreadShow: the first tick
                // shows "59s...新获取" and leaves second at 58.
                sendCapEview.setText(second-- + "s...新获取");
            }

            if (msg.what == TVIEW_UNCLICKABLE) {
                sendCapEview.setText("发送验证码");
                second = 60;
                sendCapEview.setBackgroundResource(R.drawable.button_limit_buy_orage);
                sendCapEview.setClickable(true);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_getpassword);
        initView();
        initData();
    }

    @Override
    protected void initView() {

        telEview = (EditText) findViewById(R.id.telEview);
        inputCapEview = (EditText) findViewById(R.id.inputCapEview);
        confirmEview = (TextView) findViewById(R.id.confirmEview);
        sendCapEview = (TextView) findViewById(R.id.sendCapEview);
        confirmEview.setOnClickListener(this);
        sendCapEview.setOnClickListener(this);
        userTitleView = (UserTitleView) findViewById(R.id.user_title);
        userTitleView.setTitle("找回密码");
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
        bean = new GetMessageBean();
    }

    @Override
    protected void requesHttp() {
        // The code and phone are copied into final locals so the callback forwards the values that
        // were checked, not whatever the fields hold later.
        final String captcha;
        final String tel;
        CheckCaptchaRequest request = new CheckCaptchaRequest(this);
        request.tel = telEview.getText().toString().trim();
        request.captcha = inputCapEview.getText().toString().trim();
        captcha = request.captcha;
        tel = request.tel;
        request.setHttpCmdCallback(new HttpCmdCallBack() {
            @Override
            public void onSuccess(Header[] headers, JSONObject statusCode) {
                super.onSuccess(headers, statusCode);
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putString("captcha", captcha);
                b.putString("tel", tel);
                intent.putExtras(b);
                // ChangePasswordActivity receives the code and phone under the "captcha" and "tel"
                // keys; finish removes this screen from the back stack.
                intent.setClass(GetPasswordActivity.this, ChangePasswordActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(Header[] headers, byte[] statusCode, Throwable error) {
                super.onFailure(headers, statusCode, error);

            }
        });
        request.startRequest();
    }

    /**
     * 获取验证码
     */
    protected void GetcaptchaRequest() {
        GetNewCaptchaRequest request = new GetNewCaptchaRequest(this);
        request.tel = telEview.getText().toString().trim();
        // The type "password" marks the code as one for password recovery.
        request.type = "password";
        request.setHttpCmdCallback(new HttpCmdCallBack() {
            @Override
            public void onSuccess(Header[] headers, JSONObject statusCode) {
                super.onSuccess(headers, statusCode);
                String jsonStr = statusCode.toString();
                bean = gson.fromJson(jsonStr, GetMessageBean.class);
                // The countdown starts only after the server accepts the request, so a failed
                // request leaves the send button clickable for another try.
                Thread thread = new Thread(new ThreadShow());
                thread.start();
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
            case R.id.confirmEview:
                // Confirm also needs the code (true), while sending a code only needs a valid
                // phone (false).
                if (isCheck(true)) {
                    requesHttp();
                }
                break;
            case R.id.sendCapEview:
                if (isCheck(false)) {
                    GetcaptchaRequest();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Runs three checks in order and stops at the first failure, so only one message shows: an
     * empty phone, then an empty code (only when trueFalse is true), then a phone that fails
     * isMobile. For example, an empty phone shows only "请输入手机号码".
     */
    public boolean isCheck(boolean trueFalse) {
        boolean isCheck = true;
        if ((telEview.getText().toString().trim()).equals("")) {
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_LONG).show();
            isCheck = false;
        }
        if (trueFalse) {
            if (isCheck == true) {
                if ((inputCapEview.getText().toString().trim()).equals("")) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_LONG).show();
                    isCheck = false;
                }
            }
        }
        // 验证手机号码格式的准确性
        if (isCheck == true) {
            if (!isMobile(telEview.getText().toString().trim())) {
                Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
                isCheck = false;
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
        p = Pattern.compile("^[1][3-9][0-9]{9}$"); // 验证手机号
        m = p.matcher(str);
        b = m.matches();
        return b;
    }

    /**
     * Ticks once a second while second is positive, leaving the decrement and view changes to the
     * handler; the loop stops once the handler has brought second down to 0.
     */
    class ThreadShow implements Runnable {
        @Override public void run() {
            while (second > 0) {
                try {
                    Thread.sleep(1000L);
                    Message msg = new Message();
                    msg.what = TVIEW_CLICKABLE;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // After the loop second is 0 or less, so this posts the reset that makes the button
            // clickable again.
            if (second <= 0) {
                try {
                    Message msg = new Message();
                    msg.what = TVIEW_UNCLICKABLE;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
