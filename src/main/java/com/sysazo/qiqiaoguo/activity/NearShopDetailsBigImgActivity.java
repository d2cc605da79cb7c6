/*
 * Shows one image, passed in the "img" extra, in a window that is as wide as the screen and as
 * tall as its content. Tapping the image closes the screen.
 */
package com.sysazo.qiqiaoguo.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;

public class NearShopDetailsBigImgActivity extends BaseActivity {

    private ImageView img;
    private AsyncImageLoaderUtil imageLoaderUtil;
    private TextView content;
    private String sImg;
    private String sContent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_shop_details_big_img);
        // The window is set to match the parent's width and wrap its height, so the content
        // decides the height.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // initData runs before initView because initView loads sImg, which initData reads from the
        // intent.
        initData();
        initView();
    }

    @Override
    protected void initView() {
        img = (ImageView) findViewById(R.id.activity_big_img);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The image is sized from the width and height fields rather than from the picture itself;
        // the log line below prints both values.
        lp.width = width;
        lp.height = height;
        Loger.e("","width-"+width+"height-"+height);
        img.setLayoutParams(lp);
        // The image doubles as the close control.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageLoaderUtil = new AsyncImageLoaderUtil(this);
        imageLoaderUtil.SetAsyncImage(sImg,img);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        sImg = getIntent().getStringExtra("img");
    }

    @Override
    protected void requesHttp() {

    }
}
