package com.sysazo.qiqiaoguo.bean;

/**
 * 发现 优惠券详情:券和发券门店
 */
public class DiscoverCouponDetailsBean {

	public Coupon coupon;
	public UserCouponBean.Store store;

	/**
	 * status 0已过期 1可抢 2抢过了 3抢完了
	 */
	public static class Coupon {
		public int status;
		public int id;
		public String title;
		public String content;
		public String validityTime;
		public String oriImgUrl;
		public String showCloseTime;
		public int restCount;
		public int totalCount;
	}
}
