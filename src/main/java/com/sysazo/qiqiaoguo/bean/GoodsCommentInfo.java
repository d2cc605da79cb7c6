/*
 * One comment record with every field as a String, including velocity, quality and manner, so any
 * numeric use needs parsing first.
 */
package com.sysazo.qiqiaoguo.bean;

/**
 * 备注:评论列表
 */

public class GoodsCommentInfo {

    public String count;
    public String velocity;
    public String user_name;
    public String uid;
    public String id;
    public String quality;
    public String comment_time;
    public String fruit_id;
    public String fruit_comment;
    public String deliver_comment;
    public String user_head_img;
    public String manner;
    public String content;

}
