package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.UserOrderEduBean.Info;
import com.sysazo.qiqiaoguo.bean.UserOrderEduBean.Info.OnetoOneCourse;

import java.util.ArrayList;

/**
 * 一对一课程订单的上课记录，每节课一行
 */
public class OrderEduOneToOneDetailsAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<OnetoOneCourse> list = null;

	public OrderEduOneToOneDetailsAdapter(Context context,
			ArrayList<Info.OnetoOneCourse> oneToOneCourseList) {
		this.context = context;
		this.list = oneToOneCourseList;
	}

	@Override
	public int getCount() {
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
		OnetoOneCourse bean = list.get(position);
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.item_order_edu_detail_bk_msg, null);
			holder = new EduDetailViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (EduDetailViewHolder) convertView.getTag();
		}

		holder.begiin_data_str.setText(bean.begin_date_str);
		holder.courseHours.setText("上课时长:" + bean.course_hours);
		holder.start_time.setText((bean.start_time) + " -");
		holder.end_time.setText(bean.end_time);
		holder.teacher_name.setText(bean.teacher_name);
		// 上课状态 1 已完成、0 未完成
		if ("1".equals(bean.class_status)) {
			holder.class_status.setText("已完成");
		} else if ("0".equals(bean.class_status)) {
			holder.class_status.setText("未完成");
		} else {
			holder.class_status.setText(bean.class_status);
		}

		return convertView;
	}

	// 复用
	class EduDetailViewHolder {
		private Button begiin_data_str; // 时间
		private TextView courseHours; // 上课时长
		private TextView teacher_name; // 老师姓名
		private TextView start_time; // 上课开始时间
		private TextView class_status; // 上课状态
		private TextView end_time; // 上课结束时间

		public EduDetailViewHolder(View v) {
			courseHours = (TextView) v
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
