/*
 * Fills a grid of goods cards from SearchTple entries: title, price with a yuan sign, monthly
 * sales, subtitle in brackets, and a cover image shown through the shared loader's image loader.
 * Tapping a card's cart icon sends a Handler message with what 4 and the entry's id, so the
 * Handler's owner decides what happens next. The five-argument constructor sets the list, loader
 * and handler that getView uses. The one-argument constructor leaves the list null, so the count
 * stays 0.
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

public class BrandGoodsGridViewAdapter extends BaseAdapter {

	private Context context = null;
	private BrandGoodsBean bean = null;
	private AsyncImageLoaderUtil imageLoaderUtil = null;
	private Handler handler = null;
	private List<SearchTple> list = null;
	private Typeface face;

	public BrandGoodsGridViewAdapter(Context context) {
		super();
		this.context = context;
		this.imageLoaderUtil = imageLoaderUtil;
		this.handler = handler;
	}

	public BrandGoodsGridViewAdapter(Context context, List<SearchTple> list,Typeface face,AsyncImageLoaderUtil imageLoaderUtil,Handler handler) {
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
		// A null list and an empty list both give 0; otherwise the count is the list size.
		if (list == null || list.size() == 0) {
			rsutl = 0;
		} else {
			rsutl = list.size();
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
			convertView = LinearLayout.inflate(context, R.layout.item_search_type_list2, null);
			itemHolder = new ItemHolder(convertView);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (ItemHolder) convertView.getTag();
		}
		itemHolder.goodstitleTview.setText(list.get(position).title);
		itemHolder.priceTview.setText("¥"+list.get(position).terrace_price);
		// With sales_volume 12 the text reads 月销：12份.
		itemHolder.monthsaleTview.setText("月销："+list.get(position).sales_volume+"份");
		itemHolder.goodsdetailTview.setText("("+list.get(position).sub_title+")");
		imageLoaderUtil.getImageLoader().displayImage(list.get(position).coverpath, itemHolder.goodsImView);
		// A new listener is set on every bind, so a recycled card reports the id of the position
		// it now shows. The listener reads the final position parameter.
		itemHolder.goodsImCar.setOnClickListener(new View.OnClickListener() {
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
		public TextView goodsdetailTview = null;
		public ImageView goodsImView = null;
		public ImageView goodsImCar = null;

		public ItemHolder(View convertView) {
			goodstitleTview = (TextView) convertView.findViewById(R.id.goodstitleTview);
			goodsdetailTview = (TextView) convertView.findViewById(R.id.goodsdetailTview);
			priceTview = (TextView) convertView.findViewById(R.id.priceTview);
			monthsaleTview = (TextView) convertView.findViewById(R.id.monthsaleTview);
			goodsImView = (ImageView) convertView.findViewById(R.id.goodsImView);
			goodsImCar = (ImageView) convertView.findViewById(R.id.goodsImCar);
		}
	}
	/**
	 * Redraws from the list the adapter already holds. The argument is not stored, so new entries
	 * must be added to that same list object before this call.
	 */
	public void setRefresh(List<SearchTple> listTple){
		notifyDataSetChanged();
	}
}
