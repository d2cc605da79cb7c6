/*
 * Shows the entries of a ZoneListBean's info.url list as rows with a title and, when an image
 * loader was supplied, a cover image loaded asynchronously. getCount and getView both read
 * whichever bean is current. setRefresh swaps in a whole new bean and redraws. Row views are
 * recycled through an ItemHolder kept in the view tag.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.ZoneListBean;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;

/**
 * 分区列表适配
 */
public class ZoneListAdapter extends BaseAdapter {

	private Context context = null;
	/**
	 * Starts as a new bean for the one-argument constructor. getCount reads bean.info.url whenever
	 * bean is non-null, so info and url must be set before the list is shown.
	 */
	private ZoneListBean bean = new ZoneListBean();
	@SuppressWarnings("unused")
	private int selectIndex = 0;
	private AsyncImageLoaderUtil imageLoaderUtil = null;

	/**
	 * Leaves the image loader unset; rows drawn by an adapter built this way show no cover image.
	 */
	public ZoneListAdapter(Context context){
		this.context = context;
	}

	public ZoneListAdapter(Context context,ZoneListBean bean,AsyncImageLoaderUtil imageLoaderUtil){
		this.context = context;
		this.bean = bean;
		this.imageLoaderUtil = imageLoaderUtil;
	}

	@Override
	public int getCount() {
		// A null bean or an empty url list gives zero rows.
		if(bean != null && bean.info.url.size() != 0){
			return bean.info.url.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder itemHolder = null;
		if(convertView == null){
			convertView = LinearLayout.inflate(context,R.layout.item_zone_list,null);
			itemHolder = new ItemHolder(convertView);
			convertView.setTag(itemHolder);
		}else{
			itemHolder = (ItemHolder)convertView.getTag();
		}

		// The title is always set from the entry at this position. The cover goes through the
		// loader, which fills detail_zone_image asynchronously.
		itemHolder.detail_zone_item.setText(bean.info.url.get(position).title);
		if(imageLoaderUtil != null){
			imageLoaderUtil.SetAsyncImage(bean.info.url.get(position).cover, itemHolder.detail_zone_image);
		}
		return convertView;
	}

	/**
	 * Replaces the bean reference instead of merging entries. Passing null makes getCount return 0
	 * from then on.
	 */
	public void setRefresh(ZoneListBean bean){
		this.bean = bean;
		this.notifyDataSetChanged();
	}

	/**
	 * Holds the image and title views of one inflated row so they are looked up once.
	 */
	class ItemHolder{
		public ImageView detail_zone_image = null;
		public TextView detail_zone_item = null;

		public ItemHolder(View view) {

			detail_zone_image = (ImageView)view.findViewById(R.id.detail_zone_image);
			detail_zone_item = (TextView)view.findViewById(R.id.detail_zone_item);
		}
	}
}
