/*
 * Fills a grid with search-result goods: title, price, monthly sales, subtitle and cover image,
 * with holders reused through view tags. Tapping a cell's cart icon sends message 4 with that
 * goods id to the supplied Handler. The adapter only reads the list it was built with.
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
import com.sysazo.qiqiaoguo.bean.SearchTple;
import com.sysazo.qiqiaoguo.bean.SearchTypeBean;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;

import java.util.List;

public class SearchGoodsGridvViewAdapter extends BaseAdapter{
	
	private Context context= null;
	
	private SearchTypeBean bean=null;
	private AsyncImageLoaderUtil imageLoaderUtil=null;
	
	/**
	 * Receives the add-to-cart messages; only the second constructor sets it, so the cart icon
	 * needs that constructor.
	 */
	private Handler handler=null;
	
	private List<SearchTple> list=null;
	
	private Typeface face;
	
	/**
	 * Leaves list and handler null, so the grid has no cells.
	 */
	public SearchGoodsGridvViewAdapter(Context context,AsyncImageLoaderUtil imageLoaderUtil) 
	{
		this.context=context;
		this.imageLoaderUtil=imageLoaderUtil;
	}
	
	public SearchGoodsGridvViewAdapter(Context context,List<SearchTple> list,Typeface face,AsyncImageLoaderUtil imageLoaderUtil,Handler handler) 
	{
		this.context=context;
		this.list=list;
		this.face=face;
		this.imageLoaderUtil=imageLoaderUtil;
		this.handler=handler;
	}

	@Override
	public int getCount() {
		// Null and empty lists both give zero cells.
		return list!=null && list.size()!=0? list.size(): 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the search result.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ItemHolder itemHolder;
		if(convertView==null)
		{
			convertView=LinearLayout.inflate(context, R.layout.item_search_type_list2, null);
			itemHolder=new ItemHolder(convertView);
			convertView.setTag(itemHolder);
		}else
		{
			itemHolder=(ItemHolder)convertView.getTag();
		}
		
		itemHolder.goodstitleTview.setText(list.get(position).title);
		itemHolder.priceTview.setText("¥"+list.get(position).terrace_price);
		itemHolder.monthsaleTview.setText("月销："+list.get(position).sales_volume+"份");
		// Wraps the subtitle in parentheses, e.g. "500g" becomes "(500g)".
		itemHolder.goodsdetailTview.setText("("+list.get(position).sub_title+")");
		imageLoaderUtil.getImageLoader().displayImage(list.get(position).coverpath, itemHolder.goodsImView);
		
		// The listener is set again on every getView, so a recycled view always reports the
		// position it currently shows.
		itemHolder.goodsImCar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The handler tells this message apart by what = 4; obj carries the goods id at
				// the tapped position.
				Message msg=new Message();
				msg.what=4;
				msg.obj=list.get(position).id;
				handler.sendMessage(msg);
				
			}
		});
		
		return convertView;
	}
	
	/**
	 * Ignores its argument and only redraws. Callers must change the list the adapter already
	 * holds in place for new results to appear.
	 */
	public void setRefresh(List<SearchTple> lists)
	{
		notifyDataSetChanged();
	}
	
	
	/**
	 * Holds the six views of one cell, including the cart icon, so findViewById runs once per
	 * inflated view.
	 */
	class ItemHolder
	{
	    //标题
		public TextView goodstitleTview=null;
		//金额
		public TextView priceTview=null;
		//月销量
		public TextView monthsaleTview=null;
		//简介
		public TextView goodsdetailTview=null;
		//商品图片
		public ImageView goodsImView=null;
		//商品加入购物车
		public ImageView goodsImCar=null;
		
		public ItemHolder(View view){
			goodstitleTview=(TextView)view.findViewById(R.id.goodstitleTview);
			goodsdetailTview=(TextView)view.findViewById(R.id.goodsdetailTview);
			priceTview=(TextView)view.findViewById(R.id.priceTview);
			monthsaleTview=(TextView)view.findViewById(R.id.monthsaleTview);
			goodsImView=(ImageView)view.findViewById(R.id.goodsImView);
			goodsImCar=(ImageView)view.findViewById(R.id.goodsImCar);
		}
	}

}
