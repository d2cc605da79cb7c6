package com.sysazo.qiqiaoguo.bean;

import java.util.ArrayList;

/**
 * 老师的全部评价:评价汇总加一页评价
 */
public class EduAllCommentBean {

	private CommentInfo info;
	private ArrayList<CommentModel> list;
	private String pageCount;

	public CommentInfo getInfo() {
		return info;
	}

	public ArrayList<CommentModel> getList() {
		return list;
	}

	public String getPageCount() {
		return pageCount;
	}
}
