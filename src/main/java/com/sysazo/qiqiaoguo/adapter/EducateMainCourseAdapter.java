/*
 * Binds a list of course models to list rows, each showing a cover image, title, an organization
 * and teacher line, an address and an enrollment count. Rows are recycled through a holder stored
 * in the view's tag, so child views are looked up only when a row is first inflated. The adapter
 * keeps the caller's list itself, so the count and rows follow whatever that list holds when the
 * list is redrawn.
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
import com.sysazo.qiqiaoguo.bean.EduCourseModel;
import com.sysazo.qiqiaoguo.util.StringUtil;

import java.util.ArrayList;

public class EducateMainCourseAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<EduCourseModel> courseList;
	
	public EducateMainCourseAdapter(Context context, ArrayList<EduCourseModel> list){
		inflater = LayoutInflater.from(context);
		this.courseList = list;
	}

	@Override
	public int getCount() {
		return courseList.size();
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
		// A recycled convertView already carries its holder in its tag; only a new row is inflated
		// and has its five child views looked up.
		ViewHorld horld;
		if (convertView == null) {
			horld = new ViewHorld();
			convertView = inflater.inflate(R.layout.educate_main_listview_item, null);
			horld.iv_img = (ImageView) convertView.findViewById(R.id.iv_lv_item_img);
			horld.tv_course_name = (TextView) convertView.findViewById(R.id.tv_lv_item_course_name);
			horld.tv_teacher_name = (TextView) convertView.findViewById(R.id.tv_lv_item_course_dec);
			horld.tv_address = (TextView) convertView.findViewById(R.id.tv_lv_item_course_type);
			horld.tv_count = (TextView) convertView.findViewById(R.id.tv_lv_item_course_enroll);
			convertView.setTag(horld);
		} else {
			horld = (ViewHorld) convertView.getTag();
		}
		horld.tv_course_name.setText(courseList.get(position).getTitle());
		
		// With an organization name the line reads organization, a dot separator, then teacher,
		// e.g. "Art Hall ● Li"; without one only the teacher name shows.
		if(!StringUtil.isEmpty(courseList.get(position).getOrg_name())){
			horld.tv_teacher_name.setText(courseList.get(position).getOrg_name()+" ● "+courseList.get(position).getTeacher_name());
		}else{
			horld.tv_teacher_name.setText(courseList.get(position).getTeacher_name());
		}
		
		// An empty address hides the view with GONE and a present one sets VISIBLE again, since a
		// recycled row may have been hidden for an earlier course.
		if(!StringUtil.isEmpty(courseList.get(position).getAddress())){
			horld.tv_address.setVisibility(View.VISIBLE);
			horld.tv_address.setText(courseList.get(position).getAddress());
		}else{
			horld.tv_address.setVisibility(View.GONE);
		}
		
		// An empty sign count shows zero enrolled; otherwise the raw string gets the suffix, e.g.
		// "12" becomes "12人已报名".
		if(StringUtil.isEmpty(courseList.get(position).getSign_count())){
			horld.tv_count.setText("0人已报名");
		}else{
			horld.tv_count.setText(courseList.get(position).getSign_count()+"人已报名");
		}
		
		ImageLoader.getInstance().displayImage(courseList.get(position).getCover_path(), horld.iv_img);
		return convertView;
	}

	class ViewHorld {
		ImageView iv_img;
		TextView tv_course_name;
		TextView tv_teacher_name;
		TextView tv_count;
		TextView tv_address;
	}
}
