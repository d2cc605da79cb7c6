/*
 * Holds the registration response: a Status with a message and an int code, and the new user's
 * Info. Info is a String-only subset of the fields in UserInfoBean.Info, including the baby
 * details and the access token.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;

/**
 * 用户注册
 * 
 */
public class UserRegisterBean implements Serializable {

	public Status status;
	public Info info;

	public class Status {
		public String msg;
		public int ret;
	}

	public class Info {
		public String id;
		public String uid;
		public String phonenumber;
		public String uname;
		public String rank;
		public String scores;
		public String companyid;
		public String websiteid;
		public String openId;
		public String wechat_send_bind;
		
		/**0老客户 1 v+b客户  */
		public String source_type;
		/**用户头像  */
		public String face;
		/**用户性别*/
		public String sex;
		/**同scores这个更新的时间（从数据同步中获取CU4的积分更新时间）  */
		public String scores_time;
		/**抵积分数额  */
		public String before_scores;
		/**宝宝姓名*/
		public String baby_name;
		/**宝宝性别*/
		public String baby_sex;
		/**宝宝出生日期*/
		public String baby_birth;
		/**token授权口令  */
		public String access_token;
	}
}
