package com.sysazo.qiqiaoguo.bean;

import java.util.List;

/**
 * 分类页 左侧的商品分类列表
 */
public class ClassifyBean {

	public List<Categorys> list;
}
