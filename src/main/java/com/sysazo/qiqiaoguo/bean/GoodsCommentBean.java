/*
 * Holds a page of GoodsCommentInfo entries with String paging values, and declares an inner Status
 * type of ret and msg.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 备注:评论列表的对象封装类
 */

public class GoodsCommentBean implements Serializable {

    public String count;
    public String limit;
    public String page;
    public String pageCount;

    public List<GoodsCommentInfo> list;


    public class Status {

        public int ret;
        public String msg;

    }
}
