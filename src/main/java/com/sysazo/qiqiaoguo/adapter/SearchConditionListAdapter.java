package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索筛选条件列表（品牌、分类、价格区间），选中的条件红字并打勾
 */
public abstract class SearchConditionListAdapter<T> extends BaseAdapter {

	private Context context;
	private List<T> list;
	private ArrayList<HashMap<String, Object>> arrayList;

	protected SearchConditionListAdapter(Context context, List<T> list,
			ArrayList<HashMap<String, Object>> arrayList) {
		this.context = context;
		this.list = list;
		this.arrayList = arrayList;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder itemHolder = null;
		if (convertView == null) {
			convertView = LinearLayout.inflate(context, R.layout.item_search_condition, null);
			itemHolder = new ItemHolder(convertView);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (ItemHolder) convertView.getTag();
		}

		itemHolder.nameTview.setText(getName(list.get(position)));
		// 选中状态记在 arrayList 同一位置的 "checked" 里
		if ((Boolean) arrayList.get(position).get("checked")) {
			itemHolder.nameTview.setTextColor(context.getResources().getColor(R.color.red));
			itemHolder.checkImView.setVisibility(View.VISIBLE);
		} else {
			itemHolder.nameTview.setTextColor(context.getResources().getColor(R.color.black));
			itemHolder.checkImView.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	/** 条件在列表里显示的名字 */
	protected abstract String getName(T item);

	class ItemHolder {
		public TextView nameTview = null;
		public ImageView checkImView = null;

		public ItemHolder(View view) {
			nameTview = (TextView) view.findViewById(R.id.search_condition_tview);
			checkImView = (ImageView) view.findViewById(R.id.search_condition_check);
		}
	}

}
