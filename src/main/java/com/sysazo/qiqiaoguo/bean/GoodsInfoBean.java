/*
 * Holds one goods detail record: the main item data in a SearchTple, the shop, banner images,
 * attributes, per-option prices, comments and promotions, each list built from a nested row type.
 * Every field is public and every row value is a String, so callers assign and read fields
 * directly and parse numbers themselves.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsInfoBean implements Serializable{

	public List<Attr_List> attr_list;
	public List<Attr_Price_List> attr_price_list;
	public List<BannerList> bannerList;
	public List<Comment_List> comment;
	public SearchTple info;
	public ShopInfo shopInfo;
	public List<Price_List> price_list;
	/**
	 * Kept as text, so a follow check compares strings rather than testing a boolean.
	 */
	public String is_followed;
	public List<PromotionList> promotionList;
	public String subjectInfo;
	
	/**
	 * The nested row types are inner, not static, classes, so each row needs an enclosing
	 * GoodsInfoBean, and serializing a row also writes that enclosing bean.
	 */
	public class BannerList implements Serializable{
		
		public String fruit_id;
		public String id;
		public String ori_img;
		
	}

	public class Attr_List implements Serializable{
		
		public String attribute_id;
		public String attribute_name;
		public String attribute_value;
		
	}

	public class ShopInfo implements Serializable{
		
		public String storeId;
		public String shopId;
		public String shopTel;
		public String shopName;
		public String shopImage;
		public String shopAdress;
		
	}

	public class Comment_List implements Serializable{
		
		public String id;
		public String addonline_id;
		public String goods_id;
		public String platform_id;
		public String uid;
		public String sid;
		public String content;
		public String quality;
		public String manner;
		public String velocity;
		public String count;
		public String deliver_comment;
		public String comment_time;
		public String img_path;
		public String img_thumb_path;
		public String user_name;
		public String user_head_img;
		public String headimgurl;
		
	}


	public class Img_path implements Serializable{
			
			public String path;
			
		}

public class Img_thumb_path implements Serializable{
		
		public String path;
		
	}


	public class Price_List implements Serializable{
		
		public String attr_value_id;
		public String attr_value_name;
		public String id;
		public String market_price;
		public String number;
		public String sales_volume;
		public String terrace_price;
		
	}

	
public class PromotionList implements Serializable{
		
		public String activity_id;
		public String activity_name;
		public String activity_tag;
		
	}
	


}
