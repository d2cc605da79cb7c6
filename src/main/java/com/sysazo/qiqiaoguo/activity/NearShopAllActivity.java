/*
 * Shows one nearby-store message in full. onCreate reads messageId from the intent and requests
 * its details. On success, the response's "content" object is parsed into MessagesBean, and
 * initData fills the title, logo, store name, note, time and a grid of picture tiles. Only the
 * first entry of messages is shown. initData reads bean, so it is called only from the success
 * callback after a parse that did not throw.
 */
package com.sysazo.qiqiaoguo.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.DiscoverStrollBean;
import com.sysazo.qiqiaoguo.request.NearShopMessageDetailsRequest;
import com.sysazo.qiqiaoguo.util.ScreenUtil;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;
import com.sysazo.qiqiaoguo.view.FlowLayout;
import com.sysazo.qiqiaoguo.view.UserTitleView;

import java.io.Serializable;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class NearShopAllActivity extends BaseActivity {
    private ImageView logo;
    private TextView textView1;
    private TextView textView2;
    private TextView textView3;
    private AsyncImageLoaderUtil imageLoaderUtil;
    /**
     * Null until a successful response is parsed; every view in initData reads from it.
     */
    private MessagesBean bean;
    private FlowLayout flowLayout;
    private ScreenUtil screenUtil;
    private String messageId;
    private int width;
    private UserTitleView userTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_shop_all_message);
        messageId = getIntent().getStringExtra("messageId");
        // Created before the request so that initData, run from the callback, can load images.
        imageLoaderUtil = new AsyncImageLoaderUtil(mContext);
        initView();
        requesHttp();
    }

    @Override
    protected void initView() {
        logo = (ImageView) findViewById(R.id.imageView1);
        textView1 = (TextView) findViewById(R.id.textView1);
        textView2 = (TextView) findViewById(R.id.textView2);
        textView3 = (TextView) findViewById(R.id.textView3);
        flowLayout = (FlowLayout) findViewById(R.id.flowLayout);
        userTitleView = (UserTitleView) findViewById(R.id.user_title);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // Reads entry 0 throughout; an empty messages list makes get(0) throw here.
        userTitleView.setTitle(bean.messages.get(0).storeName);
        imageLoaderUtil.SetAsyncImage(bean.messages.get(0).storeLogo, logo);
        textView1.setText(bean.messages.get(0).storeName);
        textView2.setText(bean.messages.get(0).note);
        screenUtil = new ScreenUtil(mContext);
        // Three tiles per row: the width left after dpTopx(104) is split in three. If
        // getScreenWidthPx returns 1080 and dpTopx(104) returns 312, each tile is (1080 - 312) / 3
        // = 256 px.
        width = (screenUtil.getScreenWidthPx() - screenUtil.dpTopx(104)) / 3;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // One params object is shared by all tiles, making each one a square with dpTopx(10) of
        // space to its right and below.
        lp.width = width;
        lp.height = width;
        lp.setMargins(0, 0, screenUtil.dpTopx(10), screenUtil.dpTopx(10));
        for (int i = 0; i < bean.messages.get(0).pictures.size(); i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setLayoutParams(lp);
            // CENTER_CROP fills the square tile whatever the picture's aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoaderUtil.SetAsyncImage(bean.messages.get(0).pictures.get(i).originalImgUrl, imageView);
            // Tiles are appended in the order of the pictures list; the FlowLayout wraps them into
            // rows.
            flowLayout.addView(imageView);
        }
        textView3.setText(bean.messages.get(0).showTime);
    }

    @Override
    protected void requesHttp() {
        NearShopMessageDetailsRequest request = new NearShopMessageDetailsRequest(mContext);

        request.messageId = messageId;

        request.setHttpCmdCallback(new HttpCmdCallBack() {
            @Override
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                try {
                    // If "content" is missing or does not parse, the stack trace is printed and
                    // the method returns before initData, leaving the views blank.
                    bean = gson.fromJson(jsonObject.getJSONObject("content").toString(), MessagesBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                initData();
            }

            @Override
            public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(headers, responseBody, error);
            }
        });
        request.startRequest();
    }

    /**
     * Wrapper that matches the shape of "content", so Gson can fill the messages list.
     */
    public class MessagesBean implements Serializable {
        public List<DiscoverStrollBean.Messages> messages;
    }
}
