/*
 * Shows nearby activities as list rows with store logo and cover image, name, title, start date
 * and weekday, address, applicant count, price and a colored status, plus up to three short tag
 * chips built from a semicolon-separated label string. Each row's click opens the activity details
 * screen with the activity, store and shop ids as string extras. onRefresh appends another page of
 * items to the current list, while onRefreshNull swaps in a whole new bean; both ask the list to
 * redraw.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.activity.ActivityDetailsActivity;
import com.sysazo.qiqiaoguo.bean.DiscoverNearActivityBean;
import com.sysazo.qiqiaoguo.util.DenityUtils;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;
import com.sysazo.qiqiaoguo.view.FlowLayout;

public class DiscoverNearActivityAdapter extends BaseAdapter {
	private Context context;
	private DiscoverNearActivityBean bean;
	private AsyncImageLoaderUtil imageLoaderUtil;

	public DiscoverNearActivityAdapter(Context context, DiscoverNearActivityBean bean) {
		this.context = context;
		this.bean = bean;
		imageLoaderUtil = new AsyncImageLoaderUtil(context);
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the other per-position methods are not reached.
		return bean.list == null ? 0 : bean.list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return bean.list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// The row is inflated once and its holder is kept as the tag, so recycled rows reuse the
		// looked-up views.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_near_shop_details_activity, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		imageLoaderUtil.SetAsyncImage(bean.list.get(position).storeLogo, viewHolder.logo);
		imageLoaderUtil.SetAsyncImage(bean.list.get(position).coverPicOrg, viewHolder.img);
		viewHolder.name.setText(bean.list.get(position).storeName);
		viewHolder.title.setText(bean.list.get(position).title);
		viewHolder.time.setText("时间: " + bean.list.get(position).validBeginDate + " " + bean.list.get(position).validBeginDateWeek);
		// When a detail address exists, it is added in parentheses, e.g. activeAddress "A" and
		// address "B" give "地址: A(B)".
		if (!TextUtils.isEmpty(bean.list.get(position).address)) {
			viewHolder.address.setText("地址: " + bean.list.get(position).activeAddress + "(" + bean.list.get(position).address + ")");
		} else {
			viewHolder.address.setText("地址: " + bean.list.get(position).activeAddress);
		}
		// Concatenating a null count with "" gives the text "null", which is not empty, so the
		// null check is what sends a missing count to "0".
		if (!TextUtils.isEmpty(bean.list.get(position).haveApplyCount + "") && bean.list.get(position).haveApplyCount != null) {
			viewHolder.peopleNum.setText(bean.list.get(position).haveApplyCount + "");
		} else {
			viewHolder.peopleNum.setText("0");
		}
		// An isFree value of "0" shows the free label; any other value shows howMoney with a
		// currency suffix.
		if (bean.list.get(position).isFree.equals("0")) {
			viewHolder.price.setText("免费");
		} else {
			viewHolder.price.setText(bean.list.get(position).howMoney + "元");
		}

		// Codes 0 to 4 each get their own text: 0 in green, 1 in red and 2 to 4 in grey. Any other
		// code sets nothing.
		if (bean.list.get(position).activityStatus == 0) {
			viewHolder.status.setText("报名未开始");
			viewHolder.status.setTextColor(context.getResources().getColor(R.color.activity_green));
		} else if (bean.list.get(position).activityStatus == 1) {
			viewHolder.status.setText("报名进行中");
			viewHolder.status.setTextColor(context.getResources().getColor(R.color.red));
		} else if (bean.list.get(position).activityStatus == 2) {
			viewHolder.status.setText("活动未开始");
			viewHolder.status.setTextColor(context.getResources().getColor(R.color.order_details_grey));
		} else if (bean.list.get(position).activityStatus == 3) {
			viewHolder.status.setText("活动进行中");
			viewHolder.status.setTextColor(context.getResources().getColor(R.color.order_details_grey));
		} else if (bean.list.get(position).activityStatus == 4) {
			viewHolder.status.setText("活动已结束");
			viewHolder.status.setTextColor(context.getResources().getColor(R.color.order_details_grey));
		}
		String lable = bean.list.get(position).label;
		// Old chips are cleared and the "more" marker hidden first, because a recycled row still
		// holds the previous activity's chips.
		viewHolder.layout.removeAllViews();
		viewHolder.lableMore.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(lable)) {
			String[] Lables = lable.split(";");
			// For example "a;b;c;d" splits into 4 parts, shows the marker and draws 3 chips; "a;b"
			// draws 2 chips with no marker. Exactly 3 parts also shows the marker.
			if (Lables.length >= 3) {
				viewHolder.lableMore.setVisibility(View.VISIBLE);
			}
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The left margin is 50 raw pixels, while the padding below is converted from dp. All
			// chips in this row share the same params object.
			lp.setMargins(50, 0, 0, 0);
			for (int i = 0; i < Lables.length && i < 3; i++) {
				TextView view = new TextView(context);
				view.setSingleLine(true);
				// Each chip shows at most the first two characters, e.g. "abcd" becomes "ab".
				if (Lables[i].length() > 2) {
					view.setText(Lables[i].substring(0, 2));
				} else {
					view.setText(Lables[i]);
				}
				// Casting Math.random()*4 gives 0 to 3, picking one of four backgrounds at random,
				// so a chip's color can change each time its row is bound.
				int lableColor = (int) (Math.random() * 4);
				if (lableColor == 0) {
					view.setBackgroundResource(R.drawable.icon_label_red);
				} else if (lableColor == 1) {
					view.setBackgroundResource(R.drawable.icon_label_blue);
				} else if (lableColor == 2) {
					view.setBackgroundResource(R.drawable.icon_label_purple);
				} else if (lableColor == 3) {
					view.setBackgroundResource(R.drawable.icon_label_green2x);
				}
				view.setGravity(Gravity.CENTER);
				view.setLayoutParams(lp);
				view.setPadding(DenityUtils.dip2px(context, 10), 0, DenityUtils.dip2px(context, 5), 0);
				view.setTextColor(context.getResources().getColor(R.color.white));
				viewHolder.layout.addView(view);
			}
		}
		// A new listener is set on every bind and replaces the one from the row's earlier
		// position.
		viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Loger.e("", "position---" + position);
				Intent intent = new Intent(context, ActivityDetailsActivity.class);
				intent.putExtra("activityId", "" + bean.list.get(position).id);
				intent.putExtra("companyId", "" + bean.list.get(position).storeId);
				intent.putExtra("shopId", "" + bean.list.get(position).shopId);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	class ViewHolder {
		public ImageView logo;
		public ImageView img;
		public TextView name;
		public TextView title;
		public TextView status;
		public TextView time;
		public TextView address;
		public TextView price;
		public TextView peopleNum;
		public FlowLayout layout;
		public LinearLayout linearLayout;
		public TextView lableMore;

		public ViewHolder(View view) {
			logo = (ImageView) view.findViewById(R.id.item_near_shop_activity_logo);
			img = (ImageView) view.findViewById(R.id.item_near_shop_activity_img);
			name = (TextView) view.findViewById(R.id.item_near_shop_activity_name);
			title = (TextView) view.findViewById(R.id.item_near_shop_activity_title);
			status = (TextView) view.findViewById(R.id.item_near_shop_activity_status);
			time = (TextView) view.findViewById(R.id.item_near_shop_activity_time);
			address = (TextView) view.findViewById(R.id.item_near_shop_activity_address);
			price = (TextView) view.findViewById(R.id.item_near_shop_activity_price);
			peopleNum = (TextView) view.findViewById(R.id.item_near_shop_activity_people_num);
			layout = (FlowLayout) view.findViewById(R.id.item_near_shop_activity_lable_ll);
			linearLayout = (LinearLayout) view.findViewById(R.id.item_near_shop_activity_layout);
			lableMore = (TextView) view.findViewById(R.id.activity_lable_more);
		}

	}

	/**
	 * Appends the next page to the current list, which must not be null when the new page has
	 * items.
	 */
	public void onRefresh(DiscoverNearActivityBean mBean) {
		if (mBean.list != null) {
			for (int i = 0; i < mBean.list.size(); i++)
				bean.list.add(mBean.list.get(i));
		}
		notifyDataSetChanged();
	}

	/**
	 * Replaces the whole bean whatever it holds; if its list is null, getCount then reports zero
	 * rows.
	 */
	public void onRefreshNull(DiscoverNearActivityBean mBean) {
		bean = mBean;
		notifyDataSetChanged();
	}
}
