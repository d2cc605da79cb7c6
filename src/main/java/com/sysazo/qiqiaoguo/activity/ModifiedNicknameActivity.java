/*
 * Lets the user change their nickname. The field is pre-filled from the cache. Tapping save checks
 * that the text is not blank, then sends an update request with the cached uid and session id. On
 * success the new name is returned to the caller under result code 5, written to the cache, and
 * the screen closes.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.request.UpdateUserNameRequest;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 修改昵称activity
 */
public class ModifiedNicknameActivity extends BaseActivity {

    private TextView textView = null;
    private EditText et_nickname = null;
    private TextView saveTview = null;
    /**
     * Result code passed to both setResult calls, so the caller gets 5 whether the user saves or
     * leaves.
     */
    private final static int CHANGE_NAME = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题
        setContentView(R.layout.activity_modifiednickname);
        // initView must run first because initData reads the text that initView put into
        // et_nickname.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        textView = (TextView) findViewById(R.id.textView);
        textView.setText("修改昵称");// 标题
        et_nickname = (EditText) findViewById(R.id.et_nickname);
        et_nickname.setText(cache.getUname(getApplication()));
        saveTview = (TextView) findViewById(R.id.saveTview);// 保存
        // Routes taps on the save label to this activity's onClick.
        saveTview.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        Intent intent = new Intent();
        intent.putExtra("name", et_nickname.getText().toString().trim());
        // Places the cursor after the pre-filled name so typing appends to it.
        et_nickname.setSelection(et_nickname.getText().length());
        // Sets a result holding the current name up front, so backing out without saving still
        // returns code 5 with the unchanged name.
        setResult(CHANGE_NAME, intent);
        cache.setUname(getApplication(), et_nickname.getText().toString()
                .trim());
    }

    @Override
    protected void requesHttp() {
        UpdateUserNameRequest request = new UpdateUserNameRequest(this);
        request.uid = cache.getUid(getApplication());
        request.uname = et_nickname.getText().toString().trim();
        request.sessionId = cache.getSessionId(getApplication());
        request.setHttpCmdCallback(new HttpCmdCallBack() {
            @Override
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                Intent intent = new Intent();
                intent.putExtra("name", et_nickname.getText().toString()
                        .trim());
                setResult(CHANGE_NAME, intent);
                cache.setUname(getApplication(), et_nickname.getText()
                        .toString().trim());
                finish();
            }

            @Override
            public void onFailure(Header[] headers, byte[] responseBody,
                                  Throwable error) {
                // On failure only the base handling runs; the screen stays open with the edited
                // text so the user can retry.
                super.onFailure(headers, responseBody, error);
            }
        });
        request.startRequest();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the tap first; the switch then adds this screen's cases.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imageView:
                finish();
                break;
            case R.id.saveTview://保存修改过的昵称
                // A blank name shows a toast and sends nothing.
                if (isCheck()) {
                    requesHttp();//发送请求
                }
                break;
        }
    }

    //判断昵称是否为空
    public boolean isCheck() {
        boolean b = true;
        // Trimming makes whitespace-only input count as empty, for example "   " becomes "".
        if (et_nickname.getText().toString().trim().equals("")) {
            Toast toast = Toast.makeText(ModifiedNicknameActivity.this,
                    "请输入昵称", Toast.LENGTH_LONG);
            toast.show();
            b = false;
        }
        return b;
    }
}
