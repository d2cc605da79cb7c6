/*
 * Binds a list of search-result goods into list rows, showing each item's title, price, monthly
 * sales and cover image. Rows are inflated once and then reused through an ItemHolder kept in the
 * view's tag. Tapping the cart icon posts a message to the handler given to the constructor, and
 * tapping the row opens GoodsDetailsActivity with the whole item as a serializable extra. The
 * two-argument constructor leaves list and handler null, so getCount reports no rows and getView
 * is never reached.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.activity.GoodsDetailsActivity;
import com.sysazo.qiqiaoguo.bean.SearchTple;
import com.sysazo.qiqiaoguo.bean.SearchTypeBean;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;

import java.io.Serializable;
import java.util.List;

public class SearchGoodsListvViewAdapter extends BaseAdapter {


    private Context context = null;
    private SearchTypeBean bean = null;
    private AsyncImageLoaderUtil imageLoaderUtil = null;
    /**
     * Receives the add-to-cart messages. It must be non-null whenever list is, or a cart tap
     * throws NullPointerException.
     */
    private Handler handler = null;
    private List<SearchTple> list = null;
    private Typeface face;


    public SearchGoodsListvViewAdapter(
            Context context, AsyncImageLoaderUtil imageLoaderUtil) {
        this.context = context;
        this.imageLoaderUtil = imageLoaderUtil;
    }

    public SearchGoodsListvViewAdapter(Context context, List<SearchTple> list, Typeface face, AsyncImageLoaderUtil imageLoaderUtil, Handler handler) {
        this.context = context;
        this.list = list;
        this.face = face;
        this.imageLoaderUtil = imageLoaderUtil;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0 rows.
        return (list != null && list.size() != 0) ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the SearchTple, so callers must index the list
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row's holder when there is one, so findViewById runs only once per
        // inflated row.
        ItemHolder itemHolder = null;
        if (convertView == null) {
            convertView = LinearLayout.inflate(context, R.layout.item_search_type_list, null);
            itemHolder = new ItemHolder(convertView);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }
        // Every bind rewrites all text and the image, so a recycled row never keeps the previous
        // item's values.
        itemHolder.goodstitleTview.setText(list.get(position).title);
        itemHolder.priceTview.setText("¥" + list.get(position).terrace_price);
        // For example, sales_volume 30 shows as "月销：30份".
        itemHolder.monthsaleTview.setText("月销：" + list.get(position).sales_volume + "份");
        imageLoaderUtil.getImageLoader().displayImage(
                list.get(position).coverpath, itemHolder.goodsImView);
        // 加入购物车开始
        itemHolder.addtoCart_Iview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                // The receiver tells this event apart by what = 4 and reads the goods id from obj.
                msg.what = 4;
                msg.obj = list.get(position).id;
                handler.sendMessage(msg);
            }
        });
        itemHolder.goods_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context.getApplicationContext(),
                        GoodsDetailsActivity.class);
                Bundle mBundle = new Bundle();
                // The cast needs SearchTple to be Serializable, or it throws ClassCastException
                // when the row is tapped.
                mBundle.putSerializable("goodsDetail", (Serializable) list.get(position));
                intent.putExtras(mBundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }


    /**
     * Only redraws from the current list. The argument is not stored, so callers must change the
     * list given to the constructor in place.
     */
    public void setRefresh(List<SearchTple> lists) {
        notifyDataSetChanged();
    }

    public void setRefresh() {
        notifyDataSetChanged();
    }

    /**
     * Caches the row's child views so each bind skips the view lookups.
     */
    class ItemHolder {
        public TextView goodstitleTview = null;
        public TextView priceTview = null;
        public TextView monthsaleTview = null;
        public ImageView goodsImView = null;
        public ImageView addtoCart_Iview = null;
        public RelativeLayout goods_relative = null;

        public ItemHolder(View view) {
            goodstitleTview = (TextView) view.findViewById(R.id.goodstitleTview);
            priceTview = (TextView) view.findViewById(R.id.priceTview);
            monthsaleTview = (TextView) view.findViewById(R.id.monthsaleTview);
            goodsImView = (ImageView) view.findViewById(R.id.goodsImView);
            addtoCart_Iview = (ImageView) view.findViewById(R.id.addtoCart_Iview);
            goods_relative=(RelativeLayout)view.findViewById(R.id.goods_relative);
        }

    }


}
