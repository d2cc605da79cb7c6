/*
 * Holds one page of notification rows with paging counters; limit is a String while count, page
 * and pageCount are ints.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

public class NotifyMsgBean implements Serializable{

	public int count;
	
	public int page;
	
	public String limit;
	
	public int pageCount;
	
	public List<NotifyBean> list;
	
	public class NotifyBean implements Serializable{
		
		public String id;
		
		public String createdate;
		
		public String content;
		
		public String title;
		
		public String object_id;
		
		public String type;
		
		public String modifyuid;
		
		/**
		 * The only numeric field in a row, as an int flag; every other row field is a String.
		 */
		public int is_read;
		
		public String modifydate;
		
		public String readdate;
		
		public String createuid;
		
		public String cover;
		
		public String user_id;
		
		public String sid;
		
		public String sign;
		
		public String platform_id;
	}
}
