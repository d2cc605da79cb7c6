package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;

/**
 * Holds a result code, one Coupon and one Store, each a non-static inner class with public fields.
 */
public class UserCouponBean  implements Serializable{

	public int result;
	public Coupon coupon;
	public Store store;
	
	
	public class Coupon{
		public int status;
		public int mcrId;
		public String issuerId;
		public String title;
		public String popImgUrl;
		/**
		 * Both Coupon and Store carry an int distance, so each reads 0 when unset.
		 */
		public int distance;
		public String validityTime;
		public String verifyUrl;
		public String showTimeByStatus;
		public int restCount;
		public String couponNumber;
		public String content;
		public int moduleType;
		
	}
	
	public class Store{
		public int companyId;
		public int id;
		public String name;
		public String address;
		public String phone;
		public int floorNo;
		public int deliverArea;
		public int shopId;
		/**
		 * longitude and latitude are ints and so cannot hold a fractional part.
		 */
		public int longitude;
		public int latitude;
		public int distance;
		public String logo;
	}
	
}
