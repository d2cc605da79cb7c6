/*
 * Holds a refund-detail response: a Status with a message and an int code, and a single Info
 * record. Every Info field, amounts and times included, is a String, so the caller must parse any
 * number or date itself.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;

/**
 * 用户退款详情页
 *   
 */
public class UserRefundDetailsBean implements Serializable {

	public Status status;
	public Info info;
	
	public class Status {
		public String msg;
		public int ret;
	}
	
	public class Info {
		
		/** 退款类型返回 1,商品已退货。0，商品未退货  */
		public String is_received;
		/**	申请退款时间  */
		public String apply_time;
		/**	退款操作时间,申请退款生成时，就产生一个时间  */
		public String refund_time;
		/**	申请退款金额  */
		public String refund_amount;
		/**	申请退款理由  */
		public String refund_reason;
		/**	退款类型 */
		public String refund_type;
		/**	订单id */
		public String oid;
		/**	id  */
		public String id;
		/**	申请备注  */
		public String apply_memo;
		/**	申请说明  */
		public String apply_proof;
		/**	申请结果  */
		public String result;
		/**	审核结果备注  */
		public String result_memo;
		
	}
	
}
