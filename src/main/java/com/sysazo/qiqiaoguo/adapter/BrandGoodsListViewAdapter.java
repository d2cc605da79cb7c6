/*
 * Fills a list of goods rows from SearchTple entries: title, price with a yuan sign, monthly
 * sales, and a cover image shown through the shared loader's image loader. Tapping a row's cart
 * icon sends a Handler message with what 4 and the entry's id to the Handler passed in. The
 * five-argument constructor sets the list. The three-argument constructor leaves the list null, so
 * the count is 0 until a list is set.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.BrandGoodsBean;
import com.sysazo.qiqiaoguo.bean.SearchTple;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;

import java.util.List;

public class BrandGoodsListViewAdapter extends BaseAdapter {
	
	private Context context = null;
	private BrandGoodsBean bean = null;
	private AsyncImageLoaderUtil imageLoaderUtil = null;
	private Handler handler = null;
	private List<SearchTple> list = null;
	private Typeface face;

	public BrandGoodsListViewAdapter(Context context,AsyncImageLoaderUtil imageLoaderUtil,Handler handler) {
		super();
		this.context = context;
		this.imageLoaderUtil = imageLoaderUtil;
		this.handler = handler;
	}

	public BrandGoodsListViewAdapter(Context context,List<SearchTple> list,Typeface face,AsyncImageLoaderUtil imageLoaderUtil,Handler handler) {
		super();
		this.context = context;
		this.list = list;
		this.face = face;
		this.imageLoaderUtil = imageLoaderUtil;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		int rsutl = 0;
		// A null list gives 0; otherwise the count is the list size, which is 0 for an empty list.
		if (list != null && list != null) {
			rsutl = list.size();
		} else {
			rsutl = 0;
		}
		return rsutl;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed, not the SearchTple entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ItemHolder itemHolder;
		if (convertView == null) {
			// The row layout item_search_type_list has no subtitle view, so unlike the grid
			// adapter this adapter shows no sub_title.
			convertView = LinearLayout.inflate(context, R.layout.item_search_type_list, null);
			itemHolder = new ItemHolder(convertView);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (ItemHolder) convertView.getTag();
		}
		itemHolder.goodstitleTview.setText(list.get(position).title);
		// A terrace_price of 39.9 shows as ¥39.9, joined as text with no formatting.
		itemHolder.priceTview.setText("¥"+list.get(position).terrace_price);
		itemHolder.monthsaleTview.setText("月销："+list.get(position).sales_volume+"份");
		imageLoaderUtil.getImageLoader().displayImage(list.get(position).coverpath, itemHolder.goodsImView);
		// The listener is set again on every bind, so a recycled row sends the id of its current
		// position and not the one it showed before.
		itemHolder.addtoCart_Iview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = new Message();
				// The receiving Handler must match on what 4, and obj carries the goods id.
				msg.what = 4;
				msg.obj = list.get(position).id;
				handler.sendMessage(msg);
			}
		});
		return convertView;
	}
	class ItemHolder { 
		public TextView goodstitleTview = null;
		public TextView priceTview = null;
		public TextView monthsaleTview = null;
		public ImageView goodsImView = null;
		public ImageView addtoCart_Iview = null;

		public ItemHolder(View convertView) {
			goodstitleTview = (TextView) convertView.findViewById(R.id.goodstitleTview);
			priceTview = (TextView) convertView.findViewById(R.id.priceTview);
			monthsaleTview = (TextView) convertView.findViewById(R.id.monthsaleTview);
			goodsImView = (ImageView) convertView.findViewById(R.id.goodsImView);
			addtoCart_Iview = (ImageView) convertView.findViewById(R.id.addtoCart_Iview);
		}
	}
	
	/**
	 * Only triggers a redraw from the list given to the constructor. The passed list is ignored,
	 * so changes must be made to the held list object.
	 */
	public void setRefresh(List<SearchTple> list){
		notifyDataSetChanged();
	}
	
}
