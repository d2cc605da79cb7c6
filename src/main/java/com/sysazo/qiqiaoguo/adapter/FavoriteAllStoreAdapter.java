/*
 * Shows a user's favorited stores in a list, each row with head image, name, address, phone and a
 * cancel control, where tapping the row opens the store detail screen with its org id. Rows come
 * from the list inside the bean given to the constructor, and onRefresh appends further items to
 * that same list. A cancel sends a request for the store and, once it succeeds, drops that store,
 * signals the owner's handler when none remain, and redraws.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.activity.EduStoreDetailActivity;
import com.sysazo.qiqiaoguo.bean.FavoriteAllStoreBean;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.request.FavoriteAllCancelRequest;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;

import org.apache.http.Header;
import org.json.JSONObject;

public class FavoriteAllStoreAdapter extends BaseAdapter {
	/**
	 * Read for the member id on each cancel request.
	 */
	protected final SharePreferencesCache cache = new SharePreferencesCache();

	private Context context;
	private FavoriteAllStoreBean bean;
	private AsyncImageLoaderUtil imageLoaderUtil;
	private Handler handler;

	public FavoriteAllStoreAdapter(Context context, FavoriteAllStoreBean bean, Handler handler) {
		this.context = context;
		this.bean = bean;
		this.handler = handler;
		imageLoaderUtil = new AsyncImageLoaderUtil(context);
	}

	@Override
	public int getCount() {
		// A null list in the bean counts as zero rows.
		return bean.list != null ? bean.list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return bean.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so ids change after a removal.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.include_edu_favorite_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		imageLoaderUtil.SetAsyncImage(bean.list.get(position).head_img, holder.img);
		holder.name.setText(bean.list.get(position).name);
		// Address and phone are each shown after a fixed label, "地址：" and "电话：", with the raw
		// value appended.
		holder.address.setText("地址：" + bean.list.get(position).address);
		holder.tel.setText("电话：" + bean.list.get(position).tel);
		holder.cancel.setVisibility(View.VISIBLE);
		// Listeners are set again on every bind so a reused row cancels or opens the store at its
		// current position.
		holder.cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Loger.e("", "cancel");
				cancelFavorite(position);
			}
		});

		holder.relativeLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, EduStoreDetailActivity.class);
				intent.putExtra("org_id", bean.list.get(position).org_id);
				context.startActivity(intent);
			}
		});

		// The favorite line layout is forced visible on each bind, whatever state a recycled row
		// left it in.
		holder.lineLayout.setVisibility(View.VISIBLE);
		return convertView;
	}

	// 取消收藏
	private void cancelFavorite(final int position) {
		// The cancel request carries type "3" and the store's org id as object id.
		FavoriteAllCancelRequest request = new FavoriteAllCancelRequest(context);
		request.type = "3";
		request.user_id = cache.getMemberId(context);
		request.object_id = bean.list.get(position).org_id;
		// Holding the item itself, not its index, means the success path removes this store even
		// if items were appended while the request was pending.
		final Object item = bean.list.get(position);
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				bean.list.remove(item);
				Loger.e("", "bean.list.size == " + bean.list.size());
				// The handler gets message 1 only when this removal leaves the list empty.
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
	 * Adds bean2's items after the existing ones, keeping their order, then redraws; with a null
	 * list in bean2 only the redraw happens.
	 */
	public void onRefresh(FavoriteAllStoreBean bean2) {
		if (bean2.list != null) {
			for (int i = 0; i < bean2.list.size(); i++) {
				bean.list.add(bean2.list.get(i));
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Holds a row's child views, found once per inflated row and reused through the tag.
	 */
	class ViewHolder {
		public ImageView img;
		public TextView name;
		public TextView address;
		public TextView tel;
		public TextView cancel;
		public View line;
		public RelativeLayout relativeLayout;
		public LinearLayout lineLayout;

		public ViewHolder(View v) {
			img = (ImageView) v.findViewById(R.id.imageView1);
			name = (TextView) v.findViewById(R.id.textView1);
			address = (TextView) v.findViewById(R.id.tv_identity);
			tel = (TextView) v.findViewById(R.id.tv_passport);
			cancel = (TextView) v.findViewById(R.id.imageView2);
			line = v.findViewById(R.id.favorite_line);
			relativeLayout = (RelativeLayout) v.findViewById(R.id.edu_favorite_layout);
			lineLayout = (LinearLayout) v.findViewById(R.id.favorite_line_layout);
		}
	}
}
