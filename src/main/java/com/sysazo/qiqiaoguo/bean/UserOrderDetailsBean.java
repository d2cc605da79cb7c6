/*
 * Wraps an order-detail response as a Status plus a list of the order records defined in
 * UserOrderInfoBean.Info.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的订单详情
 *   
 */
public class UserOrderDetailsBean implements Serializable {

	public Status status;
	public List<UserOrderInfoBean.Info> info;
	
	public class Status {
		public String msg;
		public int ret;
	}
	
}
