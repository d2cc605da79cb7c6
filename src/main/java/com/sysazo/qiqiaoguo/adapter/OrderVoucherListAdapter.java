/*
 * Shows a user's vouchers in a list and lets the user pick which ones apply to an order. getView
 * fills each row from a UserVoucherBean.Info and attaches two click handlers. The checkbox handler
 * checks the voucher against the cart, keeps at most one selection per shop or one platform-wide
 * selection in the names list, and copies that list back into each voucher's checked flag. The row
 * background handler flips the row's entry in the expanded-state list. Both handlers redraw
 * through notifyDataSetChanged, and callers read the result with getVoucherType or
 * getVoucherType1.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.ShoppingCartBean;
import com.sysazo.qiqiaoguo.bean.UserVoucherBean;
import com.sysazo.qiqiaoguo.util.StringUtil;
import com.sysazo.qiqiaoguo.util.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class OrderVoucherListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Vouchers backing the rows; onRefresh appends to this same list.
     */
    private List<UserVoucherBean.Info> bean;
    /**
     * Cart shops and goods used by the eligibility check when a voucher is ticked; only the
     * four-argument constructor sets it.
     */
    private ArrayList<ShoppingCartBean.CartInfo> cartInfo;
    /**
     * Expanded flag per row, index-aligned with bean, so both lists must grow together.
     */
    private List<Boolean> list = new ArrayList<>();
    /**
     * Shows or hides the row checkboxes and decides whether the voucher number gets a left margin.
     */
    private boolean showCheckBox = false;
    private int limit;
    /**
     * Current selections, each a map whose "position" key holds a voucher id (not a row index) and
     * whose "name" key holds its shop_name, or its useage when shop_name is empty.
     */
    private ArrayList<ConcurrentHashMap<String, String>> names = new ArrayList<>();

    public OrderVoucherListAdapter(Context context, List<UserVoucherBean.Info> bean) {
        this.context = context;
        this.bean = bean;
        // Every row starts collapsed, with one false per voucher.
        for (int i = 0; i < bean.size(); i++) {
            list.add(false);
        }
    }

    /**
     * Use this form when selection is enabled, because the checkbox handler loops over cartInfo
     * for any voucher that is not platform-wide.
     */
    public OrderVoucherListAdapter(Context context, List<UserVoucherBean.Info> bean, int limit, ArrayList<ShoppingCartBean.CartInfo> cartInfo) {
        this.context = context;
        this.bean = bean;
        this.cartInfo = cartInfo;
        this.limit = limit;
        for (int i = 0; i < bean.size(); i++) {
            list.add(false);
        }
    }

    @Override
    public int getCount() {
        return bean.size();
    }

    @Override
    public Object getItem(int position) {
        return bean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses the holder stored in the recycled view's tag so findViewById runs once per
        // inflated row.
        final viewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_user_voucher, null);
            holder = new viewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }

        final UserVoucherBean.Info info = bean.get(position);

        // With no checkbox in front of it, the voucher number is pushed 50 px from the left edge.
        if (!showCheckBox) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(50, 0, 0, 0);

            holder.tvVoucherNum.setLayoutParams(lp);
        }

        holder.tvVoucherNum.setText("券编号:" + info.code);
        holder.tvMoney.setText(info.money);

        holder.checkBox.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        // The checkbox state comes from the voucher's own checked flag, which the click handler
        // keeps in line with names.
        holder.checkBox.setChecked(bean.get(position).checked);

        // Rows that render as checked are registered in names with the same id and name rules the
        // click handler uses.
        if(bean.get(position).checked){
            ConcurrentHashMap<String, String> arr = new ConcurrentHashMap<>();
            arr.put("position", bean.get(position).id);
            if (!StringUtil.isEmpty(bean.get(position).shop_name)) {
                arr.put("name", bean.get(position).shop_name);
            }else{
                arr.put("name", bean.get(position).useage);
            }
            names.add(arr);
        }

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                // The view has already toggled when onClick runs, so isChecked reports the new
                // state the user asked for.
                if (checkBox.isChecked()) {
                    boolean flag = true;
                    // flag stays true while the voucher is unusable. A voucher whose useage
                    // contains "全平台" always passes. A voucher with a category_name passes only if
                    // its useage names a cart shop and its category_id string contains the
                    // category_id of one of that shop's goods. Any other voucher passes once its
                    // useage names a cart shop.
                    if (!bean.get(position).useage.trim().contains("全平台")) {
                        for (ShoppingCartBean.CartInfo cartInfo_ : cartInfo) {
                            if (!StringUtil.isEmpty(bean.get(position).category_name)) { //有分类商品
                                if (bean.get(position).useage.trim().contains(cartInfo_.merchant_name.trim())) {
                                    for (ShoppingCartBean.GoodsInfo gInfo : cartInfo_.goods_info2) {
                                        if (bean.get(position).category_id.trim().contains(gInfo.category_id)) {
                                            flag = false;
                                            break;
                                        }
                                    }
                                }
                            } else {
                                if (bean.get(position).useage.trim().contains(cartInfo_.merchant_name.trim())) {
                                    flag = false;
                                    break;
                                }
                            }
                        }
                    } else {
                        flag = false;
                    }

                    // Ineligible voucher: the flag is cleared and the list redrawn, so the tick
                    // the user just made is undone and names stays unchanged.
                    if (flag) {
                        info.checked = false;
                        ToastUtils.show(context, "对不起，您不符合该代金券使用条件");
                        notifyDataSetChanged();
                        return;
                    }

                    // Removes selections that clash with the new one. A platform-wide voucher
                    // clears them all, and an existing platform-wide pick is always dropped. A
                    // shop voucher drops picks for the same shop, so ticking voucher B for shop X
                    // removes an earlier voucher A for shop X. The Iterator's remove is used so
                    // the list can be changed during the loop.
                    for(Iterator<ConcurrentHashMap<String, String>> it = names.iterator(); it.hasNext(); ){
                        ConcurrentHashMap<String, String> arr = it.next();
                        if (bean.get(position).useage.trim().contains("全平台")) {
                            it.remove();
                        }else{
                            if(arr.get("name").trim().contains("全平台")){
                                it.remove();
                            }else{
                                if (!StringUtil.isEmpty(bean.get(position).category_name)) {
                                    if (bean.get(position).shop_name.trim().contains(arr.get("name").trim())) {
                                        it.remove();
                                    }
                                } else {
                                    if (bean.get(position).useage.trim().contains(arr.get("name").trim())) {
                                        it.remove();
                                    }
                                }
                            }
                        }
                    }

                    // The new voucher's entry is built the same way as in the render path: its id,
                    // plus its shop_name or, when that is empty, its useage.
                    ConcurrentHashMap<String, String> arr1 = new ConcurrentHashMap<>();
                    arr1.put("position", bean.get(position).id);
                    if (!StringUtil.isEmpty(bean.get(position).shop_name)) {
                        arr1.put("name", bean.get(position).shop_name);
                    }else{
                        arr1.put("name", bean.get(position).useage);
                    }
                    names.add(arr1);

                    // Every checked flag is rebuilt from names, which unticks any voucher whose
                    // entry was just removed.
                    for(UserVoucherBean.Info info1 : bean){
                        info1.checked = false;
                        for (ConcurrentHashMap<String, String> arr : names) {
                            if(info1.id.equals(arr.get("position"))){
                                info1.checked = true;
                            }
                        }
                    }
                } else {
                    // Matching entries are collected first and removed afterwards, because
                    // removing from names while a for-each loop walks it would throw
                    // ConcurrentModificationException.
                    ArrayList<ConcurrentHashMap<String, String>> lst = new ArrayList<>();
                    for(ConcurrentHashMap<String, String> arr : names){
                        if(info.id.equals(arr.get("position"))){
                            lst.add(arr);
                        }
                    }
                    names.removeAll(lst);
                    bean.get(position).checked = false;
                }

                notifyDataSetChanged();
            }
        });

        // Zero means no minimum spend. Otherwise the amount is shown as a threshold, so 100
        // becomes "( 满100元可使用 )".
        if (info.use_condition == 0) {
            holder.tvName.setText("( 无限制 )");
        } else {
            holder.tvName.setText("( 满" + info.use_condition + "元可使用 )");
        }

        // Both validity dates have their dashes changed to slashes before being joined into a
        // range.
        holder.tvTime.setText("使用日期:" + info.startdate_valid.replace("-", "/") + "-" + info.enddate_valid.replace("-", "/"));

        // 过期 0 未使用 1 已使用
        if (info.is_expire == 1) {
            holder.rlBackground.setBackgroundResource(R.drawable.background_personal_center_vouchers_grey);
            holder.llBackground.setBackgroundResource(R.drawable.writing_personal_center_guoqi);
        } else {
            // A voucher that has not expired is shown as used (grey) unless use_status is exactly
            // "0".
            if (!info.use_status.equals("0")) {
                holder.rlBackground.setBackgroundResource(R.drawable.background_personal_center_vouchers_grey);
                holder.llBackground.setBackgroundResource(R.drawable.writing_personal_center_vouchers_used);
            } else {
                holder.rlBackground.setBackgroundResource(R.drawable.background_personal_center_vouchers);
                holder.llBackground.setBackgroundResource(R.drawable.writing_personal_center_vouchers_unused);
            }
        }

        // Expanded rows show the usage text with an up arrow; collapsed rows hide it and show a
        // down arrow.
        if (list.get(position)) {
            Drawable upDrawable = context.getResources().getDrawable(R.drawable.arrow_up);
            // setCompoundDrawables draws nothing without bounds, so the same resource is decoded
            // to a bitmap just to read its pixel size.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.arrow_up);
            upDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            holder.tvScoupe.setCompoundDrawables(null, null, upDrawable, null);

            holder.tvContent.setVisibility(View.VISIBLE);
        } else {
            Drawable upDrawable = context.getResources().getDrawable(R.drawable.arrow_down);
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.arrow_down);
            upDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            holder.tvScoupe.setCompoundDrawables(null, null, upDrawable, null);

            holder.tvContent.setVisibility(View.GONE);
        }


        holder.rlBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row background flips only this row's expanded flag, and the redraw
                // then shows or hides its usage text.
                if (list.get(position)) {
                    list.set(position, false);
                } else {
                    list.set(position, true);
                }
                notifyDataSetChanged();
            }
        });
        // The usage text is set on every bind, whether or not the row is expanded.
        holder.tvContent.setText(info.useage);
        return convertView;
    }

    /**
     * Caches a row's child views, which are looked up once by id from item_user_voucher.
     */
    class viewHolder {
        public TextView tvVoucherNum;
        public TextView tvMoney;
        public TextView tvName;
        public TextView tvTime;
        public RelativeLayout rlBackground;
        public LinearLayout llBackground;
        public TextView tvScoupe;
        public TextView tvContent;
        public CheckBox checkBox;

        public viewHolder(View view) {
            tvVoucherNum = (TextView) view.findViewById(R.id.tv_voucher_num);
            tvMoney = (TextView) view.findViewById(R.id.tv_voucher_money);
            tvName = (TextView) view.findViewById(R.id.tv_voucher_name);
            tvTime = (TextView) view.findViewById(R.id.tv_voucher_time);
            rlBackground = (RelativeLayout) view.findViewById(R.id.rl_voucher_background);
            llBackground = (LinearLayout) view.findViewById(R.id.ll_voucher_background);
            tvScoupe = (TextView) view.findViewById(R.id.tv_voucher_scope);
            tvContent = (TextView) view.findViewById(R.id.tv_voucher_content);
            checkBox = (CheckBox) view.findViewById(R.id.check_rabtn);
        }
    }

    /**
     * Appends the next page after the current rows; their checks and expanded states stay.
     */
    public void onRefresh(List<UserVoucherBean.Info> infos) {
        // A false flag is added for each appended voucher so list stays index-aligned with bean.
        for (UserVoucherBean.Info info : infos) {
            bean.add(info);
            list.add(false);
        }
        notifyDataSetChanged();
    }

    /**
     * The setting takes effect on the next getView, since this does not call notifyDataSetChanged.
     */
    public void setShowCheckBox(boolean show) {
        this.showCheckBox = show;
    }

    /**
     * Returns the first checked voucher in list order, or null when none is checked or the list is
     * null or empty.
     */
    public UserVoucherBean.Info getVoucherType() {
        if (bean != null && bean.size() > 0) {
            for (UserVoucherBean.Info info : bean) {
                if (info.checked) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Returns every checked voucher. The result is an empty list when vouchers exist but none is
     * checked, and null when bean is null or empty.
     */
    public List<UserVoucherBean.Info> getVoucherType1() {
        List<UserVoucherBean.Info> infos = new ArrayList<>();
        if (bean != null && bean.size() > 0) {
            for (UserVoucherBean.Info info : bean) {
                if (info.checked) {
                    infos.add(info);
                }
            }
            return infos;
        }
        return null;
    }
}
