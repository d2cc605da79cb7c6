/*
 * Holds one page of PicturesBean rows; the paging values count, limit, page and pageCount are all
 * Strings.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

public class PicturesCommentBean implements Serializable{
     public String count;
     public String limit;
     public String page;
     public List<PicturesBean> list;
     public String pageCount;

	public class Status{
		public String msg;
		public int ret;
	}

	
}
