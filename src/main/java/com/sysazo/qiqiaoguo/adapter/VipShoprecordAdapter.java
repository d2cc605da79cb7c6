/*
 * Binds a VipShopRecordBean's list to an AdapterView, one row per list element, each row showing
 * nine labelled text fields. getCount tells the view how many rows to request. getView inflates
 * item_vipshoprecord only when no recycled view is offered, and keeps the row's text views in an
 * ItemHolder stored as the view's tag. onRefresh appends another batch of records to the same bean
 * and triggers a redraw. The bean given to the constructor is the shared state: all three methods
 * read it, and onRefresh changes its list.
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
import com.sysazo.qiqiaoguo.bean.VipShopRecordBean;

/**
 * 消费记录列表适配
 */
public class VipShoprecordAdapter extends BaseAdapter {

	public Context context = null;
	private VipShopRecordBean bean = null;

	public VipShoprecordAdapter(Context context,VipShopRecordBean bean){
		this.context = context;
		this.bean = bean;
	}

	@Override
	public int getCount() {
		// Returns 0 when the bean or its list is null, so an empty or missing result shows an
		// empty list instead of throwing.
		if(bean != null){
			if(bean.list != null){
				return bean.list.size();
			}
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position rather than the record, so callers must index bean.list
		// themselves to reach the data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder itemHolder = null;
		// A fresh view is inflated and its holder attached only once per recycled row; later calls
		// reuse the tag's holder and skip the findViewById lookups.
		if(convertView == null){
			convertView = LinearLayout.inflate(context,R.layout.item_vipshoprecord,null);
			itemHolder = new ItemHolder(convertView);
			convertView.setTag(itemHolder);
		}else{
			itemHolder = (ItemHolder)convertView.getTag();
		}
		if(bean != null){
			if(bean.list != null && bean.list.size() != 0){
				// The "" + prefix, like the label prefixes below, turns a null field into the text
				// "null" rather than throwing. The position stays below list size because getCount
				// returned that size.
				itemHolder.shop_name_Tview.setText(""+bean.list.get(position).nameMkt);
				itemHolder.commodity_Tview.setText(""+bean.list.get(position).nameFull);
				itemHolder.specification_Tview.setText("规格："+bean.list.get(position).standards);
				itemHolder.unit_Tview.setText("单位："+bean.list.get(position).unitSale);
				itemHolder.totalprice_Tview.setText("总价："+bean.list.get(position).priceSale);
				itemHolder.discountprice_Tview.setText("折后价："+bean.list.get(position).valueAfterdisc);
				itemHolder.goodsId_Tview.setText("商品编号："+bean.list.get(position).shopId);
				itemHolder.receipt_Tview.setText("小票号："+bean.list.get(position).billPos);
				itemHolder.consumeDate_Tview.setText("消费日期："+bean.list.get(position).timeConsume);
			}
		}
		// Styling is reapplied on every call, for new and recycled rows alike, so a reused row
		// cannot keep stale text size or colour.
		itemHolder.shop_name_Tview.setTextSize(15);
		itemHolder.commodity_Tview.setTextSize(15);
		itemHolder.specification_Tview.setTextColor(context.getResources().getColor(R.color.black));
		itemHolder.unit_Tview.setTextColor(context.getResources().getColor(R.color.black));
		itemHolder.totalprice_Tview.setTextColor(context.getResources().getColor(R.color.black));
		itemHolder.discountprice_Tview.setTextColor(context.getResources().getColor(R.color.black));
		itemHolder.goodsId_Tview.setTextColor(context.getResources().getColor(R.color.black));
		itemHolder.receipt_Tview.setTextColor(context.getResources().getColor(R.color.black));
		itemHolder.consumeDate_Tview.setTextColor(context.getResources().getColor(R.color.black));
		return convertView;
	}

	/**
	 * Appends rather than replaces. For example, 20 shown records plus a batch of 10 make getCount
	 * return 30. Both listbean and this adapter's bean and list must be non-null. A batch with a
	 * null list adds nothing but still notifies.
	 */
	public void onRefresh(VipShopRecordBean listbean) {
		if(listbean.list != null){
			for(int i = 0;i < listbean.list.size();i++){
				bean.list.add(listbean.list.get(i));
			}
		}
		// Makes the view query getCount and getView again, so the appended rows appear.
		this.notifyDataSetChanged();
	}

	/**
	 * Caches the nine TextViews of one inflated row so each lookup runs once per row view.
	 */
	class ItemHolder{

		public TextView shop_name_Tview,commodity_Tview,specification_Tview,unit_Tview,totalprice_Tview,discountprice_Tview,
		goodsId_Tview,receipt_Tview,consumeDate_Tview;

		public ItemHolder(View view) {
			shop_name_Tview = (TextView)view.findViewById(R.id.shop_name_Tview);
			commodity_Tview = (TextView)view.findViewById(R.id.commodity_Tview);
			specification_Tview = (TextView)view.findViewById(R.id.specification_Tview);
			unit_Tview = (TextView)view.findViewById(R.id.unit_Tview);
			totalprice_Tview = (TextView)view.findViewById(R.id.totalprice_Tview);
			discountprice_Tview = (TextView)view.findViewById(R.id.discountprice_Tview);
			goodsId_Tview = (TextView)view.findViewById(R.id.goodsId_Tview);
			receipt_Tview = (TextView)view.findViewById(R.id.receipt_Tview);
			consumeDate_Tview = (TextView)view.findViewById(R.id.consumeDate_Tview);
		}

	}
}
