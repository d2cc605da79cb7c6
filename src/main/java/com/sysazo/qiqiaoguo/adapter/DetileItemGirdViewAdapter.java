/*
 * Shows the values of one attribute group, at groupposition in bean.attr_price_list, as cells of a
 * FollowGridView. The constructor makes this adapter the grid's click listener. A click stores the
 * group and cell as the selection, redraws, and sends a message to the Handler from setHandler.
 * index1 and index2 hold the selected group and cell; while both are -1, cell 0 shows as selected.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.GoodsInfoBean;
import com.sysazo.qiqiaoguo.view.FollowGridView;

public class DetileItemGirdViewAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {
	public GoodsInfoBean bean = new GoodsInfoBean();
	private Context context = null;
	private Typeface face;
	/**
	 * Group of the last selection, or -1 before any click.
	 */
	private int index1 = -1;
	/**
	 * Cell position of the last selection, or -1 before any click.
	 */
	private int index2 = -1;
	public int groupposition = -1;
	private FollowGridView toolbarGrid = null;
	private Handler handler = null;

	// 初始化
	public DetileItemGirdViewAdapter(Context context, GoodsInfoBean bean,
			Typeface face, int groupposition, FollowGridView toolbarGrid) {
		this.context = context;
		this.bean = bean;
		this.face = face;
		this.toolbarGrid = toolbarGrid;
		this.groupposition = groupposition;
		this.toolbarGrid.setOnItemClickListener(this);
	}

	public int getCount() {
		// Throws if groupposition is outside attr_price_list; the cell count is that group's
		// number of attribute values.
		return bean.attr_price_list.get(groupposition).attribute_value.size();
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
					R.layout.item_detail_type_list, null);
			itemHolder = new ItemHolder(convertView);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (ItemHolder) convertView.getTag();
		}
		// The plain background is set first so that a recycled cell does not keep the selected
		// background.
		itemHolder.detail_Tview.setBackgroundResource(R.drawable.tvbar);
		itemHolder.detail_Tview
				.setText(bean.attr_price_list.get(groupposition).attribute_value
						.get(position).value);
		// 默认是第一个
		if (position == 0 && index1 == -1 && index2 == -1) {
			itemHolder.detail_Tview.setBackgroundResource(R.drawable.tvbar2);
		} else if (position == index2 && groupposition == index1) {
			itemHolder.detail_Tview.setBackgroundResource(R.drawable.tvbar2);
		}
		return convertView;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setOnRefresh(int index, int index2) {
		this.index1 = index;
		this.index2 = index2;
		notifyDataSetChanged();
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The grid's own group is passed, so the index1 check in getView always matches after a
		// click here.
		setOnRefresh(groupposition, position);
		Message msg = new Message();
		msg.what = 0;
		// The payload is "attributeId_valueId". For example, attribute 3 with value 12 gives
		// "3_12", sent with what set to 0.
		msg.obj = bean.attr_price_list.get(groupposition).attribute_id
				+ "_"
				+ bean.attr_price_list.get(groupposition).attribute_value
						.get(position).id;
		// setHandler must be called before the first click, because the message is sent straight
		// to handler.
		handler.sendMessage(msg);
	}

	class ItemHolder {
		public TextView detail_Tview = null;

		public ItemHolder(View view) {
			detail_Tview = (TextView) view
					.findViewById(R.id.detail_Tview_item);
		}
	}
}
