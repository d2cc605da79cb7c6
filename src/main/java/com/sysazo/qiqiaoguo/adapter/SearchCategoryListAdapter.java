package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;

import com.sysazo.qiqiaoguo.bean.Categorys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分类筛选列表
 */
public class SearchCategoryListAdapter extends SearchConditionListAdapter<Categorys> {

	public SearchCategoryListAdapter(Context context, List<Categorys> list,
			ArrayList<HashMap<String, Object>> arrayList) {
		super(context, list, arrayList);
	}

	@Override
	protected String getName(Categorys item) {
		return item.name;
	}

}
