/*
 * Backs a list of a shop's coupons, binding each Coupons entry of the bean to a recycled row. Row
 * clicks and button clicks go through one shared listener that tells them apart by view id.
 * Tapping the details area opens a coupon details screen. Tapping the status button on a grabbable
 * coupon sends a grab request, or offers a login dialog when no usable username is cached. A
 * successful grab reloads the first page for shopId and swaps in the new bean, so the counts and
 * statuses shown come from the server.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.activity.DiscoverCouponDetailsActivity;
import com.sysazo.qiqiaoguo.activity.UserLoginActivity;
import com.sysazo.qiqiaoguo.bean.NearShopDetailsCouponBean;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.request.DiscoverGetCouponRequest;
import com.sysazo.qiqiaoguo.request.NearShopDetailsCouponRequest;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;

import org.apache.http.Header;
import org.json.JSONObject;

public class NearShopDetailsCouponAdapter extends BaseAdapter {
    private Context context;
    private NearShopDetailsCouponBean bean;
    private AsyncImageLoaderUtil imageLoaderUtil;
    protected final SharePreferencesCache cache = new SharePreferencesCache();
    /**
     * The click handler sets memberId and couponId, but only couponId is read again, by
     * getCouponResquest, which takes the member id fresh from the cache. shopId comes from the
     * constructor and selects the store when the list is reloaded.
     */
    private String memberId, couponId, shopId;
    protected final Gson gson = new Gson();

    public NearShopDetailsCouponAdapter(Context context,
                                        NearShopDetailsCouponBean bean, String shopId) {
        this.context = context;
        this.bean = bean;
        this.shopId = shopId;
        imageLoaderUtil = new AsyncImageLoaderUtil(context);

    }


    @Override
    public int getCount() {
        // A null list counts as zero rows, so an adapter built on an empty bean shows nothing
        // instead of failing here.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_discover_coupon_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Positions index bean.list directly; after getCouponAfterRefresh replaces bean, the next
        // bind reads the new list.
        NearShopDetailsCouponBean.Coupons coupons = bean.list.get(position);
        imageLoaderUtil.SetAsyncImage(coupons.popImgUrl, holder.img);
        holder.name.setText(coupons.issuer);
        holder.introduce.setText(coupons.title);
        holder.time.setText("还剩: " + coupons.openTime);
        holder.surplus.setText("剩余:" + coupons.restCount + "张");
        // The tag carries the row position to the shared listener. It is rewritten on each bind,
        // so a recycled view reports the row it shows now, not the one it was created for.
        holder.layout.setTag(position);
        holder.layout.setOnClickListener(onClickListener);
        Loger.e("", "coupons.status--" + coupons.status);
        // A recycled row must not keep the grab listener of another coupon
        holder.useState.setOnClickListener(null);
        // Only status 1 gets a click listener and the red background. Statuses 0, 2 and 3 get the
        // grey background with different labels. Any other value leaves the background and text as
        // the recycled view last had them.
        if (coupons.status == 1) {
            holder.useState.setBackgroundResource(R.drawable.button_find_coupon_red);
            holder.useState.setText("抢一张");
            holder.useState.setTag(position);
            holder.useState.setOnClickListener(onClickListener);
        } else if (coupons.status == 0) {
            holder.useState.setBackgroundResource(R.drawable.button_find_coupon_grey);
            holder.useState.setText("已过期");
        } else if (coupons.status == 2) {
            holder.useState.setBackgroundResource(R.drawable.button_find_coupon_grey);
            holder.useState.setText("抢过了");
        } else if (coupons.status == 3) {
            holder.useState.setBackgroundResource(R.drawable.button_find_coupon_grey);
            holder.useState.setText("抢完了");
        }

        return convertView;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // One listener serves both clickable views; the branch is chosen by view id, and these
            // are the same ids that ViewHolder looks up.
            switch (v.getId()) {
                case R.id.ll_discover_coupon_to_details:
                    int position = (Integer) v.getTag();
                    Loger.e("", "position_to" + position);
                    Intent intent = new Intent(context, DiscoverCouponDetailsActivity.class);
                    // The id is passed as a string extra, so an id of 42 becomes "42".
                    intent.putExtra("couponId", bean.list.get(position).id + "");
                    context.startActivity(intent);
                    break;
                case R.id.iv_discover_coupon_use_state:
                    int position2 = (Integer) v.getTag();
                    memberId = cache.getMemberId(context);
                    Loger.e("", "position1_to" + position2 + "-" + memberId);
                    // Status is checked again at click time against the current list, because the
                    // tag holds only a position.
                    if (bean.list.get(position2).status == 1) {
                        // A user counts as logged in only if the cached username is non-null,
                        // non-empty and not the string username. Otherwise the login dialog is
                        // shown and no request is sent.
                        if (cache.getUsername(context) != null
                                && !cache.getUsername(context).equals("")
                                && !cache.getUsername(context).equals("username")) {
                            // couponId must be set before getCouponResquest runs, because the
                            // request reads this field rather than taking a parameter.
                            couponId = bean.list.get(position2).id + "";
                            getCouponResquest();
                        } else {
                            AlertDialog.Builder mbuilder = new AlertDialog.Builder(context);
                            mbuilder.setMessage("抢优惠卷需要登录，现在去登录");
                            mbuilder.setPositiveButton(R.string.confirm,
                                    dialogButtonClickListener);
                            mbuilder.setNegativeButton(R.string.cancel,
                                    dialogButtonClickListener);
                            AlertDialog dialog = mbuilder.create();

                            dialog.show();
                        }
                    }
                    break;
            }

        }
    };
    private DialogInterface.OnClickListener dialogButtonClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            // Cancel only dismisses. Confirm dismisses and opens the login screen; neither button
            // retries the grab after login.
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    dialog.dismiss();
                    Intent intent2 = new Intent(context, UserLoginActivity.class);
                    context.startActivity(intent2);
                    break;
            }
        }
    };

    /**
     * 点击抢
     */
    private void getCouponResquest() {
        // Sends the cached member id and couponId for one grab attempt. On success it shows a
        // toast and calls requesHttp, so the row's status and remaining count are reloaded.
        // Failure is left to the base callback and changes nothing in this adapter.
        DiscoverGetCouponRequest request = new DiscoverGetCouponRequest(context);
        request.memberId = cache.getMemberId(context);
        request.couponId = couponId;
        request.setHttpCmdCallback(new HttpCmdCallBack() {

            @Override
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                Toast.makeText(context, "运气不错，成功抢到一张优惠卷!",
                        Toast.LENGTH_SHORT).show();
                requesHttp();
            }

            @Override
            public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(headers, responseBody, error);
            }

        });
        request.startRequest();
    }

    /**
     * 再次请求数据
     */
    protected void requesHttp() {
        // Always reloads page 1 for this store with the cached member id. getCouponAfterRefresh
        // replaces the whole list with that page, so rows appended earlier by onRefresh do not
        // survive the reload.
        NearShopDetailsCouponRequest request = new NearShopDetailsCouponRequest(context);
        request.userId = cache.getMemberId(context);
        request.currentPage = "1";
        request.storeId = shopId;
        request.setHttpCmdCallback(new HttpCmdCallBack() {
            @Override
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                Loger.e("", "jsonObject--" + jsonObject.toString());
                NearShopDetailsCouponBean newBean = bean;
                try {
                    // The parsed result is handed to getCouponAfterRefresh, which decides whether
                    // it replaces bean. If parsing throws, the previous value of bean is rebound.
                    newBean = gson.fromJson(jsonObject.getJSONObject("content").toString(), NearShopDetailsCouponBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getCouponAfterRefresh(newBean);
            }

            @Override
            public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(headers, responseBody, error);
            }
        });
        request.startRequestWithoutAnimation();
    }

    /**
     * 设置resh后的数据到Adapter并刷新
     *
     * @param Bean 刷新后的数据Bean
     */
    public void getCouponAfterRefresh(NearShopDetailsCouponBean Bean) {
        // A bean with a null list is ignored: the adapter keeps its current rows and does not
        // notify.
        if (Bean.list != null) {
            bean = Bean;
            notifyDataSetChanged();
        }
    }

    /**
     * 设置load后的数据到Adapter并刷新
     *
     * @param Bean 加载后的数据Bean
     */
    public void onRefresh(NearShopDetailsCouponBean Bean) {
        // Appends rather than replaces. Each incoming coupon is added to the end of the current
        // list in order, and the adapter notifies even when nothing was added.
        if (Bean.list != null) {
            for (int i = 0; i < Bean.list.size(); i++) {
                bean.list.add(Bean.list.get(i));
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Caches a row's child views once per inflated row, so recycled rows skip the findViewById
     * lookups.
     */
    class ViewHolder {
        public TextView name, introduce, time, useState, surplus;
        public ImageView img;
        public RelativeLayout layout;

        public ViewHolder(View view) {
            layout = (RelativeLayout) view.findViewById(R.id.ll_discover_coupon_to_details);
            img = (ImageView) view.findViewById(R.id.iv_discover_coupon_img);
            name = (TextView) view.findViewById(R.id.tv_discover_coupon_name);
            introduce = (TextView) view.findViewById(R.id.tv_discover_coupon_introduce);
            time = (TextView) view.findViewById(R.id.tv_discover_coupon_time);
            useState = (TextView) view.findViewById(R.id.iv_discover_coupon_use_state);
            surplus = (TextView) view.findViewById(R.id.tv_discover_coupon_surplus);
        }
    }
}
