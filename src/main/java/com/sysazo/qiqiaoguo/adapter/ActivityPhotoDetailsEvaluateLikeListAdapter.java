/*
 * Lists every praise entry of a photo's details bean, showing each user's header image, name and
 * date in the shared evaluate row layout, with the comment text and separator line hidden.
 * onRefresh appends the entries of a newer bean to the held praiseList and redraws, so the held
 * list grows page by page.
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

public class ActivityPhotoDetailsEvaluateLikeListAdapter extends BaseAdapter {

	private AsyncImageLoaderUtil asyncImageLoaderUtil;

	private Context context;

	private ActivityPhotoDetailsBean bean;

	public ActivityPhotoDetailsEvaluateLikeListAdapter(Context context,
			ActivityPhotoDetailsBean bean) {
		super();
		this.context = context;
		this.bean = bean;
		asyncImageLoaderUtil = new AsyncImageLoaderUtil(context);
	}

	@Override
	public int getCount() {
		int rsutl = 0 ;
		// There is no cap: the count always equals the praiseList size, and that list must be
		// non-null.
		if(bean.picInfo.praiseList.size() == 0){
			rsutl = 0;
		} else {
			rsutl = bean.picInfo.praiseList.size();
		}
		return rsutl;
	}

	@Override
	public Object getItem(int position) {
		return bean.picInfo.praiseList.get(position);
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
		asyncImageLoaderUtil.SetAsyncImage(bean.picInfo.praiseList.get(position).userHeader, viewHolder.userHeader);
		viewHolder.name.setText(bean.picInfo.praiseList.get(position).userName);
		viewHolder.date.setText(bean.picInfo.praiseList.get(position).createdate);
		// The row layout is shared with the comment list. Praise rows have no comment, so the
		// comment text and the line under it are set to GONE on every bind.
		viewHolder.comment.setVisibility(View.GONE);
		viewHolder.line.setVisibility(View.GONE);
		return convertView;
	}

	class ViewHolder {
		public CircleImageView userHeader;
		public TextView name, date,comment;
		public View line;
		public ViewHolder(View v) {
			userHeader = (CircleImageView) v.findViewById(R.id.circleImageView1);
			name = (TextView) v.findViewById(R.id.textView1);
			date = (TextView) v.findViewById(R.id.tv_oredr_teacher_name);
			comment = (TextView) v.findViewById(R.id.tv_order_teacher_info);
			line = v.findViewById(R.id.item_line);
		}
	}
	
	/**
	 * Appends instead of replacing: 10 held entries plus 5 new ones give 15 rows. Both beans need
	 * a non-null picInfo, and the held list must accept add. A null incoming list adds nothing but
	 * still redraws.
	 */
	public void onRefresh(ActivityPhotoDetailsBean bean){
		if(bean.picInfo.praiseList != null){
			for(int i=0;i<bean.picInfo.praiseList.size();i++){
				this.bean.picInfo.praiseList.add(bean.picInfo.praiseList.get(i));
			}
		}
		notifyDataSetChanged();
	}
}
