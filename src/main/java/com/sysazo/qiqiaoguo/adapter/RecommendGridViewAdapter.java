/*
 * Fills a grid with recommended goods. Each cell shows title, price, monthly sales and a cover
 * image, and holders are reused through view tags. setRefresh swaps in a new list reference and
 * redraws.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.RecommendBean;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐商品列表
 */
public class RecommendGridViewAdapter extends BaseAdapter{
	
	//上下文对象
	private Context context= null;
	//商品内容
	private List<RecommendBean.RecommendInfo> goodList= new ArrayList<RecommendBean.RecommendInfo>();
	/**
	 * Supplied by the caller and required: getView loads every cover image through it.
	 */
	private AsyncImageLoaderUtil imageLoaderUtil=null;
	private Typeface face;
	
	/**
	 * goodList stays the empty list created at the field, so the grid shows nothing until
	 * setRefresh.
	 */
	public RecommendGridViewAdapter(Context context,AsyncImageLoaderUtil imageLoaderUtil) 
	{
		this.context=context;
		this.imageLoaderUtil=imageLoaderUtil;
	}
	
	public RecommendGridViewAdapter(Context context,List<RecommendBean.RecommendInfo> goodList,Typeface face,AsyncImageLoaderUtil imageLoaderUtil) 
	{
		this.context=context;
		this.goodList=goodList;
		this.face=face;
		this.imageLoaderUtil=imageLoaderUtil;
	}

	@Override
	public int getCount() {
		// A null list from setRefresh gives zero cells, so getView is never asked for a position.
		return goodList != null ? goodList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the recommendation at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
         ItemHolder itemHolder;
		 // Views are inflated only when none is recycled; a recycled view gets its holder back
		 // from the tag.
		 if(convertView==null){
			 convertView=LinearLayout.inflate(context,R.layout.item_search_type_list2, null);
			 itemHolder=new ItemHolder(convertView);
			 convertView.setTag(itemHolder);
		 }else{
			 itemHolder=(ItemHolder)convertView.getTag();
		 }
		 itemHolder.goodstitleTview.setText(goodList.get(position).title);
		 // Prefixes the price with a yuan sign, e.g. 12.5 becomes "¥12.5".
		 itemHolder.priceTview.setText("¥"+goodList.get(position).terrace_price);
		 // Wraps the sales volume, e.g. 30 becomes "月销：30份".
		 itemHolder.monthsaleTview.setText("月销："+goodList.get(position).sales_volume+"份");
		 imageLoaderUtil.getImageLoader().displayImage(goodList.get(position).coverpath, itemHolder.goodsImView);
		return convertView;
	}
	
	/**
	 * 刷新数据
	 */
	public void setRefresh(List<RecommendBean.RecommendInfo> goodList)
	{
		// Keeps the given list itself rather than a copy, so later changes the caller makes to it
		// appear on the next redraw.
		this.goodList=goodList;
		notifyDataSetChanged();
	}
	
	/**
	 * Holds the four views of one cell so findViewById runs once per inflated view.
	 */
	class ItemHolder{
    
		//标题
		public TextView goodstitleTview=null;
		//金额
		public TextView priceTview=null;
		//月销量
		public TextView monthsaleTview=null;
		//商品图片
		public ImageView goodsImView=null;
		
		
		public ItemHolder(View view){
			goodstitleTview=(TextView)view.findViewById(R.id.goodstitleTview);
			priceTview=(TextView)view.findViewById(R.id.priceTview);
			monthsaleTview=(TextView)view.findViewById(R.id.monthsaleTview);
			goodsImView=(ImageView)view.findViewById(R.id.goodsImView);
		}
	}

}
