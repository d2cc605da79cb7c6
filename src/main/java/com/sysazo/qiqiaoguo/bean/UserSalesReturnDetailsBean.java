/*
 * Holds an exchange or return detail response: a Status and one Info record. Info is shaped like
 * UserRefundDetailsBean.Info, but return_goods_time, return_goods_reason and return_goods_type
 * replace the refund time, reason and type, and there is no is_received.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;

/**
 * 用户换货详情
 *   
 */
public class UserSalesReturnDetailsBean implements Serializable {

	public Status status;
	public Info info;
	
	public class Status {
		public String msg;
		public int ret;
	}
	
	public class Info {
		
		/** 申请换货的时间 */
		public String apply_time;
		/**	退换货时间,退货.点击确认寄出才写入  */
		public String return_goods_time;
		/**	申请换货金额  */
		public String refund_amount;
		/**	申请换货理由  */
		public String return_goods_reason;
		/**	退货类型 1，退货。2，退货退款 */
		public String return_goods_type;
		/**	订单id */
		public String oid;
		/**	id  */
		public String id;
		/**	申请备注  */
		public String apply_memo;
		/**       申请说明  */
		public String apply_proof;
		/**	申请结果  */
		public String result;
		/**	审核结果备注  */
		public String result_memo;
		
		
	}
	
}
