/*
 * Removes a member from an IM team by POSTing to a fixed Kick URL on its own host instead of the
 * shared base URL. Each call of requestParams draws a fresh nonce and the current time. It hashes
 * them with the app key and secret read from manifest meta-data. It then sets nonce, curTime and
 * checkSum both as headers and as form parameters.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;
import com.sysazo.qiqiaoguo.im.MD5;
import com.sysazo.qiqiaoguo.util.AppUtils;
import com.sysazo.qiqiaoguo.util.RandomUtil;

public class ExitImGroupRequest extends BaseRequest {
    /**
     * Kept alongside the base class because the checksum step reads manifest meta-data through it.
     */
    private Context context;
    public String uid;
    public String tid;
    public String member;

    public ExitImGroupRequest(Context context) {
        super(context);
        this.context = context;
    }

    protected String requestAbsoluteUrl() {
        return "http://im.app-host.example/Api/ImTeam/Kick";
    }

    public String requestMethod() {
        return "post";
    }

    public RequestParams requestParams() {
        // The nonce and time are made on every call, so calling requestParams twice sets the
        // headers again with new values.
        String nonce = RandomUtil.getRandom(30);
        // Whole seconds since the epoch, by integer division: 12345678 ms becomes "12345".
        String curTime = System.currentTimeMillis() / 1000 + "";
        // The MD5 input is app key, secret, nonce and curTime joined with no separator, in that
        // order; changing the order changes the checksum.
        String checkSums = MD5.getStringMD5(AppUtils.getMetaData(this.context,
                "com.netease.nim.appKey")
                + AppUtils.getMetaData(context, "nim.im_secret_value") + nonce + curTime);
        setHeader("nonce", nonce);
        setHeader("curTime", curTime);
        setHeader("checkSum", checkSums);
        RequestParams params = super.requestParams();
        params.put("uid", uid);
        params.put("tid", tid);
        params.put("member", member);
        params.put("nonce", nonce);
        params.put("curTime", curTime);
        params.put("checkSum", checkSums);
        return params;
    }

}
