/*
 * Shows a title-less dialog that lists the promotions of one shopping-cart item and lets the user
 * pick one by tapping its check box. setRefresh swaps in the item's promotion list and notifies
 * the adapter. The adapter reads promotionBeans and goodsInfo directly and checks the row whose id
 * matches the item's joined activity. A tap unchecks every collected check box and checks the
 * tapped one, then reports its promotion through PromotionChangedListener and closes the dialog.
 */
package com.sysazo.qiqiaoguo.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.ShoppingCartBean;

import java.util.ArrayList;
import java.util.List;

public class PromotionDialogView extends Dialog {
    private ListView listView;
    private PromotionAdapter adapter;
    private List<ShoppingCartBean.PromotionBean> promotionBeans;
    private Context context;
    private ShoppingCartBean.GoodsInfo goodsInfo;
    private PromotionChangedListener onPromotionChanged;
    /**
     * getView adds every check box it binds, recycled ones again, so a tap can uncheck all rows.
     * setRefresh empties it when the list changes.
     */
    ArrayList<CheckBox> cbs = new ArrayList<CheckBox>();

    public void setOnPromotionChanged(PromotionChangedListener onPromotionChanged) {
        this.onPromotionChanged = onPromotionChanged;
    }

    public interface PromotionChangedListener {
        void changed(ShoppingCartBean.PromotionBean beans);
    }


    public PromotionDialogView(Context context) {
        super(context);
        this.context = context;
        adapter = new PromotionAdapter();
        // requestWindowFeature must come before any content is set. Content is only set in
        // onCreate, so calling it here keeps that order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public PromotionDialogView(Context context, int theme) {
        super(context, theme);
        this.context = context;
        adapter = new PromotionAdapter();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected PromotionDialogView(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        adapter = new PromotionAdapter();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.promotion_info_dialog);
        listView = (ListView) findViewById(R.id.listview);
        // A fresh adapter replaces the one from the constructor. It holds no state of its own and
        // reads the dialog's fields instead.
        adapter = new PromotionAdapter();
        listView.setAdapter(adapter);
    }

    public void setRefresh(ShoppingCartBean.GoodsInfo goodsInfo ) {
        // The list is taken by reference from goodsInfo, not copied.
        promotionBeans = goodsInfo.promotion;
        this.goodsInfo = goodsInfo;
        adapter.notifyDataSetChanged();
        cbs.clear();

    }


    public class PromotionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero rows while no goods info has been given, so getView never reads a null list.
            return promotionBeans != null ? promotionBeans.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return promotionBeans != null ? promotionBeans.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int postion, View convertView, ViewGroup parent) {
            ItemHolder itemHolder = null;
            if (convertView == null) {
                convertView = LinearLayout.inflate(context, R.layout.promotion_info_item, null);
                itemHolder = new ItemHolder(convertView);
                convertView.setTag(itemHolder);
            } else {
                itemHolder = (ItemHolder) convertView.getTag();
            }
            final ShoppingCartBean.PromotionBean bean = promotionBeans.get(postion);
            itemHolder.tview.setText(bean.activity_name);
             // Without goods info, a recycled check box keeps whatever state it last had.
             if(goodsInfo != null) {
                 if (bean.id.equals(goodsInfo.join_activity_id)) {
                     itemHolder.cbx.setChecked(true);
                 } else {
                     itemHolder.cbx.setChecked(false);
                 }
             }
            cbs.add(itemHolder.cbx);

            itemHolder.cbx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unchecking every collected box first makes the choice single-select across
                    // the bound rows.
                    for(CheckBox cb: cbs) {
                        cb.setChecked(false);
                    }

                    CheckBox cbx = (CheckBox) v;
                    cbx.setChecked(true);

                    // The box was just checked, so this depends only on the listener. With a
                    // listener the bean is reported and the dialog cancelled; without one the
                    // dialog stays open.
                    if(cbx.isChecked() && onPromotionChanged != null) {
                        onPromotionChanged.changed(bean);
                        cancel();
                    }
                }
            });

            return convertView;
        }
        /**
         * Caches the row's title and check box on the row view through its tag, so recycled rows
         * skip the lookups.
         */
        class ItemHolder {
            public TextView tview = null;
            public CheckBox cbx = null;
            public ItemHolder(View view) {
                tview = (TextView) view.findViewById(R.id.tview);
                cbx = (CheckBox) view.findViewById(R.id.check_rabtn);
            }
        }


    }
}
