/*
 * Backs a list of nearby shops held in the bean's childList, showing logo, name, address and phone
 * in each row. Tapping a row opens the shop details screen with that shop's name and two ids.
 * onRefresh appends a further page of shops to the list.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.activity.NearbyShopDetailsActivity;
import com.sysazo.qiqiaoguo.bean.NearShopListBean;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;

public class NearShopListAdapter extends BaseAdapter {
    private Context context;
    private NearShopListBean bean;
    private AsyncImageLoaderUtil imageLoaderUtil;

    public NearShopListAdapter(Context context, NearShopListBean bean) {
        this.context = context;
        this.bean = bean;
        imageLoaderUtil = new AsyncImageLoaderUtil(context);
    }

    @Override
    public int getCount() {
        // bean.childList must be non-null, since size is called on it directly.
        return bean.childList.size();
    }

    @Override
    public Object getItem(int position) {
        return bean.childList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_discover_nearby_shop, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only a non-null, non-empty logo is loaded. Otherwise the image is cleared, so a recycled
        // row does not keep the previous shop's logo.
        if (bean.childList.get(position).logo != null && !bean.childList.get(position).logo.equals("")) {
            imageLoaderUtil.SetAsyncImage(bean.childList.get(position).logo, holder.img);
        } else {
            holder.img.setImageDrawable(null);
        }
        holder.name.setText(bean.childList.get(position).name);
        holder.address.setText("地址: " + bean.childList.get(position).address);
        holder.tel.setText("TEL: " + bean.childList.get(position).phone);
        // A fresh listener per bind captures this position, so a recycled row opens the shop it
        // currently shows.
        holder.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NearbyShopDetailsActivity.class);
                intent.putExtra("shopName", bean.childList.get(position).name);
                // The extra named shopId carries the item's id field, while shopVid carries its
                // shopId field; both are sent as strings.
                intent.putExtra("shopId", bean.childList.get(position).id + "");
                intent.putExtra("shopVid", bean.childList.get(position).shopId + "");
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * 设置load后的数据到Adapter并刷新
     *
     * @param Bean 刷新后的数据Bean
     */
    public void onRefresh(NearShopListBean Bean) {
        // Appends incoming shops to the end of childList in order. A null incoming list adds
        // nothing but still triggers a notify.
        if (Bean.childList != null) {
            for (int i = 0; i < Bean.childList.size(); i++) {
                bean.childList.add(Bean.childList.get(i));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the row views, found once per inflated row; NearShopList_AttentionAdapter uses the
     * same layout and ids.
     */
    class ViewHolder {
        public ImageView img;
        public TextView name, address, tel;
        public RelativeLayout layout;

        public ViewHolder(View view) {
            img = (ImageView) view.findViewById(R.id.item_nearby_shop_img);
            name = (TextView) view.findViewById(R.id.item_nearby_shop_name);
            address = (TextView) view.findViewById(R.id.item_nearby_shop_address);
            tel = (TextView) view.findViewById(R.id.item_nearby_shop_tel);
            layout = (RelativeLayout) view.findViewById(R.id.item_nearby_shop_ll);
        }
    }
}
