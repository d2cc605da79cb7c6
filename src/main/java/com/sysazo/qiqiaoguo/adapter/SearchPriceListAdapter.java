package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 价格区间筛选列表
 */
public class SearchPriceListAdapter extends SearchConditionListAdapter<String> {

	public SearchPriceListAdapter(Context context, List<String> list,
			ArrayList<HashMap<String, Object>> arrayList) {
		super(context, list, arrayList);
	}

	@Override
	protected String getName(String item) {
		return item;
	}

}
