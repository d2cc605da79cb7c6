/*
 * Shows a shop's goods from a SearchTypeBean as item_search_type_list2 rows with title, price,
 * monthly sales and a cover image. Each row has two click paths. The imgCar view posts a Message
 * with what 1 and the goods id to the Handler passed to the constructor, and that Handler's owner
 * decides what happens. Tapping the row opens GoodsDetailsActivity with the whole entry as a
 * Serializable extra under goodsDetail. onRefresh appends a later page's entries to the bean's
 * list and redraws.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.activity.GoodsDetailsActivity;
import com.sysazo.qiqiaoguo.bean.SearchTypeBean;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;

public class NearShopDetailsAllAdapter extends BaseAdapter {
    protected final Gson gson = new Gson();
    protected final SharePreferencesCache cache = new SharePreferencesCache();
    private Context context = null;
    private SearchTypeBean bean = null;
    private AsyncImageLoaderUtil imageLoaderUtil = null;
    /**
     * Receives the what=1 messages from the imgCar click; only the three-argument constructor sets
     * it.
     */
    private Handler handler;

    public NearShopDetailsAllAdapter(Context context) {
        this.context = context;
        imageLoaderUtil = new AsyncImageLoaderUtil(context);
    }

    public NearShopDetailsAllAdapter(Context context, SearchTypeBean bean, Handler handler) {
        this.context = context;
        this.bean = bean;
        imageLoaderUtil = new AsyncImageLoaderUtil(context);
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // A null list inside the bean counts as zero rows.
        return bean.list != null ? bean.list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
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
        // Listeners are replaced on every bind so the captured position follows the entry this
        // recycled row now shows.
        itemHolder.imgCar
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds a message with what 1 and the entry's id as obj; what happens
                        // next is up to the Handler's owner.
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = bean.list.get(position).id;
                        handler.sendMessage(msg);
                    }
                });
        itemHolder.goodstitleTview.setText(bean.list.get(position).title);
        // Price is shown after a fullwidth yen sign and a colon, e.g. terrace_price 9.9 gives
        // ￥:9.9.
        itemHolder.priceTview.setText("￥:" + bean.list.get(position).terrace_price);
        itemHolder.monthsaleTview.setText("月销 ："+ bean.list.get(position).sales_volume);

        imageLoaderUtil.getImageLoader().displayImage(bean.list.get(position).coverpath, itemHolder.goodsImView);
        itemHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                Bundle mBundle = new Bundle();
                // The whole list entry travels as a Serializable extra under goodsDetail, so the
                // entry's type must stay Serializable for putSerializable to accept it.
                mBundle.putSerializable("goodsDetail", bean.list.get(position));
                intent.putExtras(mBundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ItemHolder {
        public TextView goodstitleTview = null;
        public TextView priceTview = null;
        public TextView monthsaleTview = null;
        public ImageView goodsImView = null;
        public ImageView imgCar = null;
        public LinearLayout layout = null;

        public ItemHolder(View view) {
            goodstitleTview = (TextView) view.findViewById(R.id.goodstitleTview);
            priceTview = (TextView) view.findViewById(R.id.priceTview);
            monthsaleTview = (TextView) view.findViewById(R.id.monthsaleTview);
            goodsImView = (ImageView) view.findViewById(R.id.goodsImView);
            imgCar = (ImageView) view.findViewById(R.id.goodsImCar);
            layout = (LinearLayout) view.findViewById(R.id.pager_all_good_layout);
        }
    }

    /**
     * Appends the new page to the existing list, so bean.list must be non-null; a null team.list
     * only triggers a redraw.
     */
    public void onRefresh(SearchTypeBean team) {
        if (team.list != null) {
            for (int i = 0; i < team.list.size(); i++) {
                bean.list.add(team.list.get(i));
            }
        }
        notifyDataSetChanged();
    }


}
