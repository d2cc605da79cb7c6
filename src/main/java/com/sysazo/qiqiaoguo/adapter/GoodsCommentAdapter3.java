/*
 * Shows every buyer comment from either a GoodsInfoBean or a GoodsInfo2Bean, with no cap on the
 * count. getCount takes its size from bean when that is set, otherwise from bean2, and returns 0
 * when both are null. getView writes text from bean (its content field) and then from bean2 (its
 * deliver_comment field), so bean2 wins wherever both are set and bean2 covers the position. The
 * picture grid comes from bean first. Each setRefresh overload replaces one source and redraws.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.GoodsInfo2Bean;
import com.sysazo.qiqiaoguo.bean.GoodsInfoBean;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;
import com.sysazo.qiqiaoguo.view.MyGridView;

public class GoodsCommentAdapter3 extends BaseAdapter
{
	private Context context = null;
	private Typeface face;
	private GoodsInfoBean bean = null;
	private GoodsInfo2Bean bean2 = null;
	/**
	 * Read for the count only while bean is null, though getView still writes its text when both
	 * are set.
	 */
	private AsyncImageLoaderUtil imageLoaderUtil = null;

	public GoodsCommentAdapter3(Context mContext, GoodsInfo2Bean bean2, Typeface typeface, AsyncImageLoaderUtil imageLoaderUtil)
	{
		this.context = mContext;
		this.bean2 = bean2;
		this.face = typeface;
		this.imageLoaderUtil = imageLoaderUtil;
	}

	public GoodsCommentAdapter3(Context mContext, GoodsInfoBean bean, Typeface face, AsyncImageLoaderUtil imageLoaderUtil)
	{
		this.context = mContext;
		this.bean = bean;
		this.face = face;
		this.imageLoaderUtil = imageLoaderUtil;
	}

	/**
	 * No source is stored, so the list shows zero rows until a setRefresh call provides one.
	 */
	public GoodsCommentAdapter3(Context mContext, AsyncImageLoaderUtil imageLoaderUtil)
	{
		this.context = mContext;
		this.imageLoaderUtil = imageLoaderUtil;
	}

	@Override
	public int getCount()
	{
		// No upper limit here: a bean with 7 comments gives 7 rows. The size() call on the chosen
		// source needs its comment list to be non-null.
		int count = 0;
		if (bean != null)
		{
			count = bean.comment.size();
		}
		else if (bean == null && bean2 != null)
		{
			count = bean2.comment.size();
		}
		else
		{
			count = 0;
		}

		return count;
	}

	@Override
	public Object getItem(int position)
	{
		// The index doubles as the item; the comment is looked up from the source list by
		// position.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * Caches the rating bar, three text views and the picture grid of one row for reuse.
	 */
	class ItemHolder
	{
		public TextView item_user_comment_name = null;
		public TextView item_user_comment_words = null;
		public TextView type_goods = null;
		public RatingBar item_user_rb_velocity = null;
		public MyGridView buycomment_gridview = null;

		public ItemHolder(View view)
		{
			item_user_rb_velocity = (RatingBar) view.findViewById(R.id.item_user_rb_velocity);
			item_user_comment_name = (TextView) view.findViewById(R.id.item_user_comment_name);
			item_user_comment_words = (TextView) view.findViewById(R.id.item_user_comment_words);
			type_goods = (TextView) view.findViewById(R.id.type_goods);
			buycomment_gridview = (MyGridView) view.findViewById(R.id.buycomment_gridview);
		}

	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent)
	{
		ItemHolder itemHolder = null;
		// A new row gets a holder stored in its tag; a recycled row reuses that holder instead of
		// new lookups.
		if (convertView == null)
		{
			convertView = LinearLayout.inflate(context, R.layout.item_user_comment, null);
			itemHolder = new ItemHolder(convertView);
			convertView.setTag(itemHolder);
		}
		else
		{
			itemHolder = (ItemHolder) convertView.getTag();
		}
		if (bean != null)
		{
			// No size check is made against position here, which relies on the count coming from
			// bean whenever bean is set.
			if (bean.comment != null)
			{
				itemHolder.item_user_comment_name.setText(bean.comment.get(position).user_name);
				itemHolder.item_user_comment_words.setText(bean.comment.get(position).content);
				itemHolder.type_goods.setText(bean.comment.get(position).comment_time);
				// parseInt turns "3" into a rating of 3 and throws on non-numeric text; a null or
				// empty quality leaves the current rating in place.
				if (bean.comment.get(position).quality != null && !bean.comment.get(position).quality.equals(""))
				{
					itemHolder.item_user_rb_velocity.setRating(Integer.parseInt(bean.comment.get(position).quality));
				}
			}
		}
		if (bean2 != null)
		{
			// The size check matters when bean is also set, because then the count follows bean
			// and may exceed bean2's list.
			if (bean2.comment != null && position < bean2.comment.size())
			{
				itemHolder.item_user_comment_name.setText(bean2.comment.get(position).user_name);
				itemHolder.item_user_comment_words.setText(bean2.comment.get(position).deliver_comment);
				itemHolder.type_goods.setText(bean2.comment.get(position).comment_time);
				if (bean2.comment.get(position).quality != null && !bean2.comment.get(position).quality.equals(""))
				{
					itemHolder.item_user_rb_velocity.setRating(Integer.parseInt(bean2.comment.get(position).quality));
				}
			}
		}
		// Pictures come from bean if it has comments, otherwise from bean2; a new grid adapter is
		// created on every bind.
		if (bean != null && bean.comment != null)
		{
			CommentPicGrid2Adapter picAdapter = new CommentPicGrid2Adapter(context, bean.comment.get(position).img_path, face, imageLoaderUtil);
			itemHolder.buycomment_gridview.setAdapter(picAdapter);
		}
		else if (bean2 != null && bean2.comment != null)
		{
			CommentPicGrid2Adapter picAdapter = new CommentPicGrid2Adapter(context, bean2.comment.get(position).img_path, face, imageLoaderUtil);
			itemHolder.buycomment_gridview.setAdapter(picAdapter);
		}
		return convertView;
	}

	/**
	 * Replaces the bean reference outright, so the row count becomes the new bean's full comment
	 * count.
	 */
	public void setRefresh(GoodsInfoBean bean)
	{
		this.bean = bean;
		this.notifyDataSetChanged();
	}

	/**
	 * Sets bean2 and redraws; bean2 sets the count only if bean is still null.
	 */
	public void setRefresh(GoodsInfo2Bean bean2)
	{
		this.bean2 = bean2;
		this.notifyDataSetChanged();
	}
}
