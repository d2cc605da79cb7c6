/*
 * Supplies one row per GoodsCommentInfo to a list view, filling each item_user_comment row with
 * the commenter's name, the comment text, the comment time and an integer rating. The list comes
 * either from the four-argument constructor or later from setRefresh, which swaps in the whole
 * list and asks the view to redraw; getCount reports zero until a list is present. Rows are
 * inflated once and reused through an ItemHolder stored as the view's tag, so binding uses the
 * cached child views instead of searching the layout again.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.GoodsCommentInfo;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;
import com.sysazo.qiqiaoguo.view.MyGridView;

import java.util.List;

/**
 * 商品评论区Adapter
 */
public class GoodsCommentListAdapter extends BaseAdapter {

	private Context context = null;
	/**
	 * Backing data; stays null after the two-argument constructor until setRefresh supplies a
	 * list, and the adapter keeps the caller's reference rather than a copy.
	 */
	private List<GoodsCommentInfo> list = null;
	private Typeface face;
	private AsyncImageLoaderUtil imageLoaderUtil = null;

	/**
	 * Row type ids; getItemViewType only ever returns TYPE_ZERO, matching the single type reported
	 * by getViewTypeCount.
	 */
	private static final int TYPE_ZERO = 0;
	private static final int TYPE_ONE = 1;

	public GoodsCommentListAdapter(Context context,
			AsyncImageLoaderUtil imageLoaderUtil) {
		this.context = context;
		this.imageLoaderUtil = imageLoaderUtil;
	}

	public GoodsCommentListAdapter(Context context,
			List<GoodsCommentInfo> list, Typeface face,
			AsyncImageLoaderUtil imageLoaderUtil) {
		this.context = context;
		this.list = list;
		this.face = face;
		this.imageLoaderUtil = imageLoaderUtil;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both give zero rows, so no rows are requested before data
		// exists.
		if (list == null || list.size() == 0)
			return 0;
		else
			return list.size();
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public int getItemViewType(int position) {
		return TYPE_ZERO;
	}

	@Override
	public Object getItem(int position) {
		// Returns the row index itself, not the GoodsCommentInfo; callers that need the bean must
		// index into the list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Always TYPE_ZERO, so both switches below take their only case and itemHolder is set on
		// every call.
		final int type = getItemViewType(position);
		ItemHolder itemHolder = null;
		// With no recycled row, inflate a fresh layout and keep its holder in the tag so later
		// reuse can skip the lookups.
		if (convertView == null) {
			switch (type) {
			case TYPE_ZERO:
				convertView = View.inflate(context, R.layout.item_user_comment,
						null);
				itemHolder = new ItemHolder(convertView);
				convertView.setTag(itemHolder);
				break;
			}
		} else {
			switch (type) {
			case TYPE_ZERO:
				itemHolder = (ItemHolder) convertView.getTag();
				break;
			}
		}
		if (list != null) {
			// Rows are filled only when user_name is set; otherwise the recycled views keep
			// whatever they showed before.
			if (list.get(position).user_name != null) {
				itemHolder.item_user_comment_name
						.setText(list.get(position).user_name);
				itemHolder.item_user_comment_words
						.setText(list.get(position).content);
				// The comment time goes into the view held as type_goods.
				itemHolder.type_goods
						.setText(list.get(position).comment_time);
				// quality must be a decimal integer string, e.g. "4" sets a rating of 4; null or
				// empty sets a rating of 0.
				if (list.get(position).quality != null
						&& !list.get(position).quality.equals("")) {
					if (list.get(position).quality != null)
						itemHolder.item_user_rb_velocity.setRating(Integer
								.parseInt(list.get(position).quality));
				} else {
					itemHolder.item_user_rb_velocity.setRating(0);
				}
			}

		}

		return convertView;

	}

	/**
	 * Caches the row's child views once per inflated layout so getView can fill them by field
	 * access.
	 */
	class ItemHolder {
		public TextView item_user_comment_name = null;
		public TextView item_user_comment_words = null;
		public TextView type_goods = null;
		public RatingBar item_user_rb_velocity = null;
		public MyGridView buycomment_gridview = null;

		public ItemHolder(View view) {
			item_user_comment_name = (TextView) view
					.findViewById(R.id.item_user_comment_name);
			item_user_comment_words = (TextView) view
					.findViewById(R.id.item_user_comment_words);
			type_goods = (TextView) view.findViewById(R.id.type_goods);
			item_user_rb_velocity = (RatingBar) view
					.findViewById(R.id.item_user_rb_velocity);
			buycomment_gridview = (MyGridView) view
					.findViewById(R.id.buycomment_gridview);
		}
	}

	/**
	 * A null argument is ignored and the current rows stay; a non-null list replaces the old one
	 * by reference and redraws through notifyDataSetChanged.
	 */
	public void setRefresh(List<GoodsCommentInfo> list) {
		if (list != null) {
			this.list = list;
			notifyDataSetChanged();
		}
	}

	class ItemHolder1 {
		public TextView tv_morecomment = null;

		public ItemHolder1(View view) {
			tv_morecomment = (TextView) view.findViewById(R.id.tv_morecomment);
		}
	}

}
