/*
 * Lists a teacher's courses, and each row chooses between class fields and biunique fields on its
 * own, according to whether its type name contains 一对一 (one-to-one). For class rows it computes
 * the remaining places and maps is_insert_class to the button's text and background; the value
 * "-1" also leaves the button without a listener. Clicks check the cached member id first and then
 * open EduClassOrderActivity or EduOrderActivity with the row's course_id. Rows reuse a ViewHorld
 * held in the view tag, and binding the last row triggers a zero-distance scroll on the
 * MyScrollView3 passed in.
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
import com.sysazo.qiqiaoguo.bean.CourseListModel;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.util.StringUtil;
import com.sysazo.qiqiaoguo.view.MyScrollView3;

import java.util.ArrayList;

public class EduTeacherDetailAdapter extends BaseAdapter {

    private ArrayList<CourseListModel> models;
    private LayoutInflater inflater;
    private String course_id;
    private Context context;
    private SharePreferencesCache cache;
    private MyScrollView3 sv_main;

    public EduTeacherDetailAdapter(Context context, ArrayList<CourseListModel> models, MyScrollView3 sv_main,
            SharePreferencesCache cache) {
        this.models = models;
        this.sv_main = sv_main;
        this.course_id = course_id;
        this.cache = cache;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Every model becomes a row, with no cap.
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

    /**
     * position is final so the click listener created below can capture it.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHorld horld;
        if (convertView == null) {
            horld = new ViewHorld();
            // Inflated once per row without a parent and tagged with its holder for reuse.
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
        // The type name is both shown and then tested below, so each row needs a non-null type
        // name.
        horld.tv_lv_item_course_type.setText(models.get(position).getType_name());
        if (!models.get(position).getType_name().contains("一对一")) {
            try {
                // Remaining places are the maximum minus the sign count: a maximum of "30" and a
                // sign count of "12" give 18, shown after the start date as 开始 还剩18个名额 (starts, 18
                // places left). A count that is null or not a number throws NumberFormatException,
                // which blanks the line.
                int num = Integer.parseInt(models.get(position).getClass_max_student_number())
                        - Integer.parseInt(models.get(position).getClass_sign_count());
                horld.tv_lv_item_course_dec.setText(models.get(position).getClass_start_date() + "开始  还剩" + num + "个名额");

            } catch (NumberFormatException e) {
                horld.tv_lv_item_course_dec.setText("");
                e.printStackTrace();
            }
            horld.tv_lv_item_course_price.setText("￥" + models.get(position).getClass_price());
            // "1" and "0" both use the normal enroll background, with 立即插班 (join class now) and
            // 立即报名 (sign up now) respectively; "-1" keeps the join text but switches to the btn2
            // background. Any other value leaves the text and background as the view last had
            // them.
            if (models.get(position).getIs_insert_class().equals("1")) {
                horld.tv_lv_item_course_enroll.setText("立即插班");
                horld.tv_lv_item_course_enroll.setBackgroundResource(R.drawable.edu_teacher_lv_item_enroll);
            } else if (models.get(position).getIs_insert_class().equals("0")) {
                horld.tv_lv_item_course_enroll.setText("立即报名");
                horld.tv_lv_item_course_enroll.setBackgroundResource(R.drawable.edu_teacher_lv_item_enroll);
            } else if (models.get(position).getIs_insert_class().equals("-1")) {
                horld.tv_lv_item_course_enroll.setText("立即插班");
                horld.tv_lv_item_course_enroll.setBackgroundResource(R.drawable.edu_teacher_lv_item_btn2);
            }
            // Class rows force the description line visible.
            horld.tv_lv_item_course_dec.setVisibility(View.VISIBLE);
        } else {
            // One-to-one rows show the biunique price and description and always use the normal
            // background with 购买课程 (buy course).
            horld.tv_lv_item_course_price.setText("￥" + models.get(position).getBiunique_price());
            horld.tv_lv_item_course_enroll.setText("购买课程");
            horld.tv_lv_item_course_enroll.setBackgroundResource(R.drawable.edu_teacher_lv_item_enroll);
            horld.tv_lv_item_course_dec.setText(models.get(position).getBiunique_description());
        }

        // is_insert_class is checked for every row, one-to-one rows included, so it must not be
        // null.
        if (!models.get(position).getIs_insert_class().equals("-1")) {

            horld.tv_lv_item_course_enroll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (StringUtil.isEmpty(cache.getMemberId(context))) {
                        Intent intent = new Intent(context, UserLoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        // Repeats the one-to-one test from binding, so class rows open
                        // EduClassOrderActivity and one-to-one rows open EduOrderActivity.
                        if (!models.get(position).getType_name().contains("一对一")) {
                            Intent intent = new Intent(context, EduClassOrderActivity.class);
                            intent.putExtra("course_id", models.get(position).getCourse_id());
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, EduOrderActivity.class);
                            intent.putExtra("course_id", models.get(position).getCourse_id());
                            context.startActivity(intent);
                        }
                    }
                }
            });
        } else {
            // setOnClickListener marks a view clickable even when given null, so
            // setClickable(false) must come after it; the listener branch above makes a recycled
            // button clickable again.
            horld.tv_lv_item_course_enroll.setOnClickListener(null);
            horld.tv_lv_item_course_enroll.setClickable(false);
        }
        // After the final row is bound, the scroll view is scrolled by zero pixels in both
        // directions.
        if (position == models.size() - 1) {
            sv_main.scrollBy(0, 0);
        }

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
