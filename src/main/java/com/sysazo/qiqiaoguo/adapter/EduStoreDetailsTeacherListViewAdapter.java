/*
 * Lists up to three teachers from the details bean, each row showing a head image, name, course
 * title, signature and a course price after ￥. getView inflates a row once, keeps its widgets in a
 * ViewHolder stored as the view tag, and rebinds every field on each call through one shared image
 * loader.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.EduStoreDetailsBean;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;

/**
 * 教育 网校详情 教师ListView 适配器
 */
public class EduStoreDetailsTeacherListViewAdapter extends BaseAdapter
{
    private Context context;
    private EduStoreDetailsBean bean;
    private AsyncImageLoaderUtil imageLoaderUtil;
    
    public EduStoreDetailsTeacherListViewAdapter(Context context, EduStoreDetailsBean bean)
    {
        this.context = context;
        this.bean = bean;
        imageLoaderUtil = new AsyncImageLoaderUtil(context);
    }
    
    @Override
    public int getCount()
    {
        // Caps the list at three rows: five teachers give 3, two give 2, and a null list gives 0.
        int count = bean.teacherList != null ? (bean.teacherList.size() < 3 ? bean.teacherList.size() : 3) : 0;
        return count;
    }
    
    @Override
    public Object getItem(int position)
    {
        // Indexes teacherList without a check, so positions must stay below getCount.
        return bean.teacherList.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder = null;
        if (convertView == null)
        {
            // Inflated without a parent and tagged with its holder, so later calls for a recycled
            // row reuse the cached widgets.
            convertView = View.inflate(context, R.layout.item_edu_store_details_teacher_lv, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        imageLoaderUtil.SetAsyncImage(bean.teacherList.get(position).head_img, viewHolder.img);
        viewHolder.name.setText(bean.teacherList.get(position).teacher_name);// name
        // The introduce widget is filled from the teacher's course_title field.
        viewHolder.introduce.setText(bean.teacherList.get(position).course_title);// introduce
        viewHolder.sign.setText(bean.teacherList.get(position).signature);// sign
        // Concatenation after ￥ turns a course_price of "120" into ￥120.
        viewHolder.tv_price.setText("￥" + bean.teacherList.get(position).course_price);// price
        
        return convertView;
    }
    
    class ViewHolder
    {
        public ImageView img = null;
        public TextView name = null;
        public TextView introduce = null;
        public TextView sign = null;
        public TextView tv_price = null;
        
        public ViewHolder(View view)
        {
            img = (ImageView) view.findViewById(R.id.item_edu_store_teacher_lv_img);
            name = (TextView) view.findViewById(R.id.item_edu_store_teacher_lv_name);
            introduce = (TextView) view.findViewById(R.id.item_edu_store_teacher_lv_introduce);
            sign = (TextView) view.findViewById(R.id.item_edu_store_teacher_lv_sign);
            // The price widget is looked up by the tv_price id inside this item layout.
            tv_price = (TextView) view.findViewById(R.id.tv_price);
        }
    }
    
}
