/*
 * Builds the activity list on a nearby shop's detail screen from the list inside a
 * NearShopDetailsActivityBean, one row per entry. getView loads the store logo and the cover image
 * through its own image loader, then fills in name, title, start date with weekday, address,
 * sign-up count, price and a status text coloured by activityStatus, and rebuilds up to three
 * short tag labels in a FlowLayout. Tapping a row opens ActivityDetailsActivity with the entry's
 * ids as extras. onRefresh appends the entries of a later page to the same bean's list and
 * redraws, so paged results build up in one list.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.activity.ActivityDetailsActivity;
import com.sysazo.qiqiaoguo.bean.NearShopDetailsActivityBean;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;
import com.sysazo.qiqiaoguo.view.FlowLayout;

public class NearShopDetailsActivityAdapter extends BaseAdapter {//附近商户-商户详情-活动列表适配器

    private Context context;
    /**
     * Holds the rows; its list is read on every bind and grows in place through onRefresh, so the
     * bean passed to the constructor is changed as well.
     */
    private NearShopDetailsActivityBean bean;
    private AsyncImageLoaderUtil imageLoaderUtil;

    public NearShopDetailsActivityAdapter(Context context, NearShopDetailsActivityBean bean) {
        this.context = context;
        this.bean = bean;
        // Each adapter builds its own image loader from the context instead of taking one from the
        // caller.
        imageLoaderUtil = new AsyncImageLoaderUtil(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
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
            convertView = View.inflate(context, R.layout.item_near_shop_details_activity, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //LOGO
        imageLoaderUtil.SetAsyncImage(bean.list.get(position).storeLogo, viewHolder.logo);
        imageLoaderUtil.SetAsyncImage(bean.list.get(position).coverPicOrg, viewHolder.img);
        viewHolder.name.setText(bean.list.get(position).storeName);//名称
        viewHolder.title.setText(bean.list.get(position).title);//标题
        // The begin date and its weekday are joined as they are, so a null field prints as the
        // text null.
        viewHolder.time.setText("时间 " + bean.list.get(position).validBeginDate + " " + bean.list.get(position).validBeginDateWeek);//时间+星期
        // With no detailed address only activeAddress is shown; otherwise the detail follows in
        // parentheses, e.g. activeAddress A and address B give 地址: A(B).
        if (TextUtils.isEmpty(bean.list.get(position).address)) {
            viewHolder.address.setText("地址: " + bean.list.get(position).activeAddress);
        } else {
            viewHolder.address.setText("地址: " + bean.list.get(position).activeAddress + "(" + bean.list.get(position).address + ")");
        }//详细地址
        // A null haveApplyCount falls to the else branch and shows 0; any other value is shown as
        // its string form.
        if (!TextUtils.isEmpty("" + bean.list.get(position).haveApplyCount) && bean.list.get(position).haveApplyCount != null) {
            viewHolder.peopleNum.setText("" + bean.list.get(position).haveApplyCount);//已报名人数
        } else {
            viewHolder.peopleNum.setText("0");
        }

        // Only the string "0" in isFree means free; any other value shows howMoney followed by 元,
        // e.g. howMoney 30 gives 30元.
        if (bean.list.get(position).isFree.equals("0")) {
            viewHolder.price.setText("免费");
        } else {
            viewHolder.price.setText(bean.list.get(position).howMoney + "元");//是否免费
        }
        // 活动状态 0:报名未开始,1:报名进行中,2:活动未开始,3:活动进行中,4:活动已结束
        if (bean.list.get(position).activityStatus == 0) {
            viewHolder.status.setText("报名未开始");//状态
            viewHolder.status.setTextColor(context.getResources().getColor(R.color.activity_green));
        } else if (bean.list.get(position).activityStatus == 1) {
            viewHolder.status.setText("报名进行中");
            viewHolder.status.setTextColor(context.getResources().getColor(R.color.activity_green));
        } else if (bean.list.get(position).activityStatus == 2) {
            viewHolder.status.setText("活动未开始");
            viewHolder.status.setTextColor(context.getResources().getColor(R.color.order_details_grey));
        } else if (bean.list.get(position).activityStatus == 3) {
            viewHolder.status.setText("活动进行中");
            viewHolder.status.setTextColor(context.getResources().getColor(R.color.activity_green));
        } else if (bean.list.get(position).activityStatus == 4) {
            viewHolder.status.setText("活动已结束");
            viewHolder.status.setTextColor(context.getResources().getColor(R.color.order_details_grey));
        }
        //动态添加标签
        String lable = bean.list.get(position).label;
        // Clears the tags from this view's previous bind; a null or empty label then adds none.
        viewHolder.layout.removeAllViews();
        if (!TextUtils.isEmpty(lable)) {
            // Labels are separated by semicolons; only the first three become views, and each is
            // cut to its first two characters, e.g. "abc;de;fgh;ij" yields ab, de and fg.
            String[] Lables = lable.split(";");
            // One LayoutParams instance is shared by all label views of this row, giving each a
            // 50-pixel left margin.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(50, 0, 0, 0);
            for (int i = 0; i < Lables.length; i++) {
                if (i < 3) {
                    TextView view = new TextView(context);
                    view.setSingleLine(true);
                    if (Lables[i].length() > 2) {
                        view.setText(Lables[i].substring(0, 2));
                    } else {
                        view.setText(Lables[i]);
                    }

                    // Math.random() is below 1, so the cast gives 0 to 3 and each label gets one
                    // of four backgrounds at random; the colours change each time the row is
                    // bound.
                    int  lableColor = (int) (Math.random() * 4);
                    if(lableColor==0){
                        view.setBackgroundResource(R.drawable.icon_label_red);
                    }else if(lableColor==1){
                        view.setBackgroundResource(R.drawable.icon_label_blue);
                    }else if(lableColor==2){
                        view.setBackgroundResource(R.drawable.icon_label_purple);
                    }else if(lableColor==3){
                        view.setBackgroundResource(R.drawable.icon_label_green2x);
                    }

                    view.setGravity(Gravity.CENTER);
                    view.setLayoutParams(lp);
                    view.setPadding(23, 0, 0, 0);
                    view.setTextColor(context.getResources().getColor(R.color.white));
                    viewHolder.layout.addView(view);
                }
            }
        }
        // A new listener is set on every bind so the captured position matches the entry this
        // recycled row now shows.
        viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Loger.e("", "position---" + position);
                Intent intent = new Intent(context, ActivityDetailsActivity.class);
                // The ids are sent as Strings, the form the details screen reads; storeId goes out under the key companyId.
                intent.putExtra("activityId", "" + bean.list.get(position).id);
                intent.putExtra("companyId", "" + bean.list.get(position).storeId);
                intent.putExtra("shopId", "" + bean.list.get(position).shopId);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views; layout is the FlowLayout that receives the tag labels, and
     * linearLayout is the row container that takes the click.
     */
    class ViewHolder {
        public ImageView logo;
        public ImageView img;
        public TextView name;
        public TextView title;
        public TextView status;
        public TextView time;
        public TextView address;
        public TextView price;
        public TextView peopleNum;
        public FlowLayout layout;
        public LinearLayout linearLayout;

        public ViewHolder(View v) {
            logo = (ImageView) v.findViewById(R.id.item_near_shop_activity_logo);
            img = (ImageView) v.findViewById(R.id.item_near_shop_activity_img);
            name = (TextView) v.findViewById(R.id.item_near_shop_activity_name);
            title = (TextView) v.findViewById(R.id.item_near_shop_activity_title);
            status = (TextView) v.findViewById(R.id.item_near_shop_activity_status);
            time = (TextView) v.findViewById(R.id.item_near_shop_activity_time);
            address = (TextView) v.findViewById(R.id.item_near_shop_activity_address);
            price = (TextView) v.findViewById(R.id.item_near_shop_activity_price);
            peopleNum = (TextView) v.findViewById(R.id.item_near_shop_activity_people_num);
            layout = (FlowLayout) v.findViewById(R.id.item_near_shop_activity_lable_ll);
            linearLayout = (LinearLayout) v.findViewById(R.id.item_near_shop_activity_layout);
        }
    }

    /**
     * Appends the new page's entries to the existing list, so bean.list must already be non-null;
     * a team with a null list only triggers a redraw.
     */
    public void onRefresh(NearShopDetailsActivityBean team) {
        if (team.list != null) {
            for (int i = 0; i < team.list.size(); i++) {
                bean.list.add(team.list.get(i));
            }
        }
        notifyDataSetChanged();
    }


}
