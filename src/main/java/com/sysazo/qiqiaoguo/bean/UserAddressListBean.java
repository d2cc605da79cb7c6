/*
 * Holds a status and a list of saved addresses; each Info also carries an isCheck flag that starts
 * false on every new entry.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

public class UserAddressListBean implements Serializable{
	public Status status;
	
	public List<Info> info;
	
	public class Status{
		/**
		 * ret is an int here, so an unset value reads 0.
		 */
		public int ret;
		public String msg;
	}
	
	public class Info implements Serializable{
		public String id;
		public String username;
		public String post;
		public String is_default;
		public String tel;
		public String address;
		public String province;
		public String city;
		public String area;
		public String card_number;
		public String card_type;
		
		public boolean isCheck;
	}
	
	
}
