/*
 * Binds each message of a DiscoverStrollBean to a list row showing the store logo, store name, a
 * coloured type label, a note, a time and a flow of square thumbnails. The square size is computed
 * once in the constructor and reused for every thumbnail of every row. Tapping the logo opens the
 * nearby-shop details screen with the store name and id as string extras. Tapping a thumbnail
 * opens the big-image screen with that picture's original URL. onRefresh appends newer messages to
 * the held bean's list and redraws, so the bean passed to the constructor is the one the adapter
 * keeps growing.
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
import com.sysazo.qiqiaoguo.activity.NearShopDetailsBigImgActivity;
import com.sysazo.qiqiaoguo.activity.NearbyShopDetailsActivity;
import com.sysazo.qiqiaoguo.bean.DiscoverStrollBean;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.util.ScreenUtil;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;
import com.sysazo.qiqiaoguo.view.FlowLayout;

public class DiscoverStrollAdapter extends BaseAdapter {
    private Context context;
    private DiscoverStrollBean bean;
    private AsyncImageLoaderUtil imageLoaderUtil;
    private ScreenUtil screenUtil;
    private int width;

    public DiscoverStrollAdapter(Context context, DiscoverStrollBean bean) {
        this.context = context;
        this.bean = bean;
        this.imageLoaderUtil = new AsyncImageLoaderUtil(context);
        screenUtil = new ScreenUtil(context);
        // Three thumbnails, each with a 5-unit right margin (see the layout params in getView),
        // must fit the screen width minus 102 dp. For example, on a 1080 px screen where
        // dpTopx(102) gives 306 and dpTopx(5) gives 15, width is (1080 - 306 - 45) / 3 = 243 px.
        width = (screenUtil.getScreenWidthPx() - screenUtil.dpTopx(102) - screenUtil.dpTopx(5) * 3) / 3;
    }

    @Override
    public int getCount() {
        // A null messages list yields zero rows instead of throwing.
        return bean.messages == null ? 0 : bean.messages.size();
    }

    @Override
    public Object getItem(int arg0) {
        return bean.messages.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The row position doubles as its id.
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a new view gets a ViewHolder stored in its tag, and a reused view
        // reads it back, so findViewById runs only once per view.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_discover_stroll, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        imageLoaderUtil.SetAsyncImage(bean.messages.get(position).storeLogo,
            viewHolder.logo);
        // The listener is replaced on every bind so that it captures the current position rather
        // than the one the recycled view last showed.
        viewHolder.logo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NearbyShopDetailsActivity.class);
                // Both extras are sent as strings; concatenating with "" turns storeId into a
                // String whatever its field type is.
                intent.putExtra("shopName", bean.messages.get(position).storeName + "");
                intent.putExtra("shopId", bean.messages.get(position).storeId + "");
                context.startActivity(intent);
            }
        });

        // A recycled row still holds the previous message's thumbnails, so they must be cleared
        // before new ones are added.
        viewHolder.layout.removeAllViews();
        Loger.e("", "width-" + width);
        // One LayoutParams instance is shared by all thumbnails of the row, which makes each one a
        // width by width square with 5-unit right and bottom gaps.
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.width = width;
        lp.height = width;
        lp.setMargins(0, 0, screenUtil.dpTopx(5), screenUtil.dpTopx(5));

        for (int i = 0; i < bean.messages.get(position).pictures.size(); i++) {
            // The final copy of i lets the click listener open the picture that was tapped.
            final int k = i;
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(lp);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoaderUtil.SetAsyncImage(bean.messages.get(position).pictures.get(i).originalImgUrl, imageView);
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NearShopDetailsBigImgActivity.class);
                    intent.putExtra("img", bean.messages.get(position).pictures.get(k).originalImgUrl);
                    intent.putExtra("content", "");
                    context.startActivity(intent);
                }
            });
            viewHolder.layout.addView(imageView);
        }

        viewHolder.name.setText(bean.messages.get(position).storeName);

        String type = bean.messages.get(position).messageTypeName;
        viewHolder.type.setText(type);
        // Only the three known type names get a coloured background; any other value sets no
        // background here.
        if (type.equals("新品")) {
            viewHolder.type.setBackgroundResource(R.drawable.icon_label_red2x);
        } else if (type.equals("促销")) {
            viewHolder.type.setBackgroundResource(R.drawable.icon_label_blue2x);
        } else if (type.equals("关注")) {
            viewHolder.type.setBackgroundResource(R.drawable.icon_label_purple2x);
        }

        viewHolder.introduce.setText(bean.messages.get(position).note);
        viewHolder.time.setText(bean.messages.get(position).showTime);

        return convertView;
    }

    /**
     * Appends rather than replaces, so the adapter's own messages list must not be null. A refresh
     * bean without messages only triggers a redraw.
     */
    public void onRefresh(DiscoverStrollBean strollBean) {
        if (strollBean.messages != null) {
            for (int i = 0; i < strollBean.messages.size(); i++) {
                bean.messages.add(strollBean.messages.get(i));
            }
        }
        notifyDataSetChanged();
    }

    class ViewHolder {
        public ImageView logo;
        public TextView name;
        public TextView type;// 新品/促销/关注 label
        public TextView introduce;
        public TextView time;
        public FlowLayout layout;

        public ViewHolder(View view) {
            logo = (ImageView) view.findViewById(R.id.item_stroll_logo);
            name = (TextView) view.findViewById(R.id.item_stroll_name);
            type = (TextView) view.findViewById(R.id.item_stroll_type);
            introduce = (TextView) view.findViewById(R.id.item_stroll_introduce);
            time = (TextView) view.findViewById(R.id.item_stroll_time);
            layout = (FlowLayout) view.findViewById(R.id.stroll_img_layout);
        }
    }
}
