/*
 * Holds one page of a subject listing: paging counters, the subject's BrandInfo header and a list
 * of SearchTple rows. BrandInfos is a separate nested product record with price fields for several
 * stores.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

public class SubjectBrandBean implements Serializable {

	/**
	 * All paging values are Strings, so page arithmetic needs Integer.parseInt, which throws on
	 * null or non-numeric text.
	 */
	public String count;
	public String limit;
	public String page;
	public String pageCount;
	public BrandInfo info;
	public List<SearchTple> list;

	public class BrandInfo implements Serializable {
		public String subject_id;
		public String subject_cover;
		public String subject_name;
		public String subject_description;
		public String subject_type;
		/**
		 * Start and end are kept as raw text; no parsing into dates happens here.
		 */
		public String subject_start;
		public String subject_end;
		public String subject_sort;

	}

	public class BrandInfos implements Serializable {
		public String sales_volume;
		public String video_path;
		public String unit;
		public String update_time;
		public String is_del;
		public String comment;
		public String keyword;
		/**
		 * Each store's price is a String and needs parsing before comparison.
		 */
		public String suning_price; // 苏宁价格
		public String jd_price; // 京东价格
		public String tmall_price; // 天猫价格
		public String terrace_price; // 商城价格
		public String sell;
		public String brand;
		public String category_id;
		public String market_price; // 市场价格
		public String update_uid;
		public String goods_id;
		public String goodsCount;
		public String fruit_desc;
		public String create_uid;
		public String goods_code;
		public String status;
		public String addonline_id;
		public String coverpath;
		public String create_time;
		public String id;
		public String number;
		public String title;
		public String attr_value_name;
		public String is_virtual_goods;//是否虚拟赠送及代金卷
		public String sid; // 实体商铺sid
		public String sub_title;
		public String goods_type_id;

	}
}
