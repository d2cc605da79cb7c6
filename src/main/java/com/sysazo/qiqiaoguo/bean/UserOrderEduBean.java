package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户教育培训订单
 *   
 */
public class UserOrderEduBean implements Serializable{

	/**
	 * count and pageCount are Strings while page and limit are ints. Keep these types when mapping
	 * values to or from other paging beans.
	 */
	public Status status;
	public List<Info> info;
	public String count;
	public int page;
	public int limit;
	public String pageCount;
	
	
	public class Status {
		public String msg;
		public int ret;
	}
	
	/**
	 * Shared names do not share types with UserOrderInfoBean.Info. Here pay_status, order_status
	 * and is_comment are ints and is_return_goods and is_has_packet are Strings; there it is the
	 * other way round.
	 */
	public class Info implements Serializable{
		
		public String oid;
		/** 订单id */
		public String id;
		/** 配送类型 0 , 自取 1, 快递 2, 到货自提  */
		public String delivery_type;
		/** 快递价格  */
		public String delivery_fee;
		/** 优惠价格 */
		public String discount_price;
		/** 商品总价格  */
		public String goods_amount;
		/** 应付总价  */
		public String count_price;
		/** 付款金额  */
		public String pay_amount;
		/** 实付价格  */
		public String rule_amount;
		/** 订单配送状态 */
		public String delivery_status;
		/** 标识是虚拟商品 Y 是虚拟商品,N 非虚拟商品  */
		public String is_virtual_goods_order;
		/** 订单配送名称 已付款待发货 */
		public String delivery_status_name;
		/** 订单支付状态 0 未付款,1已付款 */
		public int pay_status;
		/** 订单支付状态 名称  已付款 */
		public String pay_status_name;
		/** 订单状态名称 */
		public String order_status_name;
		public String order_type;
		public String scores;
		public String received_timed;
		
		public String user_name;
		/** 用户电话 */
		public String tel;
		
		public String teacher_id;
		/** 老师名字  */
		public String teacher_name;
		
		public String teacher_tel;
		
		/** 机构名称  */
		public String org_name;
		
		public String course_id;
		/** 课程名称  */
		public String course_name;
		public String course_type;
		/** 参与方式 0 到班 ; 1 ，上门 */
		public String teaching_way;
		
		public String cover_path;
		/** 上课地址 */
		public String class_address;
		/** 开班日期 */
		public String class_start_date;
		/** 结班日期 */
		public String class_end_date;
		/**购买报名时长 */
		public String course_buy_duration;
		/** 已用课时 */
		public String used_course_duration;
		/**订单编号 */
		public String sid;
		public String course_packge_id;
		/** 收货优惠券ID */
		public String voucher_id;
		/** 不返回物流配送 */
		public String only_order;
		/** 是否已经评论 ? */
		public int is_comment;
		/**退货类型退货ID ?  */
		public String refund_id;
		/**退货类型推广ID ?  */
		public String return_goods_id;
		/**是否退换货（1表示退换货，0表示非退换货）  */
		public String is_return_goods;
		/** 支付方式  */
		public int pay_type;
		/**支付渠道  */
		public String pay_type_name;
		
		
		/** 下单时间  */
		public String createtime;
		
		
		public String single_price;
		
		public int is_refund;
		/**
		 * Both course lists stay null until assigned, so check before iterating.
		 */
		public List<OnetoOneCourse> one_two_one_course_detail_list;
		/** 班级  */
		public List<ClassCourseDetailList> class_course_detail_list;

		/** 订单状态 */
		public int order_status;
		/**
		 * Holds "0" or "1" as text, so compare it as a String, not as a number.
		 */
		public String is_has_packet;// 是否能收红包 0不能 1能

		public String order_memos;
		
		
		
		
		public class OnetoOneCourse implements Serializable{
			
			/** 课程id  */
			public String course_id;
			/** 老师名字  */
			public String teacher_name;
			/** 老师id  */
			public String teacher_id;
			/** 上课开始时间  */
			public String start_time;
			/** 上课结束时间  */
			public String end_time;
			/** 上课时间  */
			public String begin_date;
			public String begin_date_str;
			/** 上课状态 1 已完成、0 未完成*/
			public String class_status;
			/** 上课时长 */
			public String course_hours;
		}
		
		public class ClassCourseDetailList implements Serializable{
			
			/** 班级课程，在班级课程中取内容完成值 */
			public String content;
			/** 课程id  */
			public String course_id;
			/** 老师名字  */
			public String teacher_name;
			/** 老师id  */
			public String teacher_id;
			/** 上课开始时间  */
			public String start_time;
			/** 上课结束时间  */
			public String end_time;
			/** 开班时间*/
			public String begin_date;
			/** 开班时间 */
			public String begin_date_str;
			/** 上课状态：1已上 0 未上 */
			public String class_status;
			
		}
		
		
		
		
	}
	
	/**
	 * Status and the Info elements do not override toString, so they print as class name plus hash
	 * code.
	 */
	@Override
	public String toString() {
		return "UserOrderEduBean [status=" + status + ", info=" + info
				+ ", count=" + count + ", page=" + page + ", limit=" + limit
				+ ", pageCount=" + pageCount + "]";
	}
	
}
