/*
 * Keeps the app's session, login, location, cart, IM and date-filter values as strings in one
 * private SharedPreferences file. Each public setter and getter pairs a key with one of the two
 * private helpers, setValue and getValue. Those helpers reopen the file from the given Context on
 * every call, so instances hold no state and any instance sees the same data. Reads return null
 * for keys never written, and deleteSp wipes every key at once.
 */
package com.sysazo.qiqiaoguo.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * sp工具类
 */

public class SharePreferencesCache {

    /**
     * All keys below live under this one file name, so a different name here would open a
     * different, empty file on devices that already have data.
     */
    private static final String SHARED_PREFERENCES_FILE_NAME = "shcedule";

    private static final String PLATFORMID = "platform_id";
    /**
     * IMNOTICE, Phone, START_DATA and ENDDATA are public, so other code can use the same key
     * strings directly; the other keys are reachable only through the accessors.
     */
    public static final String IMNOTICE = "imnotice";
    private static final String CART_ID = "";
    private static final String CART_COUNT = "cart_count";

    private static final String USERNAME = "username";
    private static final String PASSOWRD = "password";
    private static final String SESSIONID = "sessionId";

    private static final String UID = "uid";
    private static final String MEMBERID = "memberid";
    private static final String SID = "sid";
    private static final String UNAME = "uname";
    private static final String GroupId = "groupid";
    private static final String PROVINCE = "province";

    private static final String IS_FREE = "isFree";
    private static final String DATE_TYPE = "dateType";
    private static final String LAT = "lat";
    private static final String LNG = "lng";
    public static final String Phone = "phone";
    public static final String START_DATA = "startData";
    public static final String ENDDATA = "endData";



    /**
     * Reads key as a string from the private file. The null default means callers get null, not an
     * empty string, when the key was never set or after deleteSp. A value stored under the same
     * key with a non-string type would make getString throw ClassCastException.
     */
    private String getValue(Context context, String key) {
        SharedPreferences share = context.getSharedPreferences(SHARED_PREFERENCES_FILE_NAME,
                Context.MODE_PRIVATE);
        return share.getString(key, null);
    }

    /**
     * commit() writes synchronously on the calling thread before returning, and its boolean
     * success result is discarded. Passing null as users removes the key, so later reads of it
     * return null.
     */
    private void setValue(Context context, String key, String users) {
        SharedPreferences share = context.getSharedPreferences(SHARED_PREFERENCES_FILE_NAME,
                Context.MODE_PRIVATE);
        share.edit().putString(key, users).commit();
    }

    /**
     * Clears every key in the file, not only login data: IM credentials, push token, location and
     * date filters are all removed, and every getter returns null afterwards.
     */
    public void deleteSp(Context context) {
        SharedPreferences share = context.getSharedPreferences(SHARED_PREFERENCES_FILE_NAME,
                Context.MODE_PRIVATE);
        share.edit().clear().commit();
    }

    public void setPlatform_id(Context context, String platform_id) {
        setValue(context, PLATFORMID, platform_id);
    }

    public String getPlatform_id(Context context) {
        return getValue(context, PLATFORMID);
    }

    public void setUid(Context context, String uid) {
        setValue(context, UID, uid);
    }

    public String getUid(Context context) {
        return getValue(context, UID);
    }


    /**
     * Writes the same IMNOTICE key that getImNotice reads, despite the combined name.
     */
    public void setImNoticegetImNotice(Context context, String imnotice) {
        setValue(context, IMNOTICE, imnotice);
    }

    public String getImNotice(Context context) {
        return getValue(context, IMNOTICE);
    }

    /**
     * Coordinates are kept exactly as the strings passed in, with no parsing or range check, so
     * callers convert them themselves.
     */
    public void setLat(Context context, String lat) {
        setValue(context, LAT, lat);
    }

    public String getLat(Context context) {
        return getValue(context, LAT);
    }

    public void setLng(Context context, String lng) {
        setValue(context, LNG, lng);
    }
    public String getLng(Context context) {
        return getValue(context, LNG);
    }

