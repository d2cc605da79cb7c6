/*
 * Lists the goods of one combo in a subject. Rows come from infobean.info.comboList at a fixed
 * index, and each shows the line title, the price with a ¥ prefix and the cover image. The bean
 * can be replaced through setRefresh, but the index is set only by the five-argument constructor
 * and stays 0 otherwise.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.SubjectInfoBean;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;

public class Thematic_goodsAdapter extends BaseAdapter {
    private Context context = null;
    private SubjectInfoBean infobean = new SubjectInfoBean();
    private AsyncImageLoaderUtil imageLoaderUtil = null;
    /**
     * Chooses which comboList entry supplies the rows; it defaults to 0, and setRefresh leaves it
     * unchanged.
     */
    private int index = 0;
    private Typeface face;

    public Thematic_goodsAdapter(Context context, SubjectInfoBean bean, int index, Typeface face, AsyncImageLoaderUtil imageLoaderUtil) {
        this.context = context;
        infobean = bean;
        this.index = index;
        this.face = face;
        this.imageLoaderUtil = imageLoaderUtil;
    }

    public Thematic_goodsAdapter(Context context, AsyncImageLoaderUtil imageLoaderUtil) {
        this.context = context;
        this.imageLoaderUtil = imageLoaderUtil;
    }

    @Override
    public int getCount() {
        // Zero when the bean is null or the chosen combo's list is null or empty, otherwise that
        // list's size, so 4 goods give 4 rows; each check walks through comboList.get(index), so
        // that entry must exist.
        return infobean != null && infobean.info.comboList.get(index).list != null && infobean.info.comboList.get(index).list.size() != 0 ? infobean.info.comboList.get(index).list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the goods entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ItemHolder itemHolder;

        if (convertView == null) {
            convertView = LinearLayout.inflate(context,
                    R.layout.item_thematic_good_list, null);
            itemHolder = new ItemHolder(convertView);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }
        // Each row reads comboList.get(index).list.get(position); a terrace_price of 9.9 shows as
        // ¥9.9.
        itemHolder.thematic_goodstitleTview.setText(infobean.info.comboList.get(index).list.get(position).line_title);
        itemHolder.thematic_priceTview.setText("¥" + infobean.info.comboList.get(index).list.get(position).terrace_price);
        imageLoaderUtil.getImageLoader().displayImage(infobean.info.comboList.get(index).list.get(position).coverpath, itemHolder.thematic_goodsImgView);
        return convertView;
    }

    class ItemHolder {
        public ImageView thematic_goodsImgView = null;
        public TextView thematic_goodstitleTview = null;
        public TextView thematic_priceTview = null;

        public ItemHolder(View view) {
            thematic_goodstitleTview = (TextView) view.findViewById(R.id.thematic_goodstitleTview);
            thematic_goodsImgView = (ImageView) view.findViewById(R.id.thematic_goodsImgView);
            thematic_priceTview = (TextView) view.findViewById(R.id.thematic_priceTview);
        }
    }

    /**
     * Replaces the whole bean and redraws, keeping the index as it was.
     */
    public void setRefresh(SubjectInfoBean bean) {
        infobean = bean;
        this.notifyDataSetChanged();
    }

}
