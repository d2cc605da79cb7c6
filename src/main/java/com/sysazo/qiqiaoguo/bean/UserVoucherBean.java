package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的优惠券
 * 
 */
public class UserVoucherBean implements Serializable {

	public Status status;
	public List<Info> info;
	/**
	 * page is a String while count, limit and pageCount are ints.
	 */
	public String page;
	public int count;
	public int limit;
	public int pageCount;

	public class Status {
		public String msg;
		public int ret;
	}

	/**
	 * use_condition and is_expire are Integer and stay null when unset, and unboxing a null throws
	 * NullPointerException. checked is client-side selection state and starts as false.
	 */
	public class Info implements Serializable {

		/** 发放ID */
		public String coupon_id;
		/** 开始时间 */
		public String startdate_valid;
		/** 结束时间 */
		public String enddate_valid;
		/** 使用状态 传入参数 1 已使用 2 未使用 3 已过期 */
		public String use_status;
		/** 备注 */
		public String memo;
		public String id;
		/** 门店id  ,Coupon_id发放Id,在商家公众号中有存储 */
		public String sid;
		/** 门店 名称 */
		public String shop_name;
		/** 优惠券ID */
		public String coupon_code_id;
		/** 领取时间 */
		public String get_time;
		/** 用户uid */
		public String uid;
		/** 分类名称 可以用户判断是全场还是门店还是品牌活动 */
		public String category_name;
		/** 分类ID */
		public String category_id;
		/** 品牌品名 */
		public String brand_id;
		/** 品牌名称 */
		public String brand_name;
		/** 1消费满多少元可用  0 优惠券面额*/
		public Integer use_condition;
		/** 是否已失效，0 未失效，1已失效 */
		public Integer is_expire;
		/**  使用范围 规则 1 全场，2门店，3分类，4活动（品牌）*/
		public String useage;
		/** 订单号 */
		public String code;
		
		/** 优惠券金额  */
		public String money;
		
		/**是否选中，配合订单详情假数据 true选中 false未选中  */
		public boolean checked;
	}

}
