/*
 * Holds one flash-sale product's detail as plain public fields: a SeckilingGoodInfo record, a
 * price block and a list of banner images, each nested as a non-static inner class. No method
 * changes the data, so every price, count and time stays a String.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

public class SeckilingGoodInfoBean implements Serializable {
	
	public SeckilingGoodInfo info;
	/**
	 * A single Seckiling_Price object, not a list, despite the field name.
	 */
	public Seckiling_Price price_list;
	public List<Seckiling_Banner> bannerList;

	public class SeckilingGoodInfo implements Serializable{
		public String id;
		public String shop_name;
		public String seckilling_hour; //活动时间
		public String start_time; // 开始时间
		public String end_time;
		public String title;
		public String commentCount;
		public String sub_title;
		public String coverpath;
		public String brand_id;
		public String brand_name;
		public String product_category_id;
		public String product_category_name;
		/**
		 * Prices are kept as text, so parse them before arithmetic; Double.parseDouble throws on a
		 * null or non-numeric value.
		 */
		public String market_price;
		public String terrace_price;
		public String seckilling_price;
		public String storage;
		public String buy_limit;
        public String shop_price;
        public String sold;
        public String sid;
        public String addonline_id;
        public String product_number;//商品赠送码数

        public String seckilling_id;
        public String seckilling_date;// 秒杀日期
        public String seckilling_no; //活动码
        public String product_id;  //商品id
	}
	
	public class Seckiling_Price implements Serializable{
		public String number;
		public String market_price;
		public String terrace_price;
		public String seckilling_price;
	}
	
	public class Seckiling_Banner implements Serializable{
		public String ori_img;
	}
	
}
