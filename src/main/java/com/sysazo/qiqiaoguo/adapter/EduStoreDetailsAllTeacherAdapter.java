/*
 * Lists a store's teachers from an EduStoreDetailsAllTeacherBean with photo, name, course title,
 * signature and course price. Views are reused through a holder kept as the tag. onRefresh adopts
 * or appends later pages into the held bean's list and notifies, and getCount treats a null list
 * as empty.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.EduStoreDetailsAllTeacherBean;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;

public class EduStoreDetailsAllTeacherAdapter extends BaseAdapter {
    private Context context;
    private EduStoreDetailsAllTeacherBean bean;
    private AsyncImageLoaderUtil imageLoaderUtil;

    public EduStoreDetailsAllTeacherAdapter(Context context, EduStoreDetailsAllTeacherBean bean) {
        this.context = context;
        this.bean = bean;
        imageLoaderUtil = new AsyncImageLoaderUtil(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before the first page
        // arrives.
        return bean.list != null ? bean.list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return bean.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_edu_store_details_teacher_lv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The photo is loaded asynchronously into the reused ImageView for this position.
        imageLoaderUtil.SetAsyncImage(bean.list.get(position).head_img, holder.img);
        holder.name.setText(bean.list.get(position).teacher_name);
        // The introduce view shows the teacher's course title, not an intro text.
        holder.introduce.setText(bean.list.get(position).course_title);
        holder.sign.setText(bean.list.get(position).signature);
        // Example: course_price "80" shows "￥80"; a null price prints "￥null".
        holder.tv_price.setText("￥" + bean.list.get(position).course_price);
        return convertView;
    }

    /**
     * The incoming bean must be non-null. With no list here the incoming list object is adopted as
     * is; otherwise its items are appended in order with no duplicate check; a null incoming list
     * only triggers the notify.
     */
    public void onRefresh(EduStoreDetailsAllTeacherBean bean) {
        if (bean.list != null && this.bean.list == null) {
            this.bean.list = bean.list;
        } else if (bean.list != null) {
            for (int i = 0; i < bean.list.size(); i++) {
                this.bean.list.add(bean.list.get(i));
            }
        }
        notifyDataSetChanged();
    }

    class ViewHolder {

        public ImageView img;

        public TextView name;

        public TextView introduce;

        public TextView sign;

        public TextView tv_price;

        public ViewHolder(View convertView) {

            img = (ImageView) convertView.findViewById(R.id.item_edu_store_teacher_lv_img);
            name = (TextView) convertView.findViewById(R.id.item_edu_store_teacher_lv_name);
            introduce = (TextView) convertView.findViewById(R.id.item_edu_store_teacher_lv_introduce);
            sign = (TextView) convertView.findViewById(R.id.item_edu_store_teacher_lv_sign);
            // The price view is found by the plain tv_price id, unlike the item_edu_store_teacher
            // ids above.
            tv_price = (TextView) convertView.findViewById(R.id.tv_price);
        }

    }
}
