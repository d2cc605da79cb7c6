package com.sysazo.qiqiaoguo.bean;

import java.util.ArrayList;

/**
 * 课程评价:评价汇总加一页评价
 */
public class CourseCommentInfo extends CommentInfo {

	private ArrayList<CommentModel> list;
	private String pageCount;

	public ArrayList<CommentModel> getList() {
		return list;
	}

	public String getPageCount() {
		return pageCount;
	}
}
