/*
 * Backs a photo grid with every entry of a more-list bean and loads each picOrg asynchronously
 * into a recycled cell. onRefresh appends a page of photos. onRefreshView and onRefreshGV swap in
 * a whole bean. deleteView removes photos by id. The first three report the data as invalidated,
 * while deleteView reports it as changed.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.ActivityPhotoMoreListBean;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;

public class ActivityPhotoMoreListAdapter extends BaseAdapter {

	private AsyncImageLoaderUtil asyncImageLoaderUtil;

	private Context context;

	private ActivityPhotoMoreListBean bean;

	public ActivityPhotoMoreListAdapter(Context context,
			ActivityPhotoMoreListBean bean) {
		super();
		this.context = context;
		this.bean = bean;
		asyncImageLoaderUtil = new AsyncImageLoaderUtil(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid shows no cells.
		return bean.list != null ? bean.list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return bean.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_activity_details_gridview_photo, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		asyncImageLoaderUtil.SetAsyncImage(
				bean.list.get(position).picOrg, viewHolder.img);
		return convertView;
	}

	class ViewHolder {
		public ImageView img;

		public ViewHolder(View v) {
			img = (ImageView) v.findViewById(R.id.item_activity_details_gridview_photo_img);
		}
	}
	
	/**
	 * Appends into the held list, so the held bean needs a non-null list here even though getCount
	 * accepts a null one.
	 */
	public void onRefresh(ActivityPhotoMoreListBean bean){
		if(bean.list != null){
			for(int i=0;i<bean.list.size();i++){
				this.bean.list.add(bean.list.get(i));
			}
		}
		notifyDataSetInvalidated();
	}
	
	public void onRefreshView(ActivityPhotoMoreListBean bean){
		this.bean = bean;
		notifyDataSetInvalidated();
	}
	
	public void deleteView(String photoId){
		// Removing at index i shifts later entries left, so i is stepped back to check the entry
		// that moved into slot i; two matching entries side by side are both removed. Each id must
		// be non-null for equals, and every id checked is logged.
		for(int i=0;i<bean.list.size();i++){
			Loger.e("", "bean.list.get(i).id-"+bean.list.get(i).id);
			if(bean.list.get(i).id.equals(photoId)){
				bean.list.remove(i);
				i--;
			}
		}
		notifyDataSetChanged();
	}
	
	public void onRefreshGV(ActivityPhotoMoreListBean bean){
		this.bean = bean;
		notifyDataSetInvalidated();
	}
}
