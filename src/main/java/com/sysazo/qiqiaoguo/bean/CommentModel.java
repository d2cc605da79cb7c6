package com.sysazo.qiqiaoguo.bean;

/**
 * 一条评价
 */
public class CommentModel {

	private String username;
	private String headimgurl;
	private String content;
	private String level;
	private String createdate;

	public String getUsername() {
		return username;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public String getContent() {
		return content;
	}

	public String getLevel() {
		return level;
	}

	public String getCreatedate() {
		return createdate;
	}
}
