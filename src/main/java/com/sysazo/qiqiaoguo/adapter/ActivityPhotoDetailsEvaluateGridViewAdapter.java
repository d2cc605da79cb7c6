/*
 * Shows the user header images of up to four praise entries from a photo's details bean in a grid.
 * Each cell is loaded asynchronously and reused through a ViewHolder kept as the view's tag.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.ActivityPhotoDetailsBean;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;
import com.sysazo.qiqiaoguo.view.CircleImageView;

public class ActivityPhotoDetailsEvaluateGridViewAdapter extends BaseAdapter {

	private AsyncImageLoaderUtil asyncImageLoaderUtil;

	private Context context;

	private ActivityPhotoDetailsBean bean;

	public ActivityPhotoDetailsEvaluateGridViewAdapter(Context context,
			ActivityPhotoDetailsBean bean) {
		super();
		this.context = context;
		this.bean = bean;
		asyncImageLoaderUtil = new AsyncImageLoaderUtil(context);
	}

	@Override
	public int getCount() {
		int rsutl = 0 ;
		// Caps the count at four: 0 entries give 0, 7 give 4 and 3 give 3. picInfo and praiseList
		// must be non-null, because size is read without a check.
		if(bean.picInfo.praiseList.size() == 0){
			rsutl = 0;
		} else if(bean.picInfo.praiseList.size() > 4){
			rsutl = 4;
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
		// A recycled view already carries its ViewHolder as its tag, so the id lookup runs only
		// once for each inflated cell.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_activity_photo_details_evaluate_gv_user_header, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The header is requested on every bind, with no check of what the recycled cell showed
		// before.
		asyncImageLoaderUtil.SetAsyncImage(bean.picInfo.praiseList.get(position).userHeader, viewHolder.userHeader);
		return convertView;
	}

	class ViewHolder {
		public CircleImageView userHeader;

		public ViewHolder(View v) {
			userHeader = (CircleImageView) v.findViewById(R.id.item_activity_photo_details_evaluate_user_header);
		}
	}
}
