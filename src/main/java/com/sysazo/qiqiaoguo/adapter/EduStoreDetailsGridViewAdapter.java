/*
 * Supplies a grid with at most two courses from the details bean, each cell showing a cover image,
 * a title and a price after the ￥ sign. Cells follow the same inflate-once, tag-cached ViewHolder
 * pattern, and one image loader created in the constructor serves every cell.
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
 * 教育 网校详情 课程GridView 适配器
 */
public class EduStoreDetailsGridViewAdapter extends BaseAdapter
{
    private Context context;
    private EduStoreDetailsBean bean;
    private AsyncImageLoaderUtil asyncImageLoaderUtil;
    
    public EduStoreDetailsGridViewAdapter(Context context, EduStoreDetailsBean bean)
    {
        this.context = context;
        this.bean = bean;
        asyncImageLoaderUtil = new AsyncImageLoaderUtil(context);
    }
    
    @Override
    public int getCount()
    {
        // Caps the grid at two cells: three courses give 2, one gives 1, and a null list gives 0.
        int count = bean.courseList != null ? (bean.courseList.size() < 2 ? bean.courseList.size() : 2) : 0;
        return count;
    }
    
    @Override
    public Object getItem(int position)
    {
        // Reads the list unguarded, so it is valid only for positions below getCount.
        return bean.courseList.get(position);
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
            // Inflated once per cell with no parent; later binds of a reused cell read the holder
            // back from the tag.
            convertView = View.inflate(context, R.layout.item_edu_store_course_gv, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each bind passes this cell's cover path and its cached ImageView to the shared loader,
        // including for reused cells.
        asyncImageLoaderUtil.SetAsyncImage(bean.courseList.get(position).cover_path, viewHolder.img);
        viewHolder.title.setText(bean.courseList.get(position).title);// title
        // The price is joined as text after the ￥ sign, so a class_price of "99" shows ￥99.
        viewHolder.price.setText("￥" + bean.courseList.get(position).class_price);// price
        return convertView;
    }
    
    class ViewHolder
    {
        public ImageView img = null;
        public TextView title = null;
        public TextView price = null;
        
        public ViewHolder(View view)
        {
            img = (ImageView) view.findViewById(R.id.item_edu_store_course_gv_img);
            title = (TextView) view.findViewById(R.id.item_edu_store_course_gv_title);
            price = (TextView) view.findViewById(R.id.item_edu_store_course_gv_price);
        }
    }
}
