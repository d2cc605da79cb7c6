package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;

/**
 * 筛选弹窗右侧的子项列表，内容随选中的父项更换；每项一行文字，父项列表和理由下拉框也用它
 */
public class ChildAdapter extends BaseAdapter {

	protected Context context;
	private String[] childData = new String[0];

	public ChildAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return childData.length;
	}

	@Override
	public Object getItem(int position) {
		return childData[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder itemHolder = null;
		if (convertView == null) {
			convertView = LinearLayout.inflate(context, R.layout.item_filter_list, null);
			itemHolder = new ItemHolder(convertView);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (ItemHolder) convertView.getTag();
		}

		itemHolder.nameTview.setText(childData[position]);
		return convertView;
	}

	class ItemHolder {
		public LinearLayout itemLayout = null;
		public TextView nameTview = null;

		public ItemHolder(View view) {
			itemLayout = (LinearLayout) view.findViewById(R.id.filter_item_layout);
			nameTview = (TextView) view.findViewById(R.id.filter_item_tview);
		}
	}

	/**
	 * 换成所选父项的子项，刷新由调用者负责
	 */
	public void setChildData(String[] childData) {
		this.childData = childData;
	}

}