    public void setMemberId(Context context, String memberId) {
        setValue(context, MEMBERID, memberId);
    }

    public String getMemberId(Context context) {
        return getValue(context, MEMBERID);
    }

    /**
     * The session token goes under the sessionId key, which is separate from the sid key written
     * by setSid.
     */
    public void setSessionId(Context context, String token) {
        setValue(context, SESSIONID, token);
    }

    public String getSessionId(Context context) {
        return getValue(context, SESSIONID);
    }

    public void setSid(Context context, String sid) {
        setValue(context, SID, sid);
    }

    public String getSid(Context context) {
        return getValue(context, SID);
    }

    /**
     * Stored as the plain string passed in, under the key held by PASSOWRD.
     */
    public void setPassword(Context context, String password) {
        setValue(context, PASSOWRD, password);
    }

    public String getPassword(Context context) {
        return getValue(context, PASSOWRD);
    }

    public void setUname(Context context, String uname) {
        setValue(context, UNAME, uname);
    }

    public String getUname(Context context) {
        return getValue(context, UNAME);
    }

    public void setUsername(Context context, String username) {
        setValue(context, USERNAME, username);
    }

    public String getUsername(Context context) {
        return getValue(context, USERNAME);
    }


    public void setProvince(Context context, String province) {
        setValue(context, PROVINCE, province);
    }

    public String getProvince(Context context) {
        return getValue(context, PROVINCE);
    }


    public void setCart_ID(Context context, String cart_id) {
        setValue(context, CART_ID, cart_id);
    }

    public String getCart_ID(Context context) {
        return getValue(context, CART_ID);
    }

    /**
     * The cart count is stored as a string; callers parse it themselves and get null before the
     * first write.
     */
    public void setCart_Count(Context context, String cart_count) {
        setValue(context, CART_COUNT, cart_count);
    }

    public String getCart_Count(Context context) {
        return getValue(context, CART_COUNT);
    }


    /**
     * The IM account id, IM token and push token use inline key literals instead of constants, so
     * setter and getter must keep the same spelling, for example "ImAccid", for a write to be seen
     * by a read.
     */
    public String getImAccid(Context context) {
        return getValue(context, "ImAccid");
    }

    public void setImAccid(Context context, String id) {
        setValue(context, "ImAccid", id);
    }

    public String getImToken(Context context) {
        return getValue(context, "ImToken");
    }

    public void setImToken(Context context, String id) {
        setValue(context, "ImToken", id);
    }

    /**
     * The key is the caller's GroupId argument, which shadows the GroupId field, so each value
     * lives under whatever string is passed. getGroupId must be called with that same string to
     * read it back.
     */
    public void setGroupId(Context context, String GroupId, String id) {
        setValue(context, GroupId, id);
    }

    public String getGroupId(Context context, String GroupId) {
        return getValue(context, GroupId);
    }


    /**
     * The date type, free flag and start/end dates are opaque strings here; any format is decided
     * by the callers.
     */
    public void setDateType(Context context,String dateType){
        setValue(context,DATE_TYPE,dateType);
    }
    public String getDateType(Context context){
        return  getValue(context,DATE_TYPE);
    }
    public void setIsFree(Context context, String isFree){
        setValue(context,IS_FREE,isFree);
    }
    public String getIsFree(Context context){
        return  getValue(context,IS_FREE);
    }
    public void setStartData(Context context, String startData){
        setValue(context,START_DATA,startData);
    }
    public String getStartData(Context context){
        return  getValue(context,START_DATA);
    }

    public void setEndData(Context context, String endData){
        setValue(context,ENDDATA,endData);
    }
    public String getEndData(Context context){
        return  getValue(context,ENDDATA);
    }

    public void setPhone(Context context, String phone){
        setValue(context,Phone,phone);
    }
    public String getPhone(Context context){
        return  getValue(context,Phone);
    }

    public void setPushToken(Context context, String pushToken) {
        setValue(context, "PushToken", pushToken);
    }
    public String getPushToken(Context context) {
        return getValue(context, "PushToken");
    }
}
