package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.graphics.Typeface;

import com.sysazo.qiqiaoguo.bean.Brands;

import java.util.List;

/**
 * 分类页的热门品牌网格，点击由 ClassifyFragment 打开品牌商品
 */
public class HotTypeAdapter extends ClassifyGridAdapter<Brands> {

	public HotTypeAdapter(Context context, List<Brands> list, Typeface face) {
		super(context, list, face);
	}

	@Override
	protected String getName(Brands item) {
		return item.name;
	}

}
