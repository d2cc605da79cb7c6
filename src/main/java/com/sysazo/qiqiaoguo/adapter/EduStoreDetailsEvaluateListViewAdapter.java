/*
 * Feeds a list with up to eight comments from the shared details bean. Each row shows an avatar,
 * user name, star rating, comment text, a reformatted date and the teacher name. The constructor
 * keeps the bean and builds one image loader that every row uses. getCount caps the row count, and
 * getView inflates a row once, keeps its widgets in a ViewHolder through the view tag, and rebinds
 * them on each call.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.EduStoreDetailsBean;
import com.sysazo.qiqiaoguo.util.DataUtils;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;
import com.sysazo.qiqiaoguo.view.RoundImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 教育 网校详情 评价ListView 适配器
 */
public class EduStoreDetailsEvaluateListViewAdapter extends BaseAdapter
{
    private Context context;
    private EduStoreDetailsBean bean;
    private AsyncImageLoaderUtil imageLoaderUtil;
    
    public EduStoreDetailsEvaluateListViewAdapter(Context context, EduStoreDetailsBean bean)
    {
        this.context = context;
        this.bean = bean;
        imageLoaderUtil = new AsyncImageLoaderUtil(context);
    }
    
    @Override
    public int getCount()
    {
        // Shows at most eight rows: a 12-comment list gives 8, a 5-comment list gives 5, and a
        // null list gives 0 instead of failing here.
        int count = bean.commentInfo.list != null ? (bean.commentInfo.list.size() < 8 ? bean.commentInfo.list.size()
                : 8)
                : 0;
        return count;
    }
    
    @Override
    public Object getItem(int position)
    {
        // Indexes the list directly, so it relies on getCount having kept position below the list
        // size.
        return bean.commentInfo.list.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            // Inflated with no parent; storing the holder in the tag lets recycled rows skip the
            // findViewById lookups.
            convertView = View.inflate(context, R.layout.edu_course_lv_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        imageLoaderUtil.SetAsyncImage(bean.commentInfo.list.get(position).headimgurl, holder.img);
        holder.username.setText(bean.commentInfo.list.get(position).username);// 用户名
        // The rating arrives as text, so "4.5" becomes 4.5 stars; text that is not a number throws
        // NumberFormatException out of getView.
        holder.avg.setRating(Float.parseFloat(bean.commentInfo.list.get(position).avg));// 评分
        holder.content.setText(bean.commentInfo.list.get(position).content);// 评论内容
        Long time;
        try
        {
            // Parses the yyyy-MM-dd text to milliseconds, then formats it back with year, month
            // and day characters; on a ParseException the trace is printed and the time text is
            // not set.
            time = DataUtils.String2TimeMillis(new SimpleDateFormat("yyyy-MM-dd"),
                    bean.commentInfo.list.get(position).createdate);
            holder.time.setText(DataUtils
                    .getDateToString(new SimpleDateFormat("yyyy年MM月dd日"), time));// 日期
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        holder.teacher.setText("老师：" + bean.commentInfo.list.get(position).teacher_name);// 授课老师
        // The divider is hidden on every row.
        holder.line.setVisibility(View.GONE);
        return convertView;
    }
    
    class ViewHolder
    {
        public RoundImageView img = null;// Item 用户头像
        public TextView username = null;// Item 用户名
        public RatingBar avg = null;// Item 评分
        public TextView content = null;// Item 内容
        public TextView time = null;// Item 时间
        public TextView teacher = null;// Item 授课老师
        public View line = null;// Item 分割线
        
        public ViewHolder(View view)
        {
            img = (RoundImageView) view.findViewById(R.id.iv_comment_face); // 用户头像
            username = (TextView) view.findViewById(R.id.tv_comment_name);
            avg = (RatingBar) view.findViewById(R.id.rt_speed_avg);
            content = (TextView) view.findViewById(R.id.tv_comment_dec);
            line = view.findViewById(R.id.line_view);
            time = (TextView) view.findViewById(R.id.tv_comment_time);
            teacher = (TextView) view.findViewById(R.id.tv_comment_teacher_name);
        }
    }
}
