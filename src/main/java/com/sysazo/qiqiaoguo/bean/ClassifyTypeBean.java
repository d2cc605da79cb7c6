package com.sysazo.qiqiaoguo.bean;

import java.util.List;

/**
 * 分类页 右侧内容:顶部图片、热门品牌和子分类
 */
public class ClassifyTypeBean {

	public ClassifyTple list;

	public static class ClassifyTple {

		public List<Brands> brand;
		public List<Categorys> category;
		public Img img;

		public static class Img {
			public String coverpath;
		}

		public static class GoodsLists {
		}
	}
}
