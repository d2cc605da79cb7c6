package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;

import com.sysazo.qiqiaoguo.bean.Brands;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 品牌筛选列表
 */
public class SearchBrandListAdapter extends SearchConditionListAdapter<Brands> {

	public SearchBrandListAdapter(Context context, List<Brands> list,
			ArrayList<HashMap<String, Object>> arrayList) {
		super(context, list, arrayList);
	}

	@Override
	protected String getName(Brands item) {
		return item.name;
	}

}
