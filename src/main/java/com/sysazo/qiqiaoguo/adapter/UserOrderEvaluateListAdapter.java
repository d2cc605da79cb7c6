/*
 * Lists the goods of an order waiting for evaluation, one row per item in the bean's info list.
 * Each row shows the cover image, the title, and a brand-and-category line.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.OrderInfoBean;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;

public class UserOrderEvaluateListAdapter extends BaseAdapter {
	private Context context;
	private OrderInfoBean bean;
	private AsyncImageLoaderUtil asyncImageLoaderUtil;
	
	public UserOrderEvaluateListAdapter(OrderInfoBean bean, Context context) {
		this.bean = bean;
		this.context = context;
		asyncImageLoaderUtil = new AsyncImageLoaderUtil(context);
	}
	
	@Override
	public int getCount() {
		// Returns the info list's size; an empty list gives 0 rows.
		return bean.info.size() == 0 ? 0 : bean.info.size();
	}
	
	@Override
	public Object getItem(int position) {
		return bean.info.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_order_evaluate_list, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		asyncImageLoaderUtil.SetAsyncImage(bean.info.get(position).coverpath, viewHolder.img);
		viewHolder.title.setText(bean.info.get(position).title);
		// Brand and category are joined into one line with labels, for example "品牌: A  分类: B".
		viewHolder.type.setText("品牌: " + bean.info.get(position).brand_name + "  分类: " + bean.info.get(position).product_category_name);
		
		return convertView;
	}
	
	class ViewHolder{
		public ImageView img;
		public TextView title;
		public TextView type;
		/**
		 * The button view is looked up but given no text or listener here.
		 */
		public TextView btn;
		
		public ViewHolder(View view){
			img = (ImageView) view.findViewById(R.id.order_evaluate_img);
			title = (TextView) view.findViewById(R.id.order_evaluate_title);
			type = (TextView) view.findViewById(R.id.order_evaluate_type);
			btn = (TextView) view.findViewById(R.id.order_evaluate_btn);
		}
	}
}
