/*
 * Shows a user's favorited teachers in a list using the same row layout as the course favorites,
 * filled with head image, name, course title, signature and an hourly price, plus a cancel control
 * and a tap that opens the teacher detail screen. Rows read from the list inside the constructor's
 * bean, and onRefresh appends more items into it. A cancel sends a request for the teacher; its
 * success handler removes the captured item, tells the owner's handler when the list becomes
 * empty, and redraws.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.activity.EduTeacherDetailActivity;
import com.sysazo.qiqiaoguo.bean.FavoriteAllTeacherBean;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.request.FavoriteAllCancelRequest;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;

import org.apache.http.Header;
import org.json.JSONObject;

public class FavoriteAllTeacherAdapter extends BaseAdapter {
	protected final SharePreferencesCache cache = new SharePreferencesCache();

	private Context context;
	private FavoriteAllTeacherBean bean;
	private AsyncImageLoaderUtil imageLoaderUtil;
	private Handler handler;

	public FavoriteAllTeacherAdapter(Context context, FavoriteAllTeacherBean bean, Handler handler) {
		this.context = context;
		this.bean = bean;
		this.handler = handler;
		imageLoaderUtil = new AsyncImageLoaderUtil(context);
	}

	@Override
	public int getCount() {
		// A null list in the bean yields zero rows.
		return bean.list != null ? bean.list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return bean.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so they move after a removal.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_user_my_favorite_edu, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		imageLoaderUtil.SetAsyncImage(bean.list.get(position).head_img, holder.img);
		holder.name.setText(bean.list.get(position).name);
		holder.intro.setText(bean.list.get(position).course_title);
		holder.other.setText(bean.list.get(position).signature);
		// The price is shown per hour, e.g. a course price of 80 reads "￥ 80/小时".
		holder.price.setText("￥ " + bean.list.get(position).course_price + "/小时");
		holder.cancel.setVisibility(View.VISIBLE);
		// Both listeners are replaced on each bind so a recycled row cancels or opens the teacher
		// at its current position.
		holder.cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Loger.e("", "cancel");
				cancelFavorite(position);
			}
		});

		holder.linearLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, EduTeacherDetailActivity.class);
				intent.putExtra("teacher_id", bean.list.get(position).teacher_id);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	// 取消收藏
	private void cancelFavorite(final int position) {
		FavoriteAllCancelRequest request = new FavoriteAllCancelRequest(context);
		// Type "2" and the teacher id identify the favorite to cancel.
		request.type = "2";
		request.user_id = cache.getMemberId(context);
		request.object_id = bean.list.get(position).teacher_id;
		// The item is captured so the success path removes this teacher by object even if items
		// were appended in the meantime.
		final Object item = bean.list.get(position);
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				// When the item is no longer in the list, such as after an earlier success already
				// removed it, the handler is not messaged and no redraw is done.
				if (!bean.list.remove(item)) {
					return;
				}
				Loger.e("", "bean.list.size == " + bean.list.size());
				// Message 1 reaches the owner's handler only when this removal empties the list.
				if (bean.list.size() == 0) {
					handler.sendEmptyMessage(1);
				}
				notifyDataSetChanged();
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
			}
		});

		request.startRequest();
	}

	/**
	 * Appends bean2's items after the existing ones in order and redraws; a null list in bean2
	 * leads only to the redraw.
	 */
	public void onRefresh(FavoriteAllTeacherBean bean2) {
		if (bean2.list != null) {
			for (int i = 0; i < bean2.list.size(); i++) {
				bean.list.add(bean2.list.get(i));
			}
		}
		notifyDataSetChanged();
	}

	class ViewHolder {
		public ImageView img;
		public TextView name;
		public TextView intro;
		public TextView other;
		public TextView price;
		public TextView cancel;
		public LinearLayout linearLayout;

		public ViewHolder(View v) {
			img = (ImageView) v.findViewById(R.id.imageView1);
			name = (TextView) v.findViewById(R.id.textView1);
			intro = (TextView) v.findViewById(R.id.tv_identity);
			other = (TextView) v.findViewById(R.id.tv_passport);
			price = (TextView) v.findViewById(R.id.tv_details);
			cancel = (TextView) v.findViewById(R.id.iv_cancel_favorite);
			linearLayout = (LinearLayout) v.findViewById(R.id.edu_teacher_layout);
		}
	}
}
