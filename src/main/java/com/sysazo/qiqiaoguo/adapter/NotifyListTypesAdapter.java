/*
 * Lists the notifications of one type held in beansType.list, one freshly inflated row each. Each
 * row shows a reformatted date, an asynchronously loaded cover, the title and content, and a read
 * marker coloured grey for read and red for unread. onRefresh appends a further batch to the same
 * list and notifies the view, so new items follow the ones already shown.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.activity.NotifyListTypeActivity;
import com.sysazo.qiqiaoguo.bean.GetNotifyListByTypeBean;
import com.sysazo.qiqiaoguo.bean.SetNotifyReadStatusBean;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;

public class NotifyListTypesAdapter extends BaseAdapter {
	private NotifyListTypeActivity notifyListTypeActivity;
	private Context context;
	private GetNotifyListByTypeBean beansType ;
	private AsyncImageLoaderUtil imageLoaderUtil;
	private SetNotifyReadStatusBean readStatusBean;
	
	public NotifyListTypesAdapter(Context context,GetNotifyListByTypeBean beansType) {
		this.context = context;
		this.beansType = beansType;
		imageLoaderUtil = new AsyncImageLoaderUtil(context);
		readStatusBean = new SetNotifyReadStatusBean();
	}
	/**
	 * Sets only the activity reference; with this constructor beansType, context and the image
	 * loader stay null.
	 */
	public NotifyListTypesAdapter(NotifyListTypeActivity activity) {
		this.notifyListTypeActivity = activity;
	}
	@Override
	public int getCount() {
		// beansType must be non-null; only its list may be null, which gives zero rows.
		return beansType.list != null ? beansType.list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return beansType.list != null ? beansType.list.get(position) : null;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ItemHolder itemHolder = null;
		// 每次都重新加载布局，不复用旧的行
		convertView = null;
		// convertView is always null here, so every row is a fresh layout. When is_read is neither
		// "1" nor "0", the marker keeps its layout colour.
		if(null == convertView){
			convertView = LinearLayout.inflate(context,R.layout.activity_notify_type_item,null);
			itemHolder = new ItemHolder(convertView);
			convertView.setTag(itemHolder);
		}else{
			itemHolder = (ItemHolder) convertView.getTag();
		}
		
		// For a createdate shaped "yyyy-MM-dd HH:mm:ss" (19 chars), substring(5, 16) gives "MM-dd
		// HH:mm". The '-' becomes 月 and the space becomes 号, giving "MM月dd号HH:mm". Any value
		// shorter than 8 characters throws.
		String str= beansType.list.get(position).createdate.substring(5, beansType.list.get(position).createdate.length()-3);
		StringBuilder bf = new StringBuilder(str.replace('-', '月').replace(' ', '号') );
		// Index 6 is just after 号, so the result reads "MM月dd号 HH:mm". The builder needs at least
		// 6 characters or insert throws.
		bf.insert(6, " ");
		itemHolder.notify_type_createdate.setText(bf.toString());
		imageLoaderUtil.SetAsyncImage(beansType.list.get(position).cover, itemHolder.notify_type_cover);
		// is_read must be non-null, or equals throws NullPointerException.
		if(beansType.list.get(position).is_read.equals("1")){
			itemHolder.notify_type_isread_Boolean.setTextColor(context.getResources().getColor(R.color.grey));
		}else if(beansType.list.get(position).is_read.equals("0")){
			itemHolder.notify_type_isread_Boolean.setTextColor(Color.RED);
		}
		itemHolder.notify_type_title.setText(beansType.list.get(position).title);
		itemHolder.notify_type_content.setText(beansType.list.get(position).content);
			
		return convertView;
	}
	
	public void onRefresh(GetNotifyListByTypeBean refreshBean) {
		// Appends in arrival order; with 10 rows shown and 10 new ones, the adapter then counts
		// 20. beansType.list must be non-null whenever the batch has items. notifyDataSetChanged
		// runs even when nothing was added.
		if (refreshBean.list != null) {
			for (int i = 0; i < refreshBean.list.size(); i++) {
				beansType.list.add(refreshBean.list.get(i));
			}
		}
		notifyDataSetChanged();
	}
	
	private class ItemHolder
	{
		public TextView notify_type_createdate;
		public ImageView notify_type_cover;
		public TextView notify_type_title;
		public TextView notify_type_content;
		public TextView notify_type_isread_Boolean;
		public ItemHolder(View convertView) {
			notify_type_createdate = (TextView) convertView.findViewById(R.id.notify_type_createdate);
			notify_type_cover = (ImageView) convertView.findViewById(R.id.notify_type_cover);
			notify_type_title = (TextView) convertView.findViewById(R.id.notify_type_title);
			notify_type_content = (TextView) convertView.findViewById(R.id.notify_type_content);
			notify_type_isread_Boolean = (TextView) convertView.findViewById(R.id.notify_type_isread_Boolean);
		}
	}
}
