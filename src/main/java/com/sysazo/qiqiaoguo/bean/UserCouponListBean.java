/*
 * Holds a list of coupons, each with status, ids, title, image, validity text and distance.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

public class UserCouponListBean implements Serializable{

	public List<Coupons> coupons;
	
	public class Coupons{
		public int status;
		public int id;
		public int mcrId;
		public String issuer;
		public String title;
		public String popImgUrl;
		public String validityTime;
		// Y/N
		public String isGet;
		public int distance;
		
	}
	
}
