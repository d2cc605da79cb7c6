package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.graphics.Typeface;

import com.sysazo.qiqiaoguo.bean.Categorys;

import java.util.List;

/**
 * 分类页的子分类网格，点击由 ClassifyFragment 打开分类商品
 */
public class TypeAdapter extends ClassifyGridAdapter<Categorys> {

	public TypeAdapter(Context context, List<Categorys> list, Typeface face) {
		super(context, list, face);
	}

	@Override
	protected String getName(Categorys item) {
		return item.name;
	}

}
