package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的订单数据
 *   
 */
public class UserOrderInfoBean implements Serializable {

	public Status status;
	public String pageCount;
	public List<Info> info;

	public class Status {
		public String msg;
		public int ret;
	}

	/**
	 * Also the element type of UserOrderDetailsBean and UserOrderDetailstVirtualBean, so changing
	 * a field here changes all three payloads.
	 */
	public class Info implements Serializable {

		public String id;
		/** 用户ID */
		public String openId;
		/** 公众号 */
		public String appid;
		/** 订单id */
		public String oid;
		/** 粉丝姓名 */
		public String username;
		/** 粉丝电话 */
		public String tel;
		/** 收货地址 */
		public String address;
		/** 支付方式 */
		public String pay_type;
		/**  1 自取 */
		public String delivery_type;
		/** 需要在得物店自提,自提码是 */
		public String delivery_number;
		/** 运费 */
		public String delivery_fee;
		/** 优惠 */
		public String discount_price;
		/** 总价格 */
		public String goods_amount;
		/** 商品支付价格 */
		public String count_price;
		/** 付款 金额 */
		public String pay_amount;
		/** 实付金额 */
		public String rule_amount;
		/** 订单状态编号2 */
		public String order_status;
		/** 订单配送状态 */
		public String delivery_status;
		/**标识是虚拟商品 Y 是虚拟商品,N 非虚拟商品  */
		public String is_virtual_goods_order;
		/**订单配送状态名称 已付款待发货  */
		public String delivery_status_name;
		/**订单状态 名称 未付款 */
		public String order_status_name;
		/** 支付状态 */
		public String pay_status;;
		/** 支付状态 未支付 */
		public String pay_status_name;
		/** 支付方式 微信手机支付 */
		public String pay_type_name;
		/** 备注 */
		public String order_memos;
		/** 下单时间 */
		public String createtime;
		/** 门店发货号//商户编号?? */
		public String sid;
		/** 门店名称 */
		public String shop_name;
		/** 店员信息*/
		public String shop_user_name;
		/** 门店电话 */
		public String shop_tel;
		/** 是否处于备货状态,是否已生成二维码 0 未工作 1 备货中  */
		public String stocker;
		/** 备货者名称*/
		public String stock_name;
		/** 备货时间*/
		public String stock_up_time;
		/** 收货时间 */
		public String received_time;
		/** 发货时间*/
		public String shipping_time;
		/**是否能收红包 0不能 1能  */
		public int is_has_packet;
		/** 确认收货后积分（积分精确到分） */
		public String scores;
		/** ?-是否只显示单订单（使用订单合并功能，显示商品合并是不显示商品详细信息） */
		public String only_order;
		/** 快递时间*/
		public String delivery_start_time;
		/** 快递结束时间*/
		public String delivery_end_time;
		/** 快递公司*/
		public String delivery_company_name;
		
		/**
		 * is_return_goods and is_refund are ints while is_comment is a String.
		 * UserOrderEduBean.Info uses other types for is_return_goods and is_comment.
		 */
		public int is_return_goods;
		public int is_refund;
		public String is_comment;
		
		
		/**
		 * Stays null until assigned, so check it before iterating.
		 */
		public List<GoodsInfo> goods_info;

		
		
		public class GoodsInfo implements Serializable {

			public String order_goods_id;
			/** 商品ID */
			public String goods_id;
			public String addonline_id;
			/** 商品名称 */
			public String title;
			/** 品牌 */
			public String brand_name;
			/** 商品图片 */
			public String coverpath;
			/** 商品类型，1商品，2活动 ，3 专场 */
			public String goods_type;
			/** 分享活动id */
			public String join_activity_id;
			/**品名ID   */
			public String brand_id;
			/** 商品描述 */
			public String goods_description;
			/** 商品购买数量 */
			public String buynum;
			/** 商品售价  */
			public String price;
			/**图片  */
			public String img;
			/**分类ID  */
			public String category_id;
			/**商品分类 */
			public String product_category_name;
			/** 秒杀码 */
			public String seckilling_no;
			
			/** 标识是虚拟商品 Y 是虚拟商品,N 非虚拟商品 */
			public String is_virtual_goods;
			/**
			 * Declared Object, so any value can be stored here; check its runtime type before
			 * casting.
			 */
			public Object res_id;
			/** 员券信息 */
			public List<TicketInfo> ticket_info;
			
			
			
			/**
			 * Tickets are listed per GoodsInfo entry, not per order.
			 */
			public class TicketInfo implements Serializable {
				
				/** id */
				public String id;
				/** 员券码图片路径  */
				public String qrcode_path;
				/** 是否已使用 N否 Y 是 */
				public String is_used;
				/** 员券编号 */
				public String tickets_number;
				/** 员券使用时间  */
				public String used_time;
				
				public String tickets_info;
				
			}
			
			
			
		}

	}

}
