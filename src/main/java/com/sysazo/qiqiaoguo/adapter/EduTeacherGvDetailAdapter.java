package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.TeacherDetPhotoList;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;

import java.util.ArrayList;

/**
 * 老师详情页的照片网格
 */
public class EduTeacherGvDetailAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<TeacherDetPhotoList> photoList;
	private AsyncImageLoaderUtil imageLoaderUtil;

	public EduTeacherGvDetailAdapter(Context context,
			ArrayList<TeacherDetPhotoList> photoList) {
		this.context = context;
		this.photoList = photoList;
		imageLoaderUtil = new AsyncImageLoaderUtil(context);
		imageLoaderUtil.init(R.drawable.loading_xiangqing_2x);
	}

	@Override
	public int getCount() {
		return photoList.size();
	}

	@Override
	public Object getItem(int position) {
		return photoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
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

		imageLoaderUtil.SetAsyncImage(photoList.get(position).getImg_url(),
				itemHolder.photoImView);
		return convertView;
	}

	class ItemHolder {
		public ImageView photoImView = null;

		public ItemHolder(View view) {
			photoImView = (ImageView) view.findViewById(R.id.commentpicImView);
		}
	}

}
