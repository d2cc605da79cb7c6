package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.pick.sdimages.MyImageView;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;
import com.sysazo.qiqiaoguo.view.NoScrollGridView;

import java.util.ArrayList;

public class UserOrderEvaluateInfoPhotoAdapter extends BaseAdapter {
	private ArrayList<String> resultList;
	private Context context;
	/**
	 * All rows share this one point, so it holds the size of whichever image was measured last.
	 */
	private Point mPoint = new Point(0, 0);// 用来封装ImageView的宽和高的对象
	private AsyncImageLoaderUtil imageLoaderUtil;
	private NoScrollGridView gridView;
	
	public UserOrderEvaluateInfoPhotoAdapter(Context context,
			ArrayList<String> resultList, NoScrollGridView photo) {
		// The grid view is kept but not read again in the code shown.
		this.gridView = photo;
		this.context = context;
		this.resultList = resultList;
		imageLoaderUtil = new AsyncImageLoaderUtil(context);
	}
	
	@Override
	public int getCount() {
		return resultList.size();
	}
	
	@Override
	public Object getItem(int position) {
		return resultList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.item_user_order_evaluate_info_photo, null);
			viewHolder = new ViewHolder(convertView);
			// The measure listener is attached once, when the row is inflated, and a recycled row
			// keeps it.
			viewHolder.img.setOnMeasureListener(new MyImageView.OnMeasureListener() {
				
				@Override
				public void onMeasureSize(int width, int height) {
					mPoint.set(width, height);
				}
			});
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		String path = resultList.get(position);
		imageLoaderUtil.SetAsyncImage("file://" + path, viewHolder.img);
		// The close listener is set on every bind, so it captures the row's current position.
		viewHolder.imgClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Loger.e("", "imgClose" + "-" + position);
				// This removes by index from the shared list. notifyDataSetChanged then rebinds
				// every row, so later rows get their new positions before they can be tapped
				// again.
				resultList.remove(position);
				notifyDataSetChanged();
			}
		});
		
		return convertView;
	}
	
	class ViewHolder {
		public MyImageView img;
		public TextView imgClose;
		
		public ViewHolder(View view) {
			img = (MyImageView) view.findViewById(R.id.child_image);
			imgClose = (TextView) view.findViewById(R.id.child_close);
		}
		
	}
	
}
