/*
 * A horizontal row of dot images showing which page of a picture set is current. show builds the
 * dots once for a count. next, pre and showWhitch move the highlighted dot, and refresh repaints
 * every dot against position. The row stays invisible until it is built, and dot and padding sizes
 * are scaled by fixed per-resolution factors from the two static helpers.
 */
package com.sysazo.qiqiaoguo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sysazo.qiqiaoguo.R;

/**
 * 图片多页面索引控件
 *
 */
public class PointerView extends LinearLayout {
    private Context mContext;

    private ImageView[] dotview;
    /**
     * The number of dots; 0 means not built yet, and show uses that to build only once.
     */
    private int mCount = 0;
    private int position = 0;

    protected int normal = R.drawable.icon_pic_slide_white;
    protected int focus = R.drawable.icon_pic_slide_orange;
    private LinearLayout.LayoutParams params = null;
    private int pointerWidth = 10;// 标示width
    private int pointerHeight = 10;// 标示高度

    public PointerView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public PointerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Hidden until buildView adds the dots, so an empty indicator takes space but shows
        // nothing.
        setVisibility(View.INVISIBLE);
    }

    /**
     * 传入个数
     */
    public void show(int cout) {
        // Later calls are ignored once a count is set, and a count of 0 or less never builds, so
        // the dot count cannot change after the first build.
        if (cout > 0 && mCount == 0) {
            mCount = cout;
            buildView();
        }
    }

    private void buildView() {
        setPadding(10, getComsterHeight(10, mContext), 5,
                getComsterHeight(10, mContext));
        dotview = new ImageView[mCount];
        // Both sides go through the width scaler, so the dots stay square even when height and
        // width scale differently.
        params = new LinearLayout.LayoutParams(getComsterWidth(pointerWidth,
                mContext), getComsterWidth(pointerHeight, mContext));
        params.setMargins(5, 0, 5, 0);
        for (int i = 0; i < mCount; i++) {
            dotview[i] = new ImageView(getContext());
            dotview[i].setPadding(5, getComsterHeight(5, mContext), 5,
                    getComsterHeight(5, mContext));
            // Dot 0 starts highlighted, which matches the initial position of 0.
            if (i != 0) {
                dotview[i].setBackgroundResource(normal);
            } else {
                dotview[i].setBackgroundResource(focus);
            }
            addView(dotview[i], params);
        }
        setVisibility(View.VISIBLE);
    }

    public void next() {
        showWhitch(position + 1);
    }

    public void pre() {
        showWhitch(position - 1);
    }

    public void showWhitch(int pos) {
        // Out-of-range positions are ignored, so next on the last dot or pre on the first does
        // nothing.
        if (pos < mCount && pos >= 0) {
            position = pos;
            refresh();
        }
    }

    public int getCount() {
        return mCount;
    }

    /**
     * 当前所在位置
     */
    public int getposition() {
        return position;
    }


    private void refresh() {
        for (int i = 0; i < mCount; i++) {
            if (i != position) {
                dotview[i].setBackgroundResource(normal);
            } else {
                dotview[i].setBackgroundResource(focus);
            }
        }
    }

    /**
     * 转换分辨率
     */
    public static int getComsterHeight(int height, Context context) {
        // Scales by the exact screen height, with 800 as the 1.0 baseline; any height not listed
        // keeps a scale of 1. For example, 10 on a 480-high screen becomes 6, and on an 854-high
        // screen 10.675 rounds to 11.
        WindowManager wManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wManager.getDefaultDisplay();
        int screenH = display.getHeight();
        float scale = 1;
        switch (screenH) {
            case 960:
                scale = 1.2f;
                break;
            case 854:
                scale = 1.0675f;
                break;
            case 800:
                scale = 1f;
                break;
            case 640:
                scale = 0.8f;
                break;
            case 480:
                scale = 0.6f;
                break;
            case 432:
                scale = 0.54f;
                break;
            case 400:
                scale = 0.5f;
                break;
            case 320:
                scale = 0.4f;
                break;
        }
        return (int) Math.rint(height * scale);
    }

    /**
     * 转换分辨率
     */
    public static int getComsterWidth(int width, Context context) {
        // Same idea keyed on screen width, but with its own table: 640 gives 4/3, so a 10-pixel
        // dot becomes 13, while 480 and 800 both leave it unchanged.
        WindowManager wManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wManager.getDefaultDisplay();
        int screenW = display.getWidth();
        float scale = 1;
        switch (screenW) {
            case 960:
                scale = 1.2f;
                break;
            case 854:
                scale = 1.0675f;
                break;
            case 800:
                scale = 1f;
                break;
            case 640:
                scale = 4 / 3f;
                break;
            case 480:
                scale = 1f;
                break;
            case 320:
                scale = 2 / 3f;
                break;
            case 240:
                scale = 1 / 2f;
                break;
        }
        return (int) Math.rint(width * scale);
    }

}
