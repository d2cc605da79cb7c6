/*
 * Backs a grid of SearchTple goods. Each cell shows title, price, monthly sales, subtitle and
 * cover image, and a tap on its cart icon sends the item's id to the handler given by the caller.
 * Data comes either through the five-argument constructor or later through setRefresh, and images
 * load through the loader passed in.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.SearchTple;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class SubjectBandGridViewAdapter extends BaseAdapter {
    private Context context = null;
    /**
     * Starts empty, so the three-argument constructor yields a grid with no cells until
     * setRefresh; the other constructor and setRefresh replace it, and null counts as zero cells.
     */
    private List<SearchTple> goodList = new ArrayList<SearchTple>();
    private AsyncImageLoaderUtil imageLoaderUtil = null;
    private Handler handler = null;
    private Typeface face;

    public SubjectBandGridViewAdapter(Context context, List<SearchTple> goodList, Typeface face, AsyncImageLoaderUtil imageLoaderUtil, Handler handler) {
        this.context = context;
        this.goodList = goodList;
        this.face = face;
        this.handler = handler;
        this.imageLoaderUtil = imageLoaderUtil;
    }

    public SubjectBandGridViewAdapter(Context context, AsyncImageLoaderUtil imageLoaderUtil, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.imageLoaderUtil = imageLoaderUtil;
    }

    @Override
    public int getCount() {
        return goodList != null ? goodList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the SearchTple at that position.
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
                    R.layout.item_search_type_list2, null);
            itemHolder = new ItemHolder(convertView);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }

        itemHolder.goodstitleTview.setText(goodList.get(position).title);
        itemHolder.priceTview.setText("¥:" + goodList.get(position).terrace_price);
        // A sales_volume of 30 reads 月销：30份; the subtitle on the next line is wrapped in
        // parentheses.
        itemHolder.monthsaleTview.setText("月销：" + goodList.get(position).sales_volume + "份");
        itemHolder.goodsdetailTview.setText("(" + goodList.get(position).sub_title + ")");
        imageLoaderUtil.getImageLoader().displayImage(goodList.get(position).coverpath, itemHolder.goodsImView);

        // Set again on every bind with this call's position; goodList is read only when the icon
        // is clicked, so the id sent is that of the item at that position in the current list.
        itemHolder.goodsImCar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Code 1 with the goods id as obj is the only message this adapter sends; what
                // follows is up to the handler's owner.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = goodList.get(position).id;
                handler.sendMessage(msg);

            }
        });
        return convertView;
    }

    /**
     * Views of one cell, looked up once per inflated layout and kept as the view's tag.
     */
    class ItemHolder {
        public TextView goodstitleTview = null;
        public TextView priceTview = null;
        public TextView monthsaleTview = null;
        public TextView goodsdetailTview = null;
        public ImageView goodsImView = null;
        public ImageView goodsImCar = null;

        public ItemHolder(View view) {
            goodstitleTview = (TextView) view.findViewById(R.id.goodstitleTview);
            goodsdetailTview = (TextView) view.findViewById(R.id.goodsdetailTview);
            priceTview = (TextView) view.findViewById(R.id.priceTview);
            monthsaleTview = (TextView) view.findViewById(R.id.monthsaleTview);
            goodsImView = (ImageView) view.findViewById(R.id.goodsImView);
            goodsImCar = (ImageView) view.findViewById(R.id.goodsImCar);
        }
    }

    /**
     * Stores the list by reference and redraws the grid.
     */
    public void setRefresh(List<SearchTple> goodList) {
        this.goodList = goodList;
        this.notifyDataSetChanged();

    }
}
