package com.sysazo.qiqiaoguo.bean;

/**
 * 老师详情 评价
 */
public class CommendListModel extends CommentModel {
}
