/*
 * Holds a shop's coupon rows, each with rule, distance, remaining count, status, title and image.
 * Coupons is an inner class, so each row needs an enclosing bean.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

public class NearShopDetailsCouponBean implements Serializable{

	public List<Coupons> list;
	
	public class Coupons{
		
		public Integer couponRule;
		public Integer distance;
		public Integer id;
		public String issuer;
		public String openTime;
		public String popImgUrl;
		public String recordId;
		public Integer restCount;
		public Integer status;
		public String title;
		
	}
}
