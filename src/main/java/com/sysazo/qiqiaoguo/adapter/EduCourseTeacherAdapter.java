/*
 * Fills a grid with teacher cells, each showing the head image (through Universal Image Loader)
 * and the teacher name, with the classify text hidden. The adapter holds the enclosing
 * McoyScrollView. Whenever the last cell is bound, it scrolls that view back to its top.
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
import com.sysazo.qiqiaoguo.bean.CourseTeacherModel;
import com.sysazo.qiqiaoguo.view.McoyScrollView;

import java.util.ArrayList;

public class EduCourseTeacherAdapter extends BaseAdapter {
	private ArrayList<CourseTeacherModel> models;
	private LayoutInflater inflater;
	/**
	 * Only used to reset the scroll position once the last teacher cell is bound.
	 */
	private McoyScrollView scrollView;
	public EduCourseTeacherAdapter(Context context, ArrayList<CourseTeacherModel> models,McoyScrollView scrollView) {
		inflater = LayoutInflater.from(context);
		this.scrollView=scrollView;
		this.models=models;
	}

	@Override
	public int getCount() {
		return models.size();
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
		ViewHorld horld = null;
		if (convertView == null) {
			horld=new ViewHorld();
			convertView = inflater.inflate(R.layout.educate_main_gridview_item,
					null);
			horld.iv_img=(ImageView) convertView.findViewById(R.id.iv_teacher_face);
			horld.tv_name=(TextView) convertView.findViewById(R.id.tv_gv_item_name);
			horld.tv_classify=(TextView) convertView.findViewById(R.id.tv_gv_item_classify);
			convertView.setTag(horld);
		}else{
			horld=(ViewHorld) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(models.get(position).getHead_img(),horld.iv_img);
		horld.tv_name.setText(models.get(position).getTeacher_name());
		horld.tv_classify.setVisibility(View.GONE);
		// With six teachers, binding position 5 triggers the reset. Since getView can run again
		// for the same position, the reset can happen more than once.
		if (position == models.size()-1) {
			scrollView.scrollTo(0, 0);
		}
		return convertView;
	}

	class ViewHorld {
		ImageView iv_img;
		TextView tv_name;
		TextView tv_classify;
	}

}
