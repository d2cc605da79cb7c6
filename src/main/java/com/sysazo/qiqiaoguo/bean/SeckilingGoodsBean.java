/*
 * Carries one page of flash-sale goods under a single data wrapper: paging figures, a list image,
 * the goods rows and a list of Hours entries. The nested classes are non-static inner classes, so
 * each instance holds a reference to its enclosing Data.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

public class SeckilingGoodsBean implements Serializable {
	
	public Data data;
	
	public class Data implements Serializable{
		/**
		 * limit and pageCount are ints and read 0 when unset, while count and page are Strings
		 * that stay null.
		 */
		public int limit;
		public String count;
		public String page;
		public int pageCount;
		public String seckilling_list_img;
		public List<SeckilingGoodsList> list;
		public List<Hours> hourss;
		
		public class SeckilingGoodsList implements Serializable{
			public String id;
			public String product_name;
			public String seckilling_hour; //活动时间
			public String start_time; // 开始时间
			public String end_time;
			public String product_category_id;
			public String product_category_name;
			public String coverpath;
			public String brand_id;
			public String brand_name;
			public String saleprice;
			public String seckilling_price; //秒杀价
			public String storage; //库存数量
			public String buy_limit;
			public String sold;
			public String sid;
			public String product_id;
			public String seckilling_id;
			public String seckilling_date;// 秒杀日期
			public String seckilling_no; //活动码
			public String addonline_id;
			public String product_number;//商品可赠送码数
		}
		
		public class Hours implements Serializable{
			// field name is used as the JSON key
			String aString;
		}
	}
	

}
