/*
 * Turns the records in a CardScoreRecordBean into list rows, one per element of its list, each
 * showing the card type name, current points, total spend and total discounted spend. getView
 * inflates or reuses a row through a cached ItemHolder and fills it from the record at that
 * position. onRefresh appends another bean's records to the held list, which is the caller's own
 * object, and then triggers a redraw.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.CardScoreRecordBean;

public class FindVipSoccerRecordAdapter extends BaseAdapter
{
	public Context context;
	/**
	 * While this or its list is null, getCount returns zero and getView leaves the row text
	 * untouched.
	 */
	private CardScoreRecordBean bean = null;

	public FindVipSoccerRecordAdapter(Context mContext, CardScoreRecordBean bean2)
	{
		context = mContext;
		this.bean = bean2;
	}

	@Override
	public int getCount()
	{
		int count = 0;
		if (bean != null && bean.list != null)
		{
			count = bean.list.size();
		}

		return count;
	}

	@Override
	public Object getItem(int position)
	{
		// Yields the index rather than the record, so the record is read from bean.list by
		// position.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * Holds the four TextViews found in one inflated row; the tag of the row view carries it
	 * between binds.
	 */
	class ItemHolder
	{
		public TextView findVipSoccerRecord_nameVip_Tview = null;
		public TextView findVipSoccerRecord_currentLevel_Tview = null;
		public TextView findVipSoccerRecord_value_Tview = null;
		public TextView findVipSoccerRecord_valueDisc_Tview = null;

		public ItemHolder(View view)
		{

			findVipSoccerRecord_nameVip_Tview = (TextView) view.findViewById(R.id.findVipSoccerRecord_nameVip_Tview);
			findVipSoccerRecord_currentLevel_Tview = (TextView) view.findViewById(R.id.findVipSoccerRecord_currentLevel_Tview);
			findVipSoccerRecord_value_Tview = (TextView) view.findViewById(R.id.findVipSoccerRecord_value_Tview);
			findVipSoccerRecord_value_Tview = (TextView) view.findViewById(R.id.findVipSoccerRecord_value_Tview);
			findVipSoccerRecord_valueDisc_Tview = (TextView) view.findViewById(R.id.findVipSoccerRecord_valueDisc_Tview);
		}

	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ItemHolder itemHolder = null;
		// A fresh row is inflated with no parent and tagged with its holder; recycled rows read
		// the holder back from that tag.
		if (convertView == null)
		{
			convertView = LinearLayout.inflate(context, R.layout.item_vipshoprecord3, null);
			itemHolder = new ItemHolder(convertView);

			convertView.setTag(itemHolder);
		}
		else
		{
			itemHolder = (ItemHolder) convertView.getTag();
		}

		if (bean != null && bean.list != null)
		{
			// Positions come from getCount, so they stay below the list size as long as the list
			// is not changed between the count and the bind.
			if (bean.list.size() != 0)
			{

				itemHolder.findVipSoccerRecord_nameVip_Tview.setText("卡类型名称： " + bean.list.get(position).nameVip);
				itemHolder.findVipSoccerRecord_currentLevel_Tview.setText("目前积分： " + bean.list.get(position).currentLevel);
				itemHolder.findVipSoccerRecord_value_Tview.setText("累计消费额： " + bean.list.get(position).value);
				itemHolder.findVipSoccerRecord_valueDisc_Tview.setText("累计折后消费额： " + bean.list.get(position).valueDisc);
			}
		}

		// Styling is reapplied on each bind: only the name row gets size 15 in scaled pixels, and
		// the other three get the black colour resource.
		itemHolder.findVipSoccerRecord_nameVip_Tview.setTextSize(15);
		itemHolder.findVipSoccerRecord_currentLevel_Tview.setTextColor(context.getResources().getColor(R.color.black));
		itemHolder.findVipSoccerRecord_value_Tview.setTextColor(context.getResources().getColor(R.color.black));
		itemHolder.findVipSoccerRecord_valueDisc_Tview.setTextColor(context.getResources().getColor(R.color.black));
		return convertView;
	}

	/**
	 * Adds each incoming record to the end of the held list; the argument must be non-null, and
	 * the held bean and list must exist when records arrive.
	 */
	public void onRefresh(CardScoreRecordBean listbean)
	{
		if (listbean.list != null)
		{
			for (int i = 0; i < listbean.list.size(); i++)
			{
				bean.list.add(listbean.list.get(i));
			}
		}

		// Notifies even when nothing was added, which makes the list recount and rebind its
		// visible rows.
		this.notifyDataSetChanged();
	}

}
