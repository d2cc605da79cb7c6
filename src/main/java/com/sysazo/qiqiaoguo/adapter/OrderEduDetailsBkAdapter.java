/*
 * Shows each scheduled class session of an education order as one row: date, course content, start
 * and end time, teacher and status. Unlike the notification adapters, getView reuses convertView
 * and keeps its EduDetailViewHolder in the view's tag.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.UserOrderEduBean.Info;
import com.sysazo.qiqiaoguo.bean.UserOrderEduBean.Info.ClassCourseDetailList;

import java.util.ArrayList;

public class OrderEduDetailsBkAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ClassCourseDetailList> list = null;
	private Handler handler;
	int itemPosition;

	public OrderEduDetailsBkAdapter(Context context,
			ArrayList<Info.ClassCourseDetailList> classCourseDetailList) {
		this.context = context;
		this.list = classCourseDetailList;

	}

	@Override
	public int getCount() {
		// There is no null check here, so the list passed to the constructor must be non-null.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		EduDetailViewHolder holder;
		ClassCourseDetailList bean = list.get(position);
		// A recycled row keeps its holder. Every holder view is set below on each call, so a
		// reused row shows none of its previous item's text.
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.item_order_edu_detail_bk_msg, null);

			holder = new EduDetailViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (EduDetailViewHolder) convertView.getTag();

		}

		holder.begiin_data_str.setText(bean.begin_date_str);
		// The fixed label is joined before content; a null content shows as "null" through string
		// concatenation.
		holder.classContent.setText("课程信息安排:" + bean.content);
		// The dash is appended to the start time, and the end time sits in its own view, so a
		// start of "9:00" shows as "9:00 -" beside the end time.
		holder.start_time.setText((bean.start_time) + " -");
		holder.end_time.setText(bean.end_time);
		holder.teacher_name.setText(bean.teacher_name);
		holder.class_status.setText(bean.class_status);
		
		
		
		return convertView;

	}

	// 复用
	class EduDetailViewHolder {
		private Button begiin_data_str; // 时间
		private TextView classContent; // 计划
		private TextView teacher_name; // 老师姓名
		private TextView start_time; // 上课开始时间
		private TextView class_status; // 上课状态
		private TextView end_time; // 上课结束时间

		/**
		 * Finds the six views once per inflated row. The date view is cast to Button, so the
		 * layout must hold a Button at that id or the cast throws ClassCastException.
		 */
		public EduDetailViewHolder(View v) {
			classContent = (TextView) v
					.findViewById(R.id.item_order_edu_details_class_plan);
			begiin_data_str = (Button) v
					.findViewById(R.id.item_order_edu_details_class_mouth);
			teacher_name = (TextView) v
					.findViewById(R.id.item_order_edu_details_class_teachername);
			start_time = (TextView) v
					.findViewById(R.id.item_order_edu_details_class_timeduring);
			class_status = (TextView) v
					.findViewById(R.id.item_order_edu_details_class_status);
			end_time = (TextView) v
					.findViewById(R.id.item_order_edu_details_class_end_time);
		}

	}

}
