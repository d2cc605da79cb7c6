/*
 * Scroll view that reports its vertical offset to a listener while touched, and after release
 * until the scroll stops. Touch events report the offset at once, and lifting the finger starts a
 * handler loop that samples the offset every 5 ms.
 */
package com.sysazo.qiqiaoguo.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 继承自ScrollView可自定义滚动监听Listener的滚滚滚动~
 */
public class MyScrollView3 extends ScrollView {
 
    /**
     * Last offset reported or sampled; the polling loop compares against it to tell whether the
     * view is still moving.
     */
    private int lastScrollY;
    private OnScrollListener onScrollListener;
    
    public MyScrollView3(Context context) {
        this(context, null);
    }
    
    public MyScrollView3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public MyScrollView3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置滚动接口
     * @param onScrollListener
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }
    
    /**
     * 滚动的回调接口
     */
    public interface OnScrollListener {
        /**
         * 回调方法， 返回MyScrollView滚动的Y方向距离
         * @param scrollY
         */
        public void onScroll(int scrollY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onScrollListener != null) {
            onScrollListener.onScroll(lastScrollY = this.getScrollY());
        }
        
        switch (ev.getAction()) {
        case MotionEvent.ACTION_UP:
            // Polling after release covers a fling, which moves the view without further touch
            // events.
            handler.sendMessageDelayed(handler.obtainMessage(), 5);
            break;
        }
        
        return super.onTouchEvent(ev);
    }
    
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            int scrollY = MyScrollView3.this.getScrollY();
            
            //此时的距离和记录下的距离不相等，在隔5毫秒给handler发个消息
            if(lastScrollY != scrollY) {
                lastScrollY = scrollY;
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
            }
            
            if(onScrollListener != null) {
                onScrollListener.onScroll(scrollY);
            }
        }
        
    };
}
