package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * VIP消费信息
 * 
 */
public class VipShopRecordBean implements Serializable {

	// 记录
	public List<ShopRecord> list;

	// 分页信息
	public Pages pages;

	/**
	 * All paging values are Strings, so parse them before computing the next page.
	 */
	public class Pages {

		/** 单项记录总数 */
		public String count;
		/** 分页的页数 */
		public String countPag;
		/** 分页当前页 */
		public String page;
		/** 分页大小（每页记录数） */
		public String limit;
	}

	public class ShopRecord implements Serializable {

		/**
		 * The fixed serialVersionUID keeps earlier serialized ShopRecord forms readable. Changing
		 * it makes those forms fail to deserialize.
		 */
		private static final long serialVersionUID = 1L;
		/** 购物卡号 */
		public String vipId;
		/** 流水号 */
		public String billPos;
		/** 销售单号,账单号 */
		public String bill;
		/** 购物时间，数据格式如：yyyy-MM-dd HH:mm:ss */
		public String timeConsume;
		/** 门店号 */
		public String mktId;
		/** 门店名称 */
		public String nameMkt;
		/** 商品编码 */
		public String shopId;
		/** 商品全名 */
		public String nameFull;
		/** 简洁名称 */
		public String nameShort;
		/** 规格 */
		public String standards;
		/** 单位商品名称 */
		public String unitSale;
		/** 数量 */
		public String numSale;
		/** 折扣价 */
		public String priceSale;
		/** 单价 */
		public String priceSalechg;
		/** 原价金额 */
		public String value;
		/** 商品折扣类型 */
		public String flagWp;
		/** 折扣率，如13.8 */
		public String disc;
		/** 折扣前应付金额 */
		public String valueAfterdisc;
		/** 折扣金额 */
		public String valueDisc;
	}
}
