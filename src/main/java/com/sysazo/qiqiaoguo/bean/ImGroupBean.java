/*
 * Holds one page of chat group rows together with the paging counters count, page, limit and
 * pageCount. ImGroupItem is an inner class, so each row is tied to an enclosing ImGroupBean.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 聊天群组列表实例类
 *
 */
public class ImGroupBean implements Serializable{
	public int count;
	
	public int page;
	
	public int limit;
	
	public int pageCount;
	
	public List<ImGroupItem> list;
	
	public class ImGroupItem implements Serializable{
		/**
		 * 圈聊唯一标示
		 */
		public String id;
		
		/**
		 * 圈聊名称
		 */
		public String tname;
		
		/**
		 * 群主名称
		 */
		public String sid;
		
		/**
		 * 群类型 分类
		 */
		public String category_id;
		
		public String category_name;
		
		/**
		 * 圈聊logo
		 */
		public String img;
		
		public String createdate;
		
		/**
		 * Member count is kept as a String and must be parsed before any arithmetic.
		 */
		public String member_nums;
		
		public String intro;
		
		/**
		 *  是否主推
		 */
		public String is_recommend;
		
		/**
		 * 是否热门
		 */
		public String is_hot;
		
		public String tid;
		
		/**
		 *  省份
		 */
		public String province;
		
		/**
		 * 城市
		 */
		public String city;
		
		/**
		 * 地区
		 */
		public String area;
		
		/**
		 *  0 代表没有加入 1代表加入
		 */
		public int is_jion;
		
	}
}
