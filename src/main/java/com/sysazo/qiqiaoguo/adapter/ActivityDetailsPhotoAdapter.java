/*
 * Feeds a grid with at most six photos from the activity details bean and loads each photo's
 * picOrg image asynchronously into a recycled cell. getCount sets the cap. getView reuses cells
 * through a ViewHolder kept as the view's tag. The image view's own tag remembers which picOrg it
 * last requested.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.NearActivityDetailsBean;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;

public class ActivityDetailsPhotoAdapter extends BaseAdapter {

	private AsyncImageLoaderUtil asyncImageLoaderUtil;

	private Context context;

	private NearActivityDetailsBean bean;

	public ActivityDetailsPhotoAdapter(Context context,
			NearActivityDetailsBean bean) {
		super();
		this.context = context;
		this.bean = bean;
		asyncImageLoaderUtil = new AsyncImageLoaderUtil(context);
	}

	@Override
	public int getCount() {
		// Caps the count at six: 9 photos give 6, 4 give 4, and a null list gives 0, so getItem
		// and getView only see positions below 6.
		int rsutl = 0 ;
		if(bean.photoList != null){
		
			if(bean.photoList.size() < 6){
				rsutl = bean.photoList.size();
			} else{
				rsutl = 6;
			}
		}
		return rsutl;
	}

	@Override
	public Object getItem(int position) {
		return bean.photoList.get(position);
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
		// A new load starts only when the cell last requested a different picOrg, so redrawing an
		// unchanged cell does not fetch the image again; picOrg must be non-null for this equals
		// call.
		if(!bean.photoList.get(position).picOrg.equals(viewHolder.img.getTag())){
			asyncImageLoaderUtil.SetAsyncImage(
					bean.photoList.get(position).picOrg, viewHolder.img);
			viewHolder.img.setTag(bean.photoList.get(position).picOrg);
		}
		return convertView;
	}

	class ViewHolder {
		public ImageView img;

		public ViewHolder(View v) {
			img = (ImageView) v.findViewById(R.id.item_activity_details_gridview_photo_img);
		}
	}
}
