/*
 * Shows course search results, with each row holding the cover, title, address, student range,
 * date range, price, enrolled/maximum count (12 of 30 shows "12/30") and the exit and
 * late-enrolment rules. The enrol button depends on is_insert_class. For "1" and "0" it is active
 * and, when tapped, checks the session id in SharePreferencesCache: with none it opens the login
 * screen, otherwise it opens the class order screen with the course id. For "-1" it is shown with
 * a different background and no listener.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.activity.EduClassOrderActivity;
import com.sysazo.qiqiaoguo.activity.UserLoginActivity;
import com.sysazo.qiqiaoguo.bean.SearchCourseModel;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.util.DataUtils;
import com.sysazo.qiqiaoguo.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class EduSearchCourseAdapter extends BaseAdapter {
	private ArrayList<SearchCourseModel> list;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Read at click time, so a login that happens after binding is seen on the next tap.
	 */
	private SharePreferencesCache cache;
	public EduSearchCourseAdapter(Context context,
			ArrayList<SearchCourseModel> list,SharePreferencesCache cache) {
		inflater = LayoutInflater.from(context);
		this.list = list;
		this.context=context;
		this.cache=cache;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * position is final so that the click listeners built below can read the course they were
	 * bound for.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHorld horld = null;
		if (convertView == null) {
			horld = new ViewHorld();
			convertView = inflater.inflate(R.layout.edu_search_course_item,
					null);
			horld.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			horld.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			horld.tv_range = (TextView) convertView.findViewById(R.id.tv_range);
			horld.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			horld.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			horld.tv_course_enroll=(TextView) convertView.findViewById(R.id.tv_course_enroll);
			horld.iv_face=(ImageView) convertView.findViewById(R.id.iv_face);
			horld.tv_num=(TextView) convertView.findViewById(R.id.tv_num);
			horld.tv_exit=(TextView) convertView.findViewById(R.id.tv_exit);
			horld.tv_enrollment=(TextView) convertView.findViewById(R.id.tv_enrollment);
			convertView.setTag(horld);
		} else {
			horld = (ViewHorld) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(list.get(position).getCover_path(),horld.iv_face);
		horld.tv_title.setText(list.get(position).getTitle());
		horld.tv_address.setText(list.get(position).getAddress());
		horld.tv_range.setText(list.get(position).getStudent_range());
		Long start_Time;
		Long end_Time;
		String class_time="";
		try {
			// Both dates use yyyy-MM-dd. A course from "2015-03-01" to "2015-06-30" shows
			// "2015年03月01日 - 2015年06月30日". If either date fails to parse, the time text is
			// cleared.
			start_Time = DataUtils.String2TimeMillis(new SimpleDateFormat("yyyy-MM-dd"),list.get(position).getClass_start_date());
			end_Time = DataUtils.String2TimeMillis(new SimpleDateFormat("yyyy-MM-dd"),list.get(position).getClass_end_date());
			class_time=DataUtils.getDateToString(new SimpleDateFormat("yyyy年MM月dd日"),start_Time) + " - " + DataUtils.getDateToString(new SimpleDateFormat("yyyy年MM月dd日"),end_Time);
			horld.tv_time.setText(class_time);
		} catch (Exception e) {
			e.printStackTrace();
			horld.tv_time.setText(class_time);
		}
		horld.tv_price.setText("￥"+list.get(position).getClass_price());
		// getIs_insert_class() must not return null, because equals is called on its result. Any
		// value other than "1", "0" or "-1" leaves the button untouched.
		if (list.get(position).getIs_insert_class().equals("1")) {
			horld.tv_course_enroll.setText("立即插班");
			horld.tv_course_enroll.setBackgroundResource(R.drawable.edu_teacher_lv_item_enroll);
			// The listener is set again on every bind, so a recycled row never opens another
			// course's order.
			horld.tv_course_enroll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (StringUtil.isEmpty(cache.getSessionId(context))) {
						Intent intent = new Intent(context, UserLoginActivity.class);
						context.startActivity(intent);
					} else {
						Intent intent = new Intent(context, EduClassOrderActivity.class);
						intent.putExtra("course_id",list.get(position).getCourse_id());
						context.startActivity(intent);
					}
				}
			});
		} else if(list.get(position).getIs_insert_class().equals("0")){
			// This branch differs from the "1" branch only in its label text; the click behaviour
			// is the same.
			horld.tv_course_enroll.setText("立即报名");
			horld.tv_course_enroll.setBackgroundResource(R.drawable.edu_teacher_lv_item_enroll);
			horld.tv_course_enroll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (StringUtil.isEmpty(cache.getSessionId(context))) {
						Intent intent = new Intent(context, UserLoginActivity.class);
						context.startActivity(intent);
					} else {
						Intent intent = new Intent(context, EduClassOrderActivity.class);
						intent.putExtra("course_id",list.get(position).getCourse_id());
						context.startActivity(intent);
					}
				}
			});
		}else if (list.get(position).getIs_insert_class().equals("-1")) {
			horld.tv_course_enroll.setText("立即插班");
			horld.tv_course_enroll.setBackgroundResource(R.drawable.edu_teacher_lv_item_btn2);
			// a recycled view may still carry the listener of another course
			horld.tv_course_enroll.setOnClickListener(null);
		}
		// Visibility is set in both branches because a recycled row may have hidden the view for
		// an earlier course with no rule.
		if (StringUtil.isEmpty(list.get(position).getExit_rule_value())) {
			horld.tv_exit.setVisibility(View.GONE);
		} else {
			horld.tv_exit.setVisibility(View.VISIBLE);
			horld.tv_exit.setText(list.get(position).getExit_rule_value());
		}
		if (StringUtil.isEmpty(list.get(position).getLate_enrollment_ruL_value())) {
			horld.tv_enrollment.setVisibility(View.GONE);
		} else {
			horld.tv_enrollment.setVisibility(View.VISIBLE);
			horld.tv_enrollment.setText(list.get(position).getLate_enrollment_ruL_value());
		}
		
		//设置人数
		horld.tv_num.setText(new StringBuilder(list.get(position).getSign_count()+"").append("/").append(list.get(position).getMax_student_number()).toString());
		return convertView;
	}

	/**
	 * Caches the row's child views in the view tag, so each inflated row is looked up only once.
	 */
	class ViewHorld {
		ImageView iv_face;
		TextView tv_num;
		TextView tv_title;
		TextView tv_address;
		TextView tv_range;
		TextView tv_time;
		TextView tv_price;
		TextView tv_course_enroll;
		TextView tv_exit;
		TextView tv_enrollment;
	}
}
