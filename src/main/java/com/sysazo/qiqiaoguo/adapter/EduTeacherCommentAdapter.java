/*
 * Binds up to five teacher comments from a list of CommendListModel. Each row shows an avatar,
 * user name, comment text, a reformatted date and a star level, and hides the people section. Rows
 * are inflated once and their widgets are kept in a ViewHorld stored as the view tag. Images go
 * through the global ImageLoader singleton rather than a loader owned by the adapter.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.CommendListModel;
import com.sysazo.qiqiaoguo.util.DataUtils;
import com.sysazo.qiqiaoguo.view.RoundImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 教育 老师详情 评论ListView 适配器
 */
public class EduTeacherCommentAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<CommendListModel> commendList;
    private int type;

    public EduTeacherCommentAdapter(Context context, ArrayList<CommendListModel> commendList, int type) {
        inflater = LayoutInflater.from(context);
        this.commendList = commendList;
        this.type = type;
    }

    @Override
    public int getCount() {
        // Caps the rows at five: eight comments give 5 and three give 3; size() is called
        // directly, so the list itself must not be null.
        return commendList.size() <= 5 ? commendList.size() : 5;
    }

    @Override
    public Object getItem(int position) {
        // No item is exposed here; getView reads row data straight from commendList.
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
            // Uses the same item layout as the store-details comment list; here its rt_speed_avg
            // rating view is held as rt_comment_level.
            convertView = inflater.inflate(R.layout.edu_course_lv_item, null);
            horld.ll_people = (LinearLayout) convertView.findViewById(R.id.ll_people);
            horld.iv_comment_face = (RoundImageView) convertView.findViewById(R.id.iv_comment_face);
            horld.tv_comment_name = (TextView) convertView.findViewById(R.id.tv_comment_name);
            horld.tv_comment_dec = (TextView) convertView.findViewById(R.id.tv_comment_dec);
            horld.tv_comment_time = (TextView) convertView.findViewById(R.id.tv_comment_time);
            horld.rt_comment_level = (RatingBar) convertView.findViewById(R.id.rt_speed_avg);
            convertView.setTag(horld);
        } else {
            horld = (ViewHorld) convertView.getTag();
        }

        // The Universal Image Loader singleton must be initialised before the first row is bound,
        // or displayImage throws.
        ImageLoader.getInstance().displayImage(commendList.get(position).getHeadimgurl(), horld.iv_comment_face);
        horld.tv_comment_name.setText(commendList.get(position).getUsername());
        horld.tv_comment_dec.setText(commendList.get(position).getContent());
        Long time;
        try {
            // The yyyy-MM-dd text is turned into milliseconds and written back with year, month
            // and day characters; a ParseException is printed and leaves the time text unset.
            time = DataUtils.String2TimeMillis(new SimpleDateFormat("yyyy-MM-dd"), commendList.get(position)
                    .getCreatedate());
            horld.tv_comment_time.setText(DataUtils.getDateToString(new SimpleDateFormat("yyyy年MM月dd日"), time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A level of "3" becomes a 3-star rating; text that is not a number throws
        // NumberFormatException.
        horld.rt_comment_level.setRating(Float.parseFloat(commendList.get(position).getLevel()));
        // The ll_people section is hidden on every row.
        horld.ll_people.setVisibility(View.GONE);

        return convertView;
    }

    class ViewHorld {
        RoundImageView iv_comment_face;
        TextView tv_comment_name;
        TextView tv_comment_dec;
        RatingBar rt_comment_level;
        TextView tv_comment_time;
        LinearLayout ll_people;
    }

}
