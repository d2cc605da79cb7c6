/*
 * Pluggable location service: requestLocation answers through Callback.onSuccess with longitude,
 * latitude and address, and openMap shows a given point.
 */
package com.sysazo.qiqiaoguo.im;

import android.content.Context;

/**
 * 第三方接入：位置服务
 */
public interface LocationProvider {
    /**
     * 获取地理位置
     */
    void requestLocation(Context context, Callback callback);

    /**
     * 查看地理位置
     */
    void openMap(Context context, double longitude, double latitude);

    interface Callback {
        void onSuccess(double longitude, double latitude, String address);
    }
}
