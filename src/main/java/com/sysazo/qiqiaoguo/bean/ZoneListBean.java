/*
 * Holds one zone's page data: an info object whose four public lists carry banners, link entries,
 * categories and brands, each entry a small set of String fields. All the types here are
 * Serializable, and the nested ones are non-static inner classes tied to their enclosing instance.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 各个专区的数据类
 * 
 */
public class ZoneListBean implements Serializable {

	public ZoneInfo info;

	public class ZoneInfo implements Serializable {

		public List<Banners> banner;

		public List<UrlInfo> url;

		public List<Categorys> category;

		public List<BrandInfo> brand;

		/**
		 * Despite the name, getList and setList read and write the banner list. The url, category
		 * and brand lists have no accessors and are reached only as public fields.
		 */
		public List<Banners> getList() {
			return banner;
		}

		public void setList(List<Banners> banner) {
			this.banner = banner;
		}

		public class Banners implements Serializable {

			/**类型  */
			public String type;
			/**封面  */
			public String cover;
			/** 城市? */
			public String shop;
			public String modify_time;
			public String modify_uid;
			/** 标题  */
			public String title;
			/** 创建时间  */
			public String create_time;
			/** 添加人 */
			public String create_uid;
			public String sort_id;
			/** 状态  */
			public String status;
			public String activity_id;
			public String id;
			/** 地址url  */
			public String url;
			
		}

		public class UrlInfo implements Serializable {

			/** 封面 */
			public String cover;
			
			/** 标题 */
			public String title;
			/** url链接 */
			public String url;
		}
		
		/**
		 * Categorys and BrandInfo declare the same three fields (cover, title, id). They are
		 * separate types only, so values are not interchangeable between their lists without
		 * copying.
		 */
		public class Categorys implements Serializable {
			
			/** 封面 */
			public String cover;
			/**标题  */
			public String title;
			/** Id */
			public String id;
		}
		
		public class BrandInfo implements Serializable {
			
			/** 封面  */
			public String cover;
			/**标题  */
			public String title;
			/** Id */
			public String id;
		}
		
	}

}
