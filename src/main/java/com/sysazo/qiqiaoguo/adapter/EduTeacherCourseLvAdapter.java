/*
 * Lists a teacher's courses and makes each row's button a sign-up entry point that checks login
 * first. The type chosen at construction decides, for every row at once, whether class fields
 * (start date, class price) or biunique fields (description, price) are shown and which order
 * activity the button opens. A member id read from the SharePreferencesCache decides whether the
 * login screen opens instead. Rows use an inflate-once ViewHorld kept in the view tag, and the
 * click listener is replaced on every bind so that it targets the row's current position.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.activity.EduClassOrderActivity;
import com.sysazo.qiqiaoguo.activity.EduOrderActivity;
import com.sysazo.qiqiaoguo.activity.UserLoginActivity;
import com.sysazo.qiqiaoguo.bean.TeacherCourseListModel;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.util.StringUtil;

import java.util.ArrayList;

/**
 * 教育 老师详情 ListViewAdapter
 */
public class EduTeacherCourseLvAdapter extends BaseAdapter {

    private ArrayList<TeacherCourseListModel> models;
    private LayoutInflater inflater;
    private String course_id;
    private Context context;
    private SharePreferencesCache cache;
    private int type;

    public EduTeacherCourseLvAdapter(Context context, ArrayList<TeacherCourseListModel> models, int type,
            SharePreferencesCache cache, String course_id) {
        this.models = models;
        this.course_id = course_id;
        this.type = type;
        this.cache = cache;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Every model becomes a row, with no cap; a null list fails here.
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
        ViewHorld horld;
        if (convertView == null) {
            horld = new ViewHorld();
            // Inflated once per row with no parent; the holder in the tag lets recycled rows skip
            // the lookups below.
            convertView = inflater.inflate(R.layout.edu_teacher_lv_item, null);
            horld.tv_lv_item_course_dec = (TextView) convertView.findViewById(R.id.tv_lv_item_course_dec);
            horld.tv_lv_item_course_name = (TextView) convertView.findViewById(R.id.tv_lv_item_course_name);
            horld.tv_lv_item_course_type = (TextView) convertView.findViewById(R.id.tv_lv_item_course_type);
            horld.tv_lv_item_course_price = (TextView) convertView.findViewById(R.id.tv_lv_item_course_price);
            horld.tv_lv_item_course_enroll = (TextView) convertView.findViewById(R.id.tv_lv_item_course_enroll);
            convertView.setTag(horld);
        } else {
            horld = (ViewHorld) convertView.getTag();
        }

        horld.tv_lv_item_course_name.setText(models.get(position).getTitle());
        // The type label is hidden on every row of this list.
        horld.tv_lv_item_course_type.setVisibility(View.GONE);
        // type 0 shows 立即报名 (sign up now), the class price after ￥ and a start-time line; any
        // other value shows 购买课程 (buy course) with the biunique description and price.
        if (type == 0) {
            horld.tv_lv_item_course_enroll.setText("立即报名");
            horld.tv_lv_item_course_price.setText("￥" + models.get(position).getClass_price());
            horld.tv_lv_item_course_dec.setText("开始时间：" + models.get(position).getClass_start_date());
        } else {
            horld.tv_lv_item_course_enroll.setText("购买课程");
            horld.tv_lv_item_course_dec.setText(models.get(position).getBiunique_description());
            horld.tv_lv_item_course_price.setText("￥" + models.get(position).getBiunique_price());
        }

        // A new listener is set on each bind, so a recycled button drops the one it held for its
        // previous position.
        horld.tv_lv_item_course_enroll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty member id from the cache sends the user to UserLoginActivity with no
                // course id attached.
                if (StringUtil.isEmpty(cache.getMemberId(context))) {
                    Intent intent = new Intent(context, UserLoginActivity.class);
                    context.startActivity(intent);
                } else {
                    // Uses the same type test as the binding, so type 0 opens
                    // EduClassOrderActivity and any other value opens EduOrderActivity, each given
                    // the row's course_id under the "course_id" key.
                    if (type == 0) {
                        Intent intent = new Intent(context, EduClassOrderActivity.class);
                        intent.putExtra("course_id", models.get(position).getCourse_id());
                        context.startActivity(intent);
                    }else {
                        Intent intent = new Intent(context, EduOrderActivity.class);
                        intent.putExtra("course_id", models.get(position).getCourse_id());
                        context.startActivity(intent);
                    }
                }
            }
        });

        return convertView;
    }

    class ViewHorld {
        TextView tv_lv_item_course_name;
        TextView tv_lv_item_course_type;
        TextView tv_lv_item_course_dec;
        TextView tv_lv_item_course_price;
        TextView tv_lv_item_course_enroll;
    }
}
