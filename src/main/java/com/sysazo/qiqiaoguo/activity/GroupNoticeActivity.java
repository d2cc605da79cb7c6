/*
 * Shows a convention page in a WebView and, when the user confirms, sends a join-group request for
 * the group id passed in the launching Intent. onCreate stores the "groupId" extra before initView
 * wires the buttons, and the OK handler passes that stored id to joinGroupRequest. The request is
 * signed with an MD5 checksum built from two manifest meta-data values, a random nonce and the
 * current time in seconds. On success it records the joined team in ImMainActivity's static
 * fields, returns RESULT_OK, finishes and opens the team session. On failure it shows the response
 * body as a toast.
 */
package com.sysazo.qiqiaoguo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.im.ImMainActivity;
import com.sysazo.qiqiaoguo.im.MD5;
import com.sysazo.qiqiaoguo.im.SessionHelper;
import com.sysazo.qiqiaoguo.request.JoinGroupRequest;
import com.sysazo.qiqiaoguo.util.AppUtils;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.util.RandomUtil;

import org.apache.http.Header;
import org.json.JSONObject;

public class GroupNoticeActivity extends BaseActivity implements View.OnClickListener {

    private String groupId;
    private WebView webView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_joingroup_view);
        // Null when the launching Intent has no "groupId" extra; the value is then passed on
        // unchanged as the request's tid.
        groupId = getIntent().getStringExtra("groupId");
        initView();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        webView = (WebView) findViewById(R.id.webView1);
        
        // drop the trailing "Phone/" segment to reach the protocol page
        String ss="http://admin.shop.example/Api/Phone/";
		// Trimming the last 6 characters of ss leaves the base ending in "Api/", so any new value
		// of ss must keep a six-character tail to drop.
		webView.loadUrl(ss.substring(0, ss.length()-6) + "BaseExchange/protocol");
		
		Log.e("ssssss---->", ss.substring(0, ss.length()-6) + "BaseExchange/protocol");


        this.findViewById(R.id.left_view).setOnClickListener(this);
        this.findViewById(R.id.right_tview).setVisibility(View.GONE);
        findViewById(R.id.ok_btn).setOnClickListener(this);
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        TextView mTitle = (TextView) this.findViewById(R.id.title_tview);
        mTitle.setText("巧妈帮公约");
    }

    @Override
    protected void requesHttp() {

    }

    @Override
    public void onClick(View v) {

        // Both the cancel button and the title bar's left view close the page without calling
        // setResult, so the caller gets the default RESULT_CANCELED.
        if (v.getId() == R.id.cancel_btn || v.getId() == R.id.left_view) {
            finish();
        } else if (v.getId() == R.id.ok_btn) {
            joinGroupRequest(groupId);
        }
    }

    private void joinGroupRequest(final String groupId) {
        JoinGroupRequest request = new JoinGroupRequest(mContext);
        request.client_type = "android";
        // Milliseconds are divided down to whole seconds, e.g. 1234567 ms becomes "1234"; the same
        // string is also part of the checksum below.
        request.curTime = String.valueOf(System.currentTimeMillis() / 1000);
        request.magree = "0";
        // The cached member id is used both as members and as uid, so the current user both sends
        // the request and is the member being added.
        request.members = cache.getMemberId(mContext);
        request.msg = "无";
        Loger.e("", "joinGroupRequest");
        request.sessionId = cache.getSessionId(mContext);
        request.tid = groupId;
        request.uid = cache.getMemberId(mContext);
        request.version = "1.0";

        // The nonce must be set before checkSum is computed, because the checksum hashes app key,
        // secret, nonce and curTime concatenated in that order.
        request.nonce = RandomUtil.getRandom(30);
        request.checkSum = MD5.getStringMD5(AppUtils.getMetaData(this, "com.netease.nim.appKey")
                + AppUtils.getMetaData(this, "nim.im_secret_value")
                + request.nonce
                + request.curTime);
        Loger.e("SessionHelper", AppUtils.getMetaData(this, "com.netease.nim.appKey"));
        request.setHttpCmdCallback(new HttpCmdCallBack() {

            @Override
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                // These statics are written before finish(), so they already hold the joined team
                // when control returns to other screens.
                ImMainActivity.isJoin = 1;
                ImMainActivity.teamId = groupId;
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
                // finish() only schedules the close, so mContext can still start the team session
                // after it.
                SessionHelper.startTeamSession(mContext, groupId);
                Loger.e("SessionHelper", "SessionHelper");
            }

            @Override
            public void onFailure(Header[] headers, byte[] responseBody,
                                  Throwable error) {
                super.onFailure(headers, responseBody, error);
                // The raw body is decoded with the platform default charset; a null or empty body
                // shows no toast.
                String errorMsg = responseBody != null ? new String(responseBody) : null;

                if (errorMsg != null && !errorMsg.isEmpty()) {
                    Toast.makeText(getApplicationContext(), errorMsg, 5000).show();
                }
            }
        });
        request.startRequest();
    }
}
