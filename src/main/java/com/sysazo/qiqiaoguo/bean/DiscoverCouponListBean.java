package com.sysazo.qiqiaoguo.bean;

import java.util.List;

/**
 * 发现 附近的优惠券
 */
public class DiscoverCouponListBean {

	public List<Coupons> coupons;

	/**
	 * status 0已过期 1可抢 2抢过了 3抢完了
	 */
	public static class Coupons {
		public int status;
		public int id;
		public String issuer;
		public String title;
		public String popImgUrl;
		public String openTime;
		public int restCount;
	}
}
