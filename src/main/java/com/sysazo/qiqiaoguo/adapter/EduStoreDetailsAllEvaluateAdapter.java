/*
 * Shows store reviews from an EduStoreDetailsAllEvaluateBean: avatar, user name, a star rating
 * parsed from avg, content, a reformatted date and teacher name, with the divider line hidden on
 * every row. Views are reused through a holder kept as the tag. onRefresh adopts or appends later
 * pages into the held bean's list and notifies, and getCount treats a null list as empty.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.EduStoreDetailsAllEvaluateBean;
import com.sysazo.qiqiaoguo.util.DataUtils;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;
import com.sysazo.qiqiaoguo.view.RoundImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class EduStoreDetailsAllEvaluateAdapter extends BaseAdapter {

    private Context context;
    private EduStoreDetailsAllEvaluateBean bean;
    private AsyncImageLoaderUtil imageLoaderUtil;

    public EduStoreDetailsAllEvaluateAdapter(Context context, EduStoreDetailsAllEvaluateBean bean) {
        this.context = context;
        this.bean = bean;
        imageLoaderUtil = new AsyncImageLoaderUtil(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows until onRefresh supplies one.
        return bean.list != null ? bean.list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return bean.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // The item layout is edu_course_lv_item; its ids are the comment ids bound in
            // ViewHolder.
            convertView = View.inflate(context, R.layout.edu_course_lv_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // AsyncImageLoaderUtil is created once per adapter and loads each row's avatar into the
        // reused view.
        imageLoaderUtil.SetAsyncImage(bean.list.get(position).headimgurl, holder.img);
        holder.username.setText(bean.list.get(position).username);
        // avg is parsed as a float, e.g. "4.5" asks for 4.5 stars; a null value throws
        // NullPointerException and a non-numeric one NumberFormatException, neither caught here.
        holder.avg.setRating(Float.parseFloat(bean.list.get(position).avg));
        holder.content.setText(bean.list.get(position).content);

        // Reformats createdate from yyyy-MM-dd to yyyy年MM月dd日. On a ParseException the raw
        // createdate is shown as it came.
        try {
            Long time = DataUtils.String2TimeMillis(new SimpleDateFormat("yyyy-MM-dd"), bean.list.get(position).createdate);
            holder.time.setText(DataUtils.getDateToString(new SimpleDateFormat("yyyy年MM月dd日"), time));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.time.setText(bean.list.get(position).createdate);
        }

        // The teacher name is shown after the "老师：" label; a null name prints "null".
        holder.teacher.setText("老师：" + bean.list.get(position).teacher_name);
        // Set on every bind, so no row in this list shows the divider, recycled or not.
        holder.line.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * The incoming bean must be non-null. When this bean has no list the incoming list object is
     * adopted as is; when it has one, items are appended in order with no duplicate check; a null
     * incoming list changes nothing but still notifies.
     */
    public void onRefresh(EduStoreDetailsAllEvaluateBean bean) {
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

        /**
         * The cast requires iv_comment_face in the layout to be a RoundImageView, or the holder
         * constructor throws ClassCastException.
         */
        public RoundImageView img;

        public TextView username;

        public RatingBar avg;

        public TextView content;

        public View line;

        public TextView time;

        public TextView teacher;

        public ViewHolder(View convertView) {

            img = (RoundImageView) convertView.findViewById(R.id.iv_comment_face);
            username = (TextView) convertView.findViewById(R.id.tv_comment_name);
            avg = (RatingBar) convertView.findViewById(R.id.rt_speed_avg);
            content = (TextView) convertView.findViewById(R.id.tv_comment_dec);
            line = convertView.findViewById(R.id.line_view);
            time = (TextView) convertView.findViewById(R.id.tv_comment_time);
            teacher = (TextView) convertView.findViewById(R.id.tv_comment_teacher_name);

        }

    }
}
