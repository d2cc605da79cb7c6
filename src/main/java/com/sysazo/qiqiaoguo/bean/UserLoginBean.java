/*
 * Holds the login response: a Status with a message and an int code, and the logged-in user's
 * Info, including the IM account and token. The session id sits at the top level, outside Info.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;

/**
 * 用户登录
 * 
 */
public class UserLoginBean implements Serializable {

	public Status status;
	public Info info;
	public String sessionId;

	public class Status {
		public String msg;
		public int ret;
	}

	public class Info {
		public String id;
		public String uid;
		public String phonenumber;
		public String email;
		public String username;
		public String uname;
		public String sex;
		public String rank;
		public String scores;
		public String openId;
		// IM帐号accid
		public String im_accid;
		// IM token
		public String im_token;
		public String en_uid;
	}
}
