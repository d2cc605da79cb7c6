/*
 * Shows a store's courses from an EduStoreDetailsAllCourseBean, loading covers through
 * AsyncImageLoaderUtil and working out seats left per course. The adapter keeps the bean it was
 * given; onRefresh adopts or appends later pages into that bean's list, then notifies the
 * ListView. getCount treats a null list as empty, while getItem and getView rely on the list
 * holding the positions they are asked for.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.EduStoreDetailsAllCourseBean;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;

public class EduStoreDetailsAllCourseAdapter extends BaseAdapter {

    private Context context;
    private EduStoreDetailsAllCourseBean bean;
    private AsyncImageLoaderUtil imageLoaderUtil;

    public EduStoreDetailsAllCourseAdapter(Context context, EduStoreDetailsAllCourseBean bean) {
        this.context = context;
        this.bean = bean;
        imageLoaderUtil = new AsyncImageLoaderUtil(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so an adapter built before data arrives shows nothing.
        return bean.list != null ? bean.list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return bean.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids follow list order and move if items are inserted ahead.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_edu_store_details_course_lv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        imageLoaderUtil.SetAsyncImage(bean.list.get(position).cover_path, holder.img);
        holder.name.setText(bean.list.get(position).title);
        // Empty or null strings count as 0; a non-numeric string makes parseInt throw
        // NumberFormatException, which is not caught here.
        int max = 0;
        if (!TextUtils.isEmpty(bean.list.get(position).class_max_student_number)) {
            max = Integer.parseInt(bean.list.get(position).class_max_student_number);
        }
        int num = 0;
        if (!TextUtils.isEmpty(bean.list.get(position).class_sign_count)) {
            num = Integer.parseInt(bean.list.get(position).class_sign_count);
        }
        // Example: max "30" and sign count "12" give "还剩18个名额" after the start date; a sign count
        // above max prints a negative number.
        holder.introduce.setText(bean.list.get(position).class_start_date + "开始   还剩" + (max - num) + "个名额");
        holder.teacherName.setText(bean.list.get(position).teacher_name + "老师");
        holder.price.setText("￥" + bean.list.get(position).class_price);
        return convertView;
    }

    /**
     * The incoming bean must be non-null. If it has no list only the notify happens; if this bean
     * has no list the incoming list object itself is adopted, not copied; otherwise its items are
     * appended in order after the current ones with no duplicate check.
     */
    public void onRefresh(EduStoreDetailsAllCourseBean bean) {
        if (bean.list != null) {
            if (this.bean.list == null) {
                this.bean.list = bean.list;
            } else {
                for (int i = 0; i < bean.list.size(); i++) {
                    this.bean.list.add(bean.list.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    class ViewHolder {

        public ImageView img;

        public TextView name;

        public TextView introduce;

        public TextView teacherName;

        public TextView price;

        public ViewHolder(View convertView) {

            img = (ImageView) convertView.findViewById(R.id.item_edu_store_course_lv_img);
            name = (TextView) convertView.findViewById(R.id.item_edu_store_course_lv_name);
            introduce = (TextView) convertView.findViewById(R.id.item_edu_store_course_lv_introduce);
            teacherName = (TextView) convertView.findViewById(R.id.item_edu_store_course_lv_teacher_name);
            // The price view is bound to the id ending in _sign.
            price = (TextView) convertView.findViewById(R.id.item_edu_store_course_lv_sign);
        }

    }
}
