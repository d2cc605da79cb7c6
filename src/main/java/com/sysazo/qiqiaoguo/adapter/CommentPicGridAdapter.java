package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.PicturesBean;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;

import java.util.List;

/**
 * 商品详情“晒图”页的评论图片网格，每格一张 img_url 图片
 */
public class CommentPicGridAdapter extends BaseAdapter {

	private Context context = null;
	private AsyncImageLoaderUtil imageLoaderUtil = null;
	private List<PicturesBean> pictures = null;
	private Typeface face;

	public CommentPicGridAdapter(Context context, List<PicturesBean> pictures,
			Typeface face, AsyncImageLoaderUtil imageLoaderUtil) {
		this.context = context;
		this.pictures = pictures;
		this.face = face;
		this.imageLoaderUtil = imageLoaderUtil;
	}

	public int getCount() {
		return pictures.size();
	}

	public Object getItem(int position) {
		return pictures.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder itemHolder = null;
		if (convertView == null) {
			convertView = LinearLayout.inflate(context,
					R.layout.item_comment2_pic, null);
			itemHolder = new ItemHolder(convertView);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (ItemHolder) convertView.getTag();
		}

		imageLoaderUtil.SetAsyncImage(pictures.get(position).img_url,
				itemHolder.GoodsImView);

		return convertView;

	}

	class ItemHolder {
		public ImageView GoodsImView = null;

		public ItemHolder(View view) {
			GoodsImView = (ImageView) view.findViewById(R.id.commentpicImView);
		}
	}

}
