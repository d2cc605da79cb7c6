/*
 * Lists courses that have already ended, using the teacher course item layout. Each row shows the
 * title, the price prefixed with ¥ and the start date followed by a fixed ended notice. The enrol
 * button is restyled as a grey, outlined label that also reads as ended. The type field is hidden,
 * and getItem and getItemId return placeholders.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.CourseListModel;

import java.util.ArrayList;

public class EduCourseHistoryLvAdapter extends BaseAdapter {

	private ArrayList<CourseListModel> models;
	private LayoutInflater inflater;
	
	public EduCourseHistoryLvAdapter(Context context,ArrayList<CourseListModel> models) {
		this.models=models;
		inflater=LayoutInflater.from(context);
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
		if(convertView == null){
			horld = new ViewHorld();
			convertView = inflater.inflate(R.layout.edu_teacher_lv_item, null);
			horld.tv_lv_item_course_dec=(TextView) convertView.findViewById(R.id.tv_lv_item_course_dec);
			horld.tv_lv_item_course_name=(TextView) convertView.findViewById(R.id.tv_lv_item_course_name);
			horld.tv_lv_item_course_type=(TextView) convertView.findViewById(R.id.tv_lv_item_course_type);
			horld.tv_lv_item_course_price=(TextView) convertView.findViewById(R.id.tv_lv_item_course_price);
			horld.tv_lv_item_course_enroll=(TextView) convertView.findViewById(R.id.tv_lv_item_course_enroll);
			convertView.setTag(horld);
		}else{
			horld=(ViewHorld) convertView.getTag();
		}
		
		horld.tv_lv_item_course_name.setText(models.get(position).getTitle());
		horld.tv_lv_item_course_price.setText("￥"+models.get(position).getClass_price());
		// This list shows no course type, so the view is always hidden.
		horld.tv_lv_item_course_type.setVisibility(View.GONE);
		horld.tv_lv_item_course_dec.setText("开始时间："+models.get(position).getClass_start_date()+"      已经结束");
		// No click listener is set, so the button only shows status; the grey stroke and #9b9b9b
		// text set it apart from an active enrol button.
		horld.tv_lv_item_course_enroll.setBackgroundResource(R.drawable.edu_teacher_card_stroke);
		horld.tv_lv_item_course_enroll.setText("已经结束");
		horld.tv_lv_item_course_enroll.setTextColor(Color.parseColor("#9b9b9b"));
		return convertView;
	}

	class ViewHorld {
		TextView tv_lv_item_course_name;
		TextView tv_lv_item_course_dec;
		TextView tv_lv_item_course_price;
		TextView tv_lv_item_course_type;
		TextView tv_lv_item_course_enroll;
	}
}
