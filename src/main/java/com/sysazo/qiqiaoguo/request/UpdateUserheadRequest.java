/*
 * Uploads a new avatar: the constructor takes the image File, and requestParams attaches it as the
 * head part of a POST to the updateUserhead path, along with uid and a fixed sid.
 */
package com.sysazo.qiqiaoguo.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.sysazo.qiqiaoguo.BaseRequest;

import java.io.File;
import java.io.FileNotFoundException;

public class UpdateUserheadRequest extends BaseRequest {

    public String uid = "";

    public String sid = "";

    public File file = null;

    public String sessionId = "";

    public UpdateUserheadRequest(Context context , File file){
        super(context);
        this.file = file;
    }

    @Override
    public String requestMethod() {
        return "post";
    }

    @Override
    protected String requestAbsoluteUrl() {
        return super.requestAbsoluteUrl() + "updateUserhead";
    }

    @Override
    public RequestParams requestParams() {
        RequestParams params = super.requestParams();
        params.put("uid", this.uid);
        // The sid sent is always the constant "mallapp"; the sid field is not read here.
        params.put("sid", "mallapp");
        // If the file cannot be opened, the exception is only printed and the parameters are
        // returned without a head part.
        try {
            params.put("head", this.file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return params;
    }
}
