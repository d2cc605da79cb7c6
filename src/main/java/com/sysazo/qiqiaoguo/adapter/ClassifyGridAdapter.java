package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;

import java.util.List;

/**
 * 分类页的网格（热门品牌、子分类），只显示名字，点击由 ClassifyFragment 处理
 */
public abstract class ClassifyGridAdapter<T> extends BaseAdapter {
	private Context context = null;
	private List<T> list = null;
	private Typeface face;

	protected ClassifyGridAdapter(Context context, List<T> list, Typeface face) {
		this.context = context;
		this.list = list;
		this.face = face;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder itemHolder = null;
		if (convertView == null) {
			convertView = LinearLayout.inflate(context,
					R.layout.item_classify_type_grid, null);
			itemHolder = new ItemHolder(convertView);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (ItemHolder) convertView.getTag();
		}

		itemHolder.name_Tview.setTypeface(face);
		itemHolder.name_Tview.setText(getName(list.get(position)));
		return convertView;
	}

	/** 格子里显示的名字 */
	protected abstract String getName(T item);

	class ItemHolder {
		public TextView name_Tview = null;

		public ItemHolder(View view) {
			name_Tview = (TextView) view.findViewById(R.id.classify_type_tview);
		}
	}

}
