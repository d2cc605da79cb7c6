/*
 * Holds a favourites-list response: a Status with an int code and message, and an Info with int
 * paging counters and a list of favourite entries. The nested types are non-static inner classes,
 * so an entry can only be created through an existing Info, which in turn needs an enclosing
 * UserFavoriteBean.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户收藏列表
 * 
 */
public class UserFavoriteBean implements Serializable {

	public Status status;
	public Info info;

	public class Status {
		public int ret;
		public String msg;

	}

	public class Info {
		public int count;
		public int page;
		public int limit;
		public int pageCount;
		public List<BusinessList> list;

		public class BusinessList {

			/** 商品ID */
			public String goods_id;
			/** 分类ID */
			public String category_id;
			/** 品名ID ? */
			public String addonline_id;
			/** 商品名称 */
			public String goods_name;
			/** 商品图片 */
			public String coverpath;
			/** 售价 */
			public String goods_price;
			/** 商品分类 */
			public String product_category_name;
			/** 品牌ID ? */
			public String brand_id;
			/** 品牌名称 */
			public String brand_name;
			public String sid;
			public String id;
			/** 用户ID ? */
			public String user_id;
			public String uname;
			/** 收藏时间（时间戳） */
			public String follow_time;
			/** 收藏时间（商户使用） */
			public int follow_time_info;

		}
	}

}
