/*
 * Holds one goods record, used both as a row of SearchTypeBean results and as the info block of
 * GoodsInfoBean. Apart from the shipping description list, every field is a String, so prices,
 * counts and flags all need parsing.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

public class SearchTple implements Serializable{
	/**
	 * 商品标题
	 */
	public String title;
	
	/**
	 * 图片
	 */
	public String coverpath;
	
	/**
	 * 子标题
	 */
    public String sub_title;


	public String number;
	public String attr_value_name;
	public String sales_volume;
	/**
	 * The price fields from market_price down are separate Strings, so comparing them requires
	 * parsing each.
	 */
	public String market_price;
	public String terrace_price;
	public String tmall_price;
	public String jd_price;
	public String suning_price;

	/**
	 * id and goods_id, brandId and brand, categoryId and category_id are separate fields; nothing
	 * here keeps them in step.
	 */
	public String id;
	public String goods_id;
	public String share_url;
	public String fruit_desc;

	/**
	 * The only structured field: a list of AmountDescBean entries beside the plain
	 * free_shipping_amount String.
	 */
	public List<AmountDescBean> free_shipping_amount_desc;
	public String brandId;
	public String free_shipping_amount;
	public String is_virtual_goods;
	public String create_time;
	public String brand;
	public String goods_code;
	public String sid;
	public String update_time;
	public String categoryId;
	public String create_uid;
	public String ishidden;
	public String status;
	public String brandName;
	public String comment;
	public String categoryName;
	public String category_id;
	public String goods_type_id;
	public String sell;
	public String update_uid;
	public String question_consultation;
	public String video_path;
	public String is_del;
	public String unit;
	public String module;
	public String addonline_id;
	public String goodsCount;
	public String brandStatus;
	public String keyword;

}
