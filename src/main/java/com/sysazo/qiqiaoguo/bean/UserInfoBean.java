/*
 * Holds the mobile user profile response: a Status with an int code and message, the user Info,
 * the shipping AddressInfo, and a session id kept beside them rather than inside Info. Info covers
 * account, points, baby and per-state order counts. The three nested types are non-static inner
 * classes, so each can only be created through an enclosing UserInfoBean instance.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;

/**
 * 用户信息（手机端）
 * 
 */
public class UserInfoBean implements Serializable {

	public Status status;
	public Info info;
	public AddressInfo addressInfo;
	/**
	 * Session id returned at the top level of the response, next to status, not inside Info.
	 */
	public String sessionId;

	public class Status {
		public int ret;
		public String msg;
	}

	/**
	 * The five order counters are Integer rather than int, so a missing value stays null, and
	 * unboxing it into an int throws NullPointerException.
	 */
	public class Info {
		public String id;
		public String uid;
		public String companyid;
		public String phonenumber;
		public String username;
		public String uname;
		public String sex;
		public String face;
		public String createtime;
		public String wechat_headimgurl;
		/** 用户待付款 */
		public Integer order_pay;
		/** 待发货 */
		public Integer order_shipping;
		/** 待收货 */
		public Integer order_receive;
		/** 待评论 */
		public Integer order_comment;
		/** 待售后 */
		public Integer order_aftersale;
		/** 是否开始微信发送绑定消息，0否1是  */
		public String wechat_send_bind;
		
		/**用户来源：0 老用户  1 v+b  */
		public String source_type;
		/**微信头像  */
		public String headimgurl;
		/**积分  */
		public String scores;
		/**数据更新时间  */
		public String scores_time;
		/**
		 * 是否填写宝宝信息  0否 1 已填写
		 */
		public String is_babyInformation;
		
		/** 微块拥有的优惠券数额*/
		public String couponCount;

		public String rank;// '用户级别：0普通(预留)',

		public String websiteid;// '微信平台识别',

		public String openId;// '微信openid',

		public String before_scores;// '之前积分，用于判断升级',

		public String access_token;// '验证',


		public String baby_name;// '宝宝名字',

		public String baby_sex;// '宝宝性别：1，女；0，男',

		public String baby_birth;// '宝宝生日',

		
		
	}

	/**
	 * The free-shipping threshold and the shipping fee are Strings like every other field here, so
	 * comparing an order total with free_shipping_amount means parsing both values first.
	 */
	public class AddressInfo {
		public String card_type;
		public String card_number;
		public String id;
		public String uid;
		public String shop_area;
		public String shop_city;
		public String username;
		public String address;
		public String province;
		public String city;
		public String area;
		public String post;
		public String tel;
		public String is_default;
		public String is_del;
		public String create_time;
		// 免运费金额
		public String free_shipping_amount;
		// 运费价格
		public String shipping_fee;

	}
}
