package com.sysazo.qiqiaoguo.bean;

/**
 * 评价汇总:各项平均分、评价人数和好/中/差评数
 */
public class CommentInfo {

	private String comment_avg;
	private String comment_count;
	private String describe_avg;
	private String manner_avg;
	private String speed_avg;
	private String good_count;
	private String mid_count;
	private String bad_count;

	public String getComment_avg() {
		return comment_avg;
	}

	public void setComment_avg(String comment_avg) {
		this.comment_avg = comment_avg;
	}

	public String getComment_count() {
		return comment_count;
	}

	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}

	public String getDescribe_avg() {
		return describe_avg;
	}

	public void setDescribe_avg(String describe_avg) {
		this.describe_avg = describe_avg;
	}

	public String getManner_avg() {
		return manner_avg;
	}

	public void setManner_avg(String manner_avg) {
		this.manner_avg = manner_avg;
	}

	public String getSpeed_avg() {
		return speed_avg;
	}

	public void setSpeed_avg(String speed_avg) {
		this.speed_avg = speed_avg;
	}

	public String getGood_count() {
		return good_count;
	}

	public String getMid_count() {
		return mid_count;
	}

	public String getBad_count() {
		return bad_count;
	}
}
