package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sysazo.qiqiaoguo.R;

/**
 * 筛选弹窗左侧的父项列表，选中的一项白底红字
 */
public class GroupAdapter extends ChildAdapter {

	private int selectedPosition = -1;

	public GroupAdapter(Context context, String[] groupData) {
		super(context);
		setChildData(groupData);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = super.getView(position, convertView, parent);
		ItemHolder itemHolder = (ItemHolder) convertView.getTag();
		if (selectedPosition == position) {
			itemHolder.itemLayout.setBackgroundResource(R.color.white);
			itemHolder.nameTview.setTextColor(context.getResources().getColor(R.color.red));
		} else {
			itemHolder.itemLayout.setBackgroundResource(R.color.classifygray);
			itemHolder.nameTview.setTextColor(context.getResources().getColor(R.color.black));
		}
		return convertView;
	}

	/**
	 * 设置选中项，刷新由调用者负责
	 */
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

}
