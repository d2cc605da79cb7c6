package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;

/**
 * 筛选弹窗左侧的父项列表，选中的一项白底红字
 */
public class GroupAdapter extends BaseAdapter {

	private Context context;
	private String[] groupData;
	private int selectedPosition = -1;

	public GroupAdapter(Context context, String[] groupData) {
		this.context = context;
		this.groupData = groupData;
	}

	@Override
	public int getCount() {
		return groupData.length;
	}

	@Override
	public Object getItem(int position) {
		return groupData[position];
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

		itemHolder.nameTview.setText(groupData[position]);
		if (selectedPosition == position) {
			itemHolder.itemLayout.setBackgroundResource(R.color.white);
			itemHolder.nameTview.setTextColor(context.getResources().getColor(R.color.red));
		} else {
			itemHolder.itemLayout.setBackgroundResource(R.color.classifygray);
			itemHolder.nameTview.setTextColor(context.getResources().getColor(R.color.black));
		}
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
	 * 设置选中项，刷新由调用者负责
	 */
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

}
