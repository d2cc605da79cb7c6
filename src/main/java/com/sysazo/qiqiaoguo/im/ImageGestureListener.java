/*
 * Callbacks for a confirmed single tap, a downward fling and a long press on an image.
 */
package com.sysazo.qiqiaoguo.im;

/**
 * 手势接口
 */
public interface ImageGestureListener {
    public void onImageGestureSingleTapConfirmed();

    public void onImageGestureFlingDown();
    
    public void onImageGestureLongPress();
}
