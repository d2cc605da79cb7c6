/*
 * Has the same shape as UserOrderDetailsBean: a Status and a list of UserOrderInfoBean.Info
 * records.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的订单详情
 * 
 */
public class UserOrderDetailstVirtualBean implements Serializable {

	public Status status;
	public List<UserOrderInfoBean.Info> info;

	public class Status {
		public String msg;
		public int ret;
	}

}
