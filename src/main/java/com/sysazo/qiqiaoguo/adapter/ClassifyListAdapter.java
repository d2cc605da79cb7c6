/*
 * Lists category names from ClassifyBean.list and highlights the row at selectIndex with a red
 * background and white text. The two-argument setRefresh changes the data and the highlighted row
 * together, then redraws.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.ClassifyBean;

public class ClassifyListAdapter extends BaseAdapter {
	private Context context = null;
	/**
	 * Starts as an empty bean so getCount can read it before any refresh, as long as its list is
	 * not null.
	 */
	private ClassifyBean bean = new ClassifyBean();
	private int selectIndex = 0;
	private Typeface face;

	public ClassifyListAdapter(Context context) {
		this.context = context;
	}

	public ClassifyListAdapter(Context context, ClassifyBean bean,
			Typeface face) {
		this.context = context;
		this.bean = bean;
		this.face = face;
	}

	public int getCount() {
		// Needs bean.list to be non-null when bean is set; an empty list gives zero rows.
		if (bean != null && bean.list.size() != 0) {
			return bean.list.size();
		} else {
			return 0;
		}
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a new row on every call and ignores convertView, so each row starts from the
		// layout's default colours.
		View view = LinearLayout.inflate(context,
				R.layout.item_classify_list, null);
		ItemHolder itemHolder = new ItemHolder(view);
		itemHolder.classify_Tview.setText(bean.list.get(position).name);
		// Only the row at selectIndex turns red with white text, and it starts at row 0. The other
		// rows get the gray background and the layout's text colour.
		if (selectIndex == position) {
			itemHolder.classify_RelativLayout
					.setBackgroundResource(R.drawable.background_classification_left_red);
			itemHolder.classify_Tview.setTextColor(Color.rgb(255, 255, 255));
		} else {
			itemHolder.classify_RelativLayout
			.setBackgroundResource(R.color.classifygray);
		}
		
		return view;

	}

	class ItemHolder {
		public TextView classify_Tview = null;
		public RelativeLayout classify_RelativLayout = null;

		public ItemHolder(View view) {
			classify_Tview = (TextView) view.findViewById(R.id.classify_Tview);
			classify_RelativLayout = (RelativeLayout) view
					.findViewById(R.id.classify_RelativLayout);
		}
	}

	/**
	 * Keeps the current selectIndex, so the same position stays red after the data changes.
	 */
	public void setRefresh(ClassifyBean bean) {
		this.bean = bean;
		notifyDataSetChanged();
	}
	
	public void setRefresh(ClassifyBean bean, int index) {//目的是刷新数据时将被点击的Item背景置为红色
		this.bean = bean;
		this.selectIndex = index;
		notifyDataSetChanged();
	}

}
