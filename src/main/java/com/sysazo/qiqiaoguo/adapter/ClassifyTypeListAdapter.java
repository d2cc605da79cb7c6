/*
 * A list adapter whose rows each host a MyGridView, which is given a new ClassifyTypeAdapter built
 * from the shared bean, typeface, Handler and that row's position. getCount returns 0, so the list
 * requests no rows from getView. setRefresh swaps the bean and redraws.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.ClassifyTypeBean;
import com.sysazo.qiqiaoguo.view.MyGridView;

public class ClassifyTypeListAdapter extends BaseAdapter {
	private Context context = null;
	private ClassifyTypeBean bean = new ClassifyTypeBean();
	private Typeface face;
	private ClassifyTypeAdapter adapter;
	private Handler handler = null;

	public ClassifyTypeListAdapter(Context context) {
		this.context = context;
	}

	public ClassifyTypeListAdapter(Context context, ClassifyTypeBean bean,
			Typeface face, Handler handler) {
		this.context = context;
		this.bean = bean;
		this.face = face;
		this.handler = handler;
	}

	public int getCount() {
		return 0;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder itemHolder = null;
		if (convertView == null) {
			convertView = LinearLayout.inflate(context,
					R.layout.item_classify_type_list, null);
			itemHolder = new ItemHolder(convertView);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (ItemHolder) convertView.getTag();
		}

		// A ColorDrawable of 0 is fully transparent, so pressed grid cells show no highlight.
		itemHolder.type_gridView.setSelector(new ColorDrawable(0));
		// Builds a new grid adapter on every bind, including for recycled rows. The field keeps
		// only the adapter made most recently.
		adapter = new ClassifyTypeAdapter(context, bean, face, position,
				handler);
		itemHolder.type_gridView.setAdapter(adapter);

		return convertView;

	}

	class ItemHolder {
		public TextView classifytype_Tview = null;
		public MyGridView type_gridView = null;

		public ItemHolder(View view) {
			classifytype_Tview = (TextView) view
					.findViewById(R.id.classifytype_Tview);
			type_gridView = (MyGridView) view.findViewById(R.id.type_gridView);
		}
	}

	/**
	 * Grid adapters built after this call get the new bean; those already attached keep the old
	 * one.
	 */
	public void setRefresh(ClassifyTypeBean bean) {
		this.bean = bean;
		notifyDataSetChanged();
	}

}
