/*
 * Holds shared constants: a request and result code, string keys, an app key and channel name, and
 * a share text format.
 */
package com.sysazo.qiqiaoguo.util;

/**
 * Fields of an interface are implicitly public, static and final, so the modifiers here change
 * nothing.
 */
public interface ConstantUtil {
    public static final int request_code = 0;
    public static final int result_code = 1;
    public static final String update_upload_photolist = "update_upload_photolist";
    public static final String from_tjphoto_album_detail_photolist = "from_tjphoto_album_detail_photolist";
    public static final String RefreshDataPerFive = "RefreshDataPerFive";//红点刷新通知

    public static final String skip_from = "skip_from";
    public static final String banner_id = "banner_id";
    public static final String banner_type = "banner_type";
    public static final String movie_trail_url = "movie_trail_url";
    public static final String banner_web_url = "banner_web_url";
    public static final String YOU_MENG_APPK = "YOUR_UMENG_APPKEY";
    public static final String YOU_MENG_CHANNEL = "L999";
    /**
     * Joins two strings with a space: formatting a and b gives a b.
     */
    public static final String messageShareFormat = "%s %s";
    
}
