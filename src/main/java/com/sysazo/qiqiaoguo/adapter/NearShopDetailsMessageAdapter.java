/*
 * Backs a list of a shop's messages. Each row shows a date split from showTime, a badge from
 * outdate, the note text, and a strip of square pictures rebuilt on every bind. Tile size is
 * computed once in the constructor from the screen width. Tapping a row's message area opens the
 * full message screen with that message's id, and onRefresh appends a further page to the list.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.activity.NearShopAllActivity;
import com.sysazo.qiqiaoguo.bean.NearShopDetailsMessageBean;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.util.ScreenUtil;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;
import com.sysazo.qiqiaoguo.view.FlowLayout;

public class NearShopDetailsMessageAdapter extends BaseAdapter {
    private Context context;
    private NearShopDetailsMessageBean bean;
    private AsyncImageLoaderUtil imageLoaderUtil;
    private ScreenUtil screenUtil;
    private int width;


    public NearShopDetailsMessageAdapter(Context context,
                                         NearShopDetailsMessageBean bean) {
        this.context = context;
        this.bean = bean;
        imageLoaderUtil = new AsyncImageLoaderUtil(context);
        screenUtil = new ScreenUtil(context);
        // Three tiles share the width left after dpTopx(120) pixels of spacing. For example, a
        // 1080 px screen where dpTopx(120) returns 360 gives (1080 - 360) / 3 = 240 px tiles;
        // integer division drops any remainder.
        width = (screenUtil.getScreenWidthPx() - screenUtil.dpTopx(120.0F)) / 3;
    }

    @Override
    public int getCount() {
        return bean.list == null ? 0 : bean.list.size();
    }

    @Override
    public Object getItem(int position) {
        return bean.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_near_shop_details_message, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Loger.e("", "width-" + width);
        // One params object per bind is shared by every picture in the row. Each picture gets a
        // width-by-width square with dpTopx(10) margins on the right and bottom.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.width = width;
        lp.height = width;
        lp.setMargins(0, 0, screenUtil.dpTopx(10.0F), screenUtil.dpTopx(10.0F));
        // Clears the pictures left by the previous row this view showed; without this, a recycled
        // row would show old tiles plus new ones.
        viewHolder.layout2.removeAllViews();
        // pictures must be non-null; an empty list leaves the strip empty.
        for (int i = 0; i < bean.list.get(position).pictures.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(lp);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoaderUtil.SetAsyncImage(bean.list.get(position).pictures.get(i).originalImgUrl, imageView);
            viewHolder.layout2.addView(imageView);
        }
        int type = bean.list.get(position).outdate;
        // Only outdate 0 gives the grey ended badge; every other value gives the orange-red
        // ongoing badge.
        if (type == 0) {
            viewHolder.status.setText("已结束");
            viewHolder.status.setBackgroundResource(R.color.grey);
        } else {
            viewHolder.status.setText("进行中");
            viewHolder.status.setBackgroundResource(R.color.orange_red);
        }
        viewHolder.introduce.setText(bean.list.get(position).note);
        // showTime must have at least two characters. The first two go to date and the rest to
        // month, so "05Mar" shows "05" and "Mar".
        viewHolder.date.setText(bean.list.get(position).showTime.substring(0, 2));
        viewHolder.month.setText(bean.list.get(position).showTime.substring(2));
        // A new listener is set on each bind and captures this bind's position, replacing the
        // listener from the view's previous row.
        viewHolder.layout3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NearShopAllActivity.class);
                intent.putExtra("messageId", bean.list.get(position).id + "");
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * 设置load后的数据到Adapter并刷新
     *
     * @param Bean 加载后的数据Bean
     */
    public void onRefresh(NearShopDetailsMessageBean Bean) {
        // Appends each incoming message to the end of the current list in order, and notifies even
        // when the incoming list is null.
        if (Bean.list != null) {
            for (int i = 0; i < Bean.list.size(); i++) {
                bean.list.add(Bean.list.get(i));
            }
        }
        notifyDataSetChanged();
    }

    class ViewHolder {
        public TextView date, month, status, introduce;
        public LinearLayout layout2, layout3;
        public FlowLayout layout;

        public ViewHolder(View view) {
            date = (TextView) view.findViewById(R.id.textView1);
            month = (TextView) view.findViewById(R.id.activity_details_title);
            introduce = (TextView) view.findViewById(R.id.near_shop_details_message_introduce);
            status = (TextView) view.findViewById(R.id.activity_details_shop_name);
            layout2 = (LinearLayout) view.findViewById(R.id.stroll_img_layout);
            layout3 = (LinearLayout) view.findViewById(R.id.message_layout);
        }
    }


}
