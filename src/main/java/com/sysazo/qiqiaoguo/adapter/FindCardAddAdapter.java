/*
 * Turns the records held in a CardAddRecordBean into list rows, one row per element of its list,
 * each showing six labelled fields (bill, market name, card type name, added value, card value and
 * time added). getCount reports the list size, and getView inflates or reuses a row, then fills it
 * through a cached ItemHolder. onRefresh appends another bean's records to the held list and asks
 * the list to redraw. The adapter holds the same bean object the caller passed in, so those
 * appends land in the caller's list too.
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
import com.sysazo.qiqiaoguo.bean.CardAddRecordBean;

public class FindCardAddAdapter extends BaseAdapter
{
	public Context context;
	/**
	 * Source of every row; while it or its list is null the adapter reports zero rows and getView
	 * writes no text.
	 */
	private CardAddRecordBean bean = null;

	public FindCardAddAdapter(Context mContext, CardAddRecordBean bean2)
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
		// Returns the position itself, not a record, so callers read the record from the bean's
		// list at that index.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * Caches the six TextView lookups of one inflated row so a recycled row is bound without
	 * calling findViewById again.
	 */
	class ItemHolder
	{

		public TextView vipChongZhi_danJuHao1;

		public TextView vipChongZhi_shangPinName1;

		public TextView vipChongZhi_carTypeName1;

		public TextView vipChongZhi_addValues1;

		public TextView valueAdd_mianZhi1;

		public TextView vipChongZhi_timeAdd1;

		public ItemHolder(View view)
		{
			vipChongZhi_danJuHao1 = (TextView) view.findViewById(R.id.vipChongZhi_danJuHao1);
			vipChongZhi_shangPinName1 = (TextView) view.findViewById(R.id.vipChongZhi_shangPinName1);
			vipChongZhi_carTypeName1 = (TextView) view.findViewById(R.id.vipChongZhi_carTypeName1);
			vipChongZhi_addValues1 = (TextView) view.findViewById(R.id.vipChongZhi_addValues1);
			valueAdd_mianZhi1 = (TextView) view.findViewById(R.id.valueAdd_mianZhi1);
			vipChongZhi_timeAdd1 = (TextView) view.findViewById(R.id.vipChongZhi_timeAdd1);
		}

	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		ItemHolder itemHolder = null;
		// With no row to reuse, inflate one with no parent and store its holder as the tag; the
		// else branch depends on every recycled row having been tagged here.
		if (convertView == null)
		{
			convertView = LinearLayout.inflate(context, R.layout.item_vipshoprecord2, null);
			itemHolder = new ItemHolder(convertView);

			convertView.setTag(itemHolder);
		}
		else
		{
			itemHolder = (ItemHolder) convertView.getTag();
		}
		if (bean != null && bean.list != null)
		{
			if (bean.list.size() != 0)
			{

				itemHolder.vipChongZhi_danJuHao1.setText("单据号： " + bean.list.get(position).bill);
				itemHolder.vipChongZhi_shangPinName1.setText("商场名称： " + bean.list.get(position).nameMkt);
				itemHolder.vipChongZhi_carTypeName1.setText("卡类型名称： " + bean.list.get(position).nameVip);
				itemHolder.vipChongZhi_addValues1.setText("增加值： " + bean.list.get(position).valueAdd);
				itemHolder.valueAdd_mianZhi1.setText("卡面值： " + bean.list.get(position).valueCard);
				itemHolder.vipChongZhi_timeAdd1.setText("增加日期： " + bean.list.get(position).timeAdd);
			}
		}
		// Size and colour are applied on every bind, not only on inflate, so a recycled row gets
		// the same styling; setTextSize(float) takes scaled pixels.
		itemHolder.vipChongZhi_danJuHao1.setTextSize(15);
		itemHolder.vipChongZhi_shangPinName1.setTextSize(15);
		itemHolder.vipChongZhi_carTypeName1.setTextColor(context.getResources().getColor(R.color.black));
		itemHolder.vipChongZhi_addValues1.setTextColor(context.getResources().getColor(R.color.black));
		itemHolder.valueAdd_mianZhi1.setTextColor(context.getResources().getColor(R.color.black));
		itemHolder.vipChongZhi_timeAdd1.setTextColor(context.getResources().getColor(R.color.black));

		return convertView;
	}

	/**
	 * Appends rather than replaces: with 10 held records and 5 incoming, getCount goes from 10 to
	 * 15. The argument must be non-null, and the held bean and its list must be non-null whenever
	 * incoming records exist.
	 */
	public void onRefresh(CardAddRecordBean listbean)
	{
		if (listbean.list != null)
		{
			for (int i = 0; i < listbean.list.size(); i++)
			{
				bean.list.add(listbean.list.get(i));
			}
		}

		// Runs even when nothing was appended, so the list re-queries getCount and rebinds its
		// visible rows.
		this.notifyDataSetChanged();
	}
}
