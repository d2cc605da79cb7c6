/*
 * Holds a paged result of a brand's goods: paging counters as strings, a list of SearchTple
 * entries, filter conditions and a title. Condition lists the brands, price strings and categories
 * available for filtering.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 品牌商品Bean
 */
public class BrandGoodsBean implements Serializable {
	/**
	 * The paging values are Strings, so they must be parsed before any arithmetic.
	 */
	public String page;
	public String count;
	public String limit;
	public String pageCount;
	public List<SearchTple> list;
	public Condition condition;
	public String title ;

	public class Condition implements Serializable {
		/**
		 * These lists use the top-level Brands and Categorys types, not the nested Brand and
		 * Category declared inside Condition.
		 */
		public List<Brands> brand;
		public List<String> price;
		public List<Categorys> category;

		public class Category implements Serializable{
			public String id;
			public String name;
		}

		public class Brand implements Serializable{
			public String id;
			public String name;
		}

	}

	/**
	 * A flat record of one goods item, with every field, including prices and counts, held as a
	 * String.
	 */
	public class BrandgoodsInfo implements Serializable {
		/**
		 * An explicit serialVersionUID fixes the serialization identity instead of relying on the
		 * computed default.
		 */
		private static final long serialVersionUID = 1L;

		public String addonline_id;
		public String tmall_price;
		public String status;
		public String video_path;
		public String suning_price;
		public String jd_price;
		public String is_del;
		public String coverpath;
		public String terrace_price;
		public String is_virtual_goods;
		public String market_price;
		public String comment;
		public String sales_volume;
		public String id;
		public String title;
		public String keyword;
		public String unit;
		public String fruit_desc;
		public String goods_code;
		public String sell;
		public String create_uid;
		public String number;
		public String sub_title;
		public String sid;
		public String update_uid;
		public String attr_value_name;
		public String create_time;
		public String category_id;
		public String update_time;
		public String goods_id;
		public String brand;
		public String goods_type_id;
		public String goodsCount;
	}
}
