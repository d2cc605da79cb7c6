/*
 * Binds a list of teacher models to grid cells with a head image, teacher name and category name,
 * inflating the same grid item layout as the mode grid adapter. Cells are reused through a holder
 * in each view's tag, and the caller's list is held directly.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.EduTeacherModel;

import java.util.ArrayList;

public class EducateMainTeacherAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<EduTeacherModel> teacherList;

	public EducateMainTeacherAdapter(Context context, ArrayList<EduTeacherModel> list) {
		inflater = LayoutInflater.from(context);
		this.teacherList = list;
	}

	@Override
	public int getCount() {
		return teacherList.size();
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
		// New cells look up three child views once, including the classify text that the mode grid
		// adapter never touches.
		if (convertView == null) {
			horld = new ViewHorld();
			convertView = inflater.inflate(R.layout.educate_main_gridview_item, null);
			horld.iv_img = (ImageView) convertView.findViewById(R.id.iv_teacher_face);
			horld.tv_name = (TextView) convertView.findViewById(R.id.tv_gv_item_name);
			horld.tv_classify = (TextView) convertView.findViewById(R.id.tv_gv_item_classify);
			convertView.setTag(horld);
		} else {
			horld = (ViewHorld) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(teacherList.get(position).getHeadimg(), horld.iv_img);
		horld.tv_name.setText(teacherList.get(position).getTeacher_name());
		// The classify line is set visible on every bind so a teacher cell shows its category
		// whatever visibility the shared layout gives it.
		horld.tv_classify.setVisibility(View.VISIBLE);
		horld.tv_classify.setText(teacherList.get(position).getCategory_name());
		return convertView;
	}

	class ViewHorld {
		ImageView iv_img;
		TextView tv_name;
		TextView tv_classify;
	}
}
