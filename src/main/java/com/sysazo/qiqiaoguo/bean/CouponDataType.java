package com.sysazo.qiqiaoguo.bean;

/**
 * 抢优惠券的结果:成功、已抢完、其他
 */
public enum CouponDataType {
	SUCCESS, NOLEFT, OTHER
}
