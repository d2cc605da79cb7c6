/*
 * Models a shopping cart as nested records: the cart holds CartInfo groups that carry merchant
 * fields, each group holds ordinary, virtual and promotion goods lists, and each
 * PromotionGoodsInfo again holds GoodsInfo rows. One GoodsInfo class serves rows in every list,
 * told apart by its dataType tag from DataType. All nested types are non-static inner classes, so
 * serializing one also serializes its enclosing ShoppingCartBean.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

public class ShoppingCartBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String count;
	public String cart_id; // 购物车id
	public List<CartInfo> cart_info; // 购物车信息

	public class CartInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * A primitive double, so it reads 0.0 when never set rather than null.
		 */
		public double price; // 小计
		public String desc = ""; // 描述
		public String join_activity_id; // 活动id
		public String cart_id; // 购物车id
		public String merchant_sid; // 实体商铺
		public String merchant_name; // 商铺名称
		public String str_is_check; // 店铺选中
		public String payType = ""; // payType类型
		/**
		 * Boxed Double: when absent it is null, and unboxing it in arithmetic throws
		 * NullPointerException, so check for null first; the same holds for free_delivery_amount.
		 */
		public Double delivery_amount; // 起送费
		public Double free_delivery_amount; // 免费送
		public String shop_city;
		public String shop_area;
		public String is_cash_on_delivery;//是否货到付款   货到付款  true ==Y   false==N
		public String shop_province;

		public List<GoodsInfo> goods_info; // 普通商品信息
		public List<GoodsInfo> virtual_goods_info;
		public List<PromotionGoodsInfo> promotion_goods_info; // 活动商品信息
		public List<GoodsInfo> goods_info2;
		/**
		 * Local selection state that starts false on each new CartInfo; it is separate from the
		 * text field str_is_check.
		 */
		public boolean checked = false; // 是否选中选项

	}

	/**
	 * Every field except sid starts as an empty string, so equals and length calls on them do not
	 * throw before assignment.
	 */
	public class CartSaveBean implements Serializable {
		private static final long serialVersionUID = 1L;
		public String sid;
		public String goods_id = "";
		public String goods_type = "";
		public String is_checked = "";
		public String is_change_activity_id = "";
		public String join_activity_id = "";
		public String number = "";
		public String title = "";
		public String price = "";
	}

	public class GoodsInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * Boxed Integer, null until set; unboxing a null count throws NullPointerException. The
		 * price field below behaves the same way.
		 */
		public Integer number; // 数量
		public String coupon_id;
		public String category_id; // 商品所属类目
		public String brand_id; // 商品所属品牌
		public String goods_id; // 商品单品id
		public String id;
		public String is_has_free_gift; // 是否使用免费赠送
		public String least_amount; // 最低消费
		public String brand_name;
		public String join_activity_id;
		public List<PromotionBean> promotion;
		public Double price; // 单品商品价格
		public String max_sale_amount;
		public String pcategory_id;
		public String sale_amount; // 特价金额
		public String used_sale_amount_times; // 特价用过次数
		public String coupon_or_gift_times; // 赠送规则次数
		public String used_coupon_or_gift_times; // 赠送已经使用次数
		public String activity_name; // 活动名称
		public String activity_tag; // 活动标签
		public String activity_type; // 活动类型
		public String activity_intro; // 活动介绍
		public String sale_amount_times; // 折扣次数
		public String sid; // 实体商铺
		public String is_virtual_goods;//是否虚拟赠送及代金卷
		public String product_category_name; // 品类名称
		public String product_id;
		public ResBean res_id;
		public String seckilling_no;
		public String is_use_coupon;
		public String free_gift_id;
		public String title;
		public String img;
		public String pack; // 包装
		public String uid;
		public String coupon_name;
		public String free_gift_type;
		public String addonline_id;
		public String goods_type;
		/**
		 * Every new row starts as GOOD_INFO (1) and keeps that tag until code assigns
		 * PROMOTION_GOOD_INFO or VIRTUAL_GOOD_INFO.
		 */
		public int dataType = DataType.GOOD_INFO;
		
		public boolean checked = false;// 商品选中状态
		
		/**
		 * Starts false for each new row; nothing in this class sets it.
		 */
		public boolean isChanged = false;
		public String coverpath; // 商品图片
	}

	/**
	 * 购物车里商品类型，1普通商品，2活动商品，3虚拟商品
	 */
	public class DataType implements Serializable {

		private static final long serialVersionUID = 1L;
		/**
		 * Compile-time int constants, which Java permits as static members even inside an inner
		 * class; compare dataType against these rather than against literal numbers.
		 */
		public final static int GOOD_INFO = 1;
		public final static int PROMOTION_GOOD_INFO = 2;
		public final static int VIRTUAL_GOOD_INFO = 3;
	}

	public class PromotionBean implements Serializable {

		private static final long serialVersionUID = 1L;
		public String coupon_id;
		public String brand_id;
		public String goods_id;
		public String category_id;
		public String least_amount;
		public String id;
		public String is_has_free_gift;
		public String max_sale_amount;
		public String sale_amount;
		public String is_use_coupon;
		public String coupon_name;
		public String activity_type;
		public String free_gift_id;
		public String free_gift_type;
		public String free_gift_name;
		public String activity_name;
	}

	public class PromotionGoodsInfo implements Serializable {

		private static final long serialVersionUID = 1L;

		public String activity_type;
		public String sale_amount_times;
		public String coupon_or_gift_times; // 赠送规则最高次数
		/**
		 * max_sale_amount, least_amount and sale_amount are boxed Double here but Strings in
		 * GoodsInfo and PromotionBean, so copying between them needs parsing and a null check.
		 */
		public Double max_sale_amount;
		public Double least_amount;
		public String category_id; // 商品所属类目
		public String used_sale_amount_times; // 特价已经使用次数
		public String activity_tag; // 活动标签
		public String activity_intro; // 活动介绍
		public String used_coupon_or_gift_times; // 赠送规则已经使用次数
		public String brand_id; // 商品所属品牌
		public String activity_name; // 活动名称
		public Double sale_amount; // 折扣，满减
		public String cart_id; // 购物车id
		public String coupon_name;
		public String goods_id; // 商品单品id
		public String free_gift_id; // 赠送id
		/**
		 * promotion and price are primitive doubles and read 0.0 until assigned.
		 */
		public double promotion;
		public String choose_goods_id;
		public String free_shipping_amount;//免费配送
		public String inside_city_amount;//配送成本
		public String inside_province_amount;//配送成本
		public String outside_province_amount;//配送成本
		public String shop_city;
		public String shop_area;
		public String id; // 对应promotion里面id
		public String merchant_sid; // sid 实体店id
		public String merchant_name; // 实体店名称
		public String free_gift_type;
		public String is_has_free_gift;
		public double price;
		public boolean checked = false; // 是否选中
		public String coupon_id;
		public String is_use_coupon;
		public String is_cash_on_delivery;//是否货到付款   货到付款  true ==Y   false==N
		public String payType;
		public String shop_province;
		
		/**
		 * The goods that fall under this promotion, using the same GoodsInfo type as the plain
		 * goods lists.
		 */
		public List<GoodsInfo> promotion_goods_list;
		
	}

	/**
	 * Holds separate string lists for brands, goods ids, images, prices and category names, plus
	 * one subject id; nothing here keeps the lists the same length, so check sizes before indexing
	 * them together.
	 */
	public class ResBean implements Serializable {

		private static final long serialVersionUID = 1L;
		public List<String> brandNameList;
		public List<String> goodsIdList;
		public List<String> goodsImgList;
		public List<String> goodsPriceList;
		public List<String> productCategoryNameList;
		public String subjectId;
	}
}
