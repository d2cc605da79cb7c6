/*
 * Binds a list of mode models to grid cells that show a rounded cover image and a title, reusing
 * cells through a holder kept in each view's tag. The caller's list is held directly, so the count
 * follows that list.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.EduModeListModel;
import com.sysazo.qiqiaoguo.view.RoundImageView;

import java.util.ArrayList;

public class EducateMainGridViewAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<EduModeListModel> modelList;

	public EducateMainGridViewAdapter(Context context, ArrayList<EduModeListModel> list) {
		inflater = LayoutInflater.from(context);
		this.modelList = list;
	}

	@Override
	public int getCount() {
		return modelList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHorld horld;
		// Only a newly inflated cell looks up its image and title views; recycled cells take the
		// holder from their tag.
		if (convertView == null) {
			horld = new ViewHorld();
			convertView = inflater.inflate(R.layout.educate_main_gridview_item, null);
			horld.iv_img = (RoundImageView) convertView.findViewById(R.id.iv_teacher_face);
			horld.tv_name = (TextView) convertView.findViewById(R.id.tv_gv_item_name);
			convertView.setTag(horld);
		} else {
			horld = (ViewHorld) convertView.getTag();
		}
		// The rounding settings are applied on every bind, so fresh and recycled cells render the
		// image the same way before the cover is loaded into it.
		horld.iv_img.setType(1);
		horld.iv_img.setBorderRadius(20);
		ImageLoader.getInstance().displayImage(modelList.get(position).getCover(), horld.iv_img);
		horld.tv_name.setText(modelList.get(position).getTitle());
		return convertView;
	}

	class ViewHorld {
		RoundImageView iv_img;
		TextView tv_name;
	}

}
