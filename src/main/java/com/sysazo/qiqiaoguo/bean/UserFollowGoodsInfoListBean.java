/*
 * Holds one page of followed goods, with the paging counters kept as Strings, unlike the int
 * counters in UserFavoriteBean.Info.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户收藏商品
 *   
 */
public class UserFollowGoodsInfoListBean implements Serializable{

	public String count;
	public String page;
	public String limit;
	public String pageCount;
	public List<FollowGoodsList> list;
	
	/**
	 * Matches UserFavoriteBean.Info.BusinessList field for field, except that follow_time_info is
	 * a String here and an int there, so values cannot be copied between the two types without
	 * conversion.
	 */
	public class FollowGoodsList implements Serializable{
		
		
		/**商品ID*/
		public String goods_id;
		/**分类ID*/
		public String category_id;
		/**品名ID ?*/
		public String addonline_id;
		/**商品名称*/
		public String goods_name;
		/**商品图片*/
		public String coverpath;
		/**售价*/
		public String goods_price;
		/**商品分类*/
		public String product_category_name;
		/**品牌ID ?*/
		public String brand_id;
		/**品牌名称*/
		public String brand_name;
		public String sid;
		public String id;
		/**用户ID ?*/
		public String user_id;
		public String uname;
		/**收藏时间（时间戳）*/
		public String follow_time;
		/**收藏时间（商户使用）*/
		public String follow_time_info;
		
		
	}
	
}
