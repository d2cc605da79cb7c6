/*
 * Lists the comment entries of a photo's details bean and fills the evaluate row with each
 * commenter's header image, name, date and comment text. onRefresh appends a newer page of
 * comments to the held list. onRefreshView swaps in a whole new bean. Both then ask the attached
 * list to redraw.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.ActivityPhotoDetailsBean;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;
import com.sysazo.qiqiaoguo.view.CircleImageView;

public class ActivityPhotoDetailsEvaluateListViewAdapter extends BaseAdapter {

	private AsyncImageLoaderUtil asyncImageLoaderUtil;

	private Context context;

	private ActivityPhotoDetailsBean bean;

	public ActivityPhotoDetailsEvaluateListViewAdapter(Context context,
			ActivityPhotoDetailsBean bean) {
		super();
		this.context = context;
		this.bean = bean;
		asyncImageLoaderUtil = new AsyncImageLoaderUtil(context);
	}

	@Override
	public int getCount() {
		int rsutl = 0 ;
		// The count equals the commentList size, and that list must be non-null because size is
		// read without a check.
		if(bean.picInfo.commentList.size() == 0){
			rsutl = 0;
		} else {
			rsutl = bean.picInfo.commentList.size();
		}
		return rsutl;
	}

	@Override
	public Object getItem(int position) {
		return bean.picInfo.commentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_acvivity_photo_details_evaluate_listview, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		asyncImageLoaderUtil.SetAsyncImage(bean.picInfo.commentList.get(position).userHeader, viewHolder.userHeader);
		viewHolder.name.setText(bean.picInfo.commentList.get(position).userName);
		viewHolder.date.setText(bean.picInfo.commentList.get(position).createdate);
		// This adapter sets the comment text and never touches the row's item_line view, so the
		// line shows as the layout defines it.
		viewHolder.comment.setText(bean.picInfo.commentList.get(position).comment);
		return convertView;
	}

	class ViewHolder {
		public CircleImageView userHeader;
		public TextView name, date,comment;
		public ViewHolder(View v) {
			userHeader = (CircleImageView) v.findViewById(R.id.circleImageView1);
			name = (TextView) v.findViewById(R.id.textView1);
			date = (TextView) v.findViewById(R.id.tv_oredr_teacher_name);
			comment = (TextView) v.findViewById(R.id.tv_order_teacher_info);
		}
	}
	
	/**
	 * Appends into the held commentList: 20 held comments plus 10 new ones give 30 rows. A null
	 * incoming list only triggers a redraw.
	 */
	public void onRefresh(ActivityPhotoDetailsBean bean){
		if(bean.picInfo.commentList != null){
			for(int i=0;i<bean.picInfo.commentList.size();i++){
				this.bean.picInfo.commentList.add(bean.picInfo.commentList.get(i));
			}
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Replaces the held bean, so rows come from the new bean's commentList, and any pages appended
	 * earlier are no longer shown.
	 */
	public void onRefreshView(ActivityPhotoDetailsBean bean){
		this.bean = bean;
		notifyDataSetChanged();
	}
}
