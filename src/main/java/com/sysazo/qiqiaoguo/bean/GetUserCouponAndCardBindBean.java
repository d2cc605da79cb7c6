/*
 * Two public String fields, cardIsBind and couponCount, with no accessors.
 */
package com.sysazo.qiqiaoguo.bean;

public class GetUserCouponAndCardBindBean {

    public String cardIsBind;
    public String couponCount;
}
