package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;

/**
 * 取消订单对话框里的理由下拉框，每项就是一条理由文字
 */
public class UserDialogSpinnerAdapter extends BaseAdapter {

	private Context context;
	private String[] items;

	public UserDialogSpinnerAdapter(Context context, String[] items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	/**
	 * 返回理由文字，OrderCancelDiaLog 用 getSelectedItem 取它
	 */
	@Override
	public Object getItem(int position) {
		return items[position];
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
		itemHolder.reasonTview.setText(items[position]);
		return convertView;
	}

	class ItemHolder {
		public TextView reasonTview = null;

		public ItemHolder(View view) {
			reasonTview = (TextView) view.findViewById(R.id.filter_item_tview);
		}
	}

}
