/*
 * Shows the user's coupons in a list, loading each coupon's image asynchronously and filling
 * issuer, title and remaining validity into a reused row. Tapping a row opens the coupon details
 * screen with that coupon's mcrId and status as extras. onRefresh appends a further batch of
 * coupons to the existing list rather than replacing it, so the list only grows.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.activity.UserCouponDetailsActivity;
import com.sysazo.qiqiaoguo.bean.UserCouponListBean;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;

public class UserCouponListAdapter extends BaseAdapter {

	private AsyncImageLoaderUtil imageLoaderUtil;
	private Context context;
	private UserCouponListBean bean;

	public UserCouponListAdapter(Context context, UserCouponListBean bean) {
		this.context = context;
		this.bean = bean;
		imageLoaderUtil = new AsyncImageLoaderUtil(context);
	}

	@Override
	public int getCount() {
		// bean.coupons must be non-null; onRefresh relies on the same list object.
		return bean.coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return bean.coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_user_coupon, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		UserCouponListBean.Coupons coupons = bean.coupons.get(position);
		imageLoaderUtil.SetAsyncImage(coupons.popImgUrl, viewHolder.img);
		viewHolder.name.setText(coupons.issuer);
		viewHolder.introduce.setText(coupons.title);
		// validityTime is shown as received, after a fixed remaining-time label.
		viewHolder.time.setText("还剩: " + coupons.validityTime);
		
		Loger.e("", "coupons.status--"+coupons.status);
		// Every status value, including any other than 0 and 1, gives the state icon the same 0.7
		// scale on both axes.
		if(coupons.status == 0){
			viewHolder.useState.setScaleX((float) 0.7);
			viewHolder.useState.setScaleY((float) 0.7);
		}else if(coupons.status == 1){
			viewHolder.useState.setScaleX((float) 0.7);
			viewHolder.useState.setScaleY((float) 0.7);
		}else{
			viewHolder.useState.setScaleX((float) 0.7);
			viewHolder.useState.setScaleY((float) 0.7);
		}
		
		viewHolder.layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, UserCouponDetailsActivity.class);
				// The coupon is looked up again at click time by the position captured at bind, so
				// the extras come from whatever sits at that index when the row is tapped.
				intent.putExtra("mcrId", bean.coupons.get(position).mcrId);
				intent.putExtra("useStatus", bean.coupons.get(position).status);
				Loger.e("","position-"+position+"mcrId-"+bean.coupons.get(position).mcrId);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Appends rather than replaces: 10 coupons shown plus a batch of 10 gives 20 rows. A null
	 * batch adds nothing but still notifies.
	 */
	public void onRefresh(UserCouponListBean bean) {
		if (bean != null) {
			for(int i = 0;i < bean.coupons.size();i++){
				this.bean.coupons.add(bean.coupons.get(i));
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Caches the row's child views so recycled rows skip repeated findViewById lookups.
	 */
	class ViewHolder {
		public ImageView img;
		public TextView name;
		public TextView introduce;
		public TextView time;
		public ImageView useState;
		public RelativeLayout layout;

		public ViewHolder(View view) {
			img = (ImageView) view.findViewById(R.id.iv_coupon_img);
			name = (TextView) view.findViewById(R.id.tv_coupon_name);
			introduce = (TextView) view.findViewById(R.id.tv_coupon_introduce);
			time = (TextView) view.findViewById(R.id.tv_coupon_time);
			useState = (ImageView) view.findViewById(R.id.iv_coupon_use_state);
			layout =(RelativeLayout) view.findViewById(R.id.RelativeLayout1);
		}
	}
}
