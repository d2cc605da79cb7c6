/*
 * Shows flash-sale goods from a SeckilingGoodsBean as list rows: cover image, name, sale price,
 * struck-through original price, percent sold and a progress bar. The percentage is sold /
 * storage, each parsed from a string as a float, times 100. A row whose formatted percentage is
 * exactly "100" gets a grey "已抢完" button and no click listener. Every other row gets back the
 * button's original text and background and opens GoodsDetailsActivity with the item under
 * "seckillingInfo", as onItemClick also does. setRefresh swaps in a new bean and redraws.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.activity.GoodsDetailsActivity;
import com.sysazo.qiqiaoguo.bean.SeckilingGoodsBean;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class SeckillingGoodsAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {


    /**
     * May be null until setRefresh. When it is not null, its data must be non-null too, or
     * getCount throws.
     */
    public SeckilingGoodsBean seckilingGoodsbean;
    public Context context;
    private Typeface face;
    private AsyncImageLoaderUtil imageLoaderUtil = null;
    /**
     * getView formats with its own local "0" DecimalFormat, so the settings put on this field do
     * not affect the rows.
     */
    private DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
    /**
     * Shared by all click handlers and overwritten on each click.
     */
    private Intent intent = null;

    public SeckillingGoodsAdapter(Context context, int count, SeckilingGoodsBean seckilingGoodsbean, AsyncImageLoaderUtil imageLoaderUtil) {
        this.context = context;
        this.seckilingGoodsbean = seckilingGoodsbean;
        this.imageLoaderUtil = imageLoaderUtil;
        df.setMaximumFractionDigits(0);
        df.setRoundingMode(RoundingMode.HALF_UP);
    }

    /**
     * Leaves the bean null, so the list shows no rows until setRefresh supplies one.
     */
    public SeckillingGoodsAdapter(Context context, int count, AsyncImageLoaderUtil imageLoaderUtil) {
        this.context = context;
        this.imageLoaderUtil = imageLoaderUtil;
        df.setMaximumFractionDigits(1);
        df.setRoundingMode(RoundingMode.HALF_UP);
    }

    @Override
    public int getCount() {
        return (seckilingGoodsbean != null && seckilingGoodsbean.data.list != null) ? seckilingGoodsbean.data.list
                .size() : 0;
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
    @SuppressLint("ResourceAsColor")
    public View getView(final int position, View convertView, ViewGroup parent) {

        ItemHolder itemHolder = null;
        if (convertView == null) {
            convertView = LinearLayout.inflate(context, R.layout.item_seckiling_list, null);
            itemHolder = new ItemHolder(convertView);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }
        imageLoaderUtil.getImageLoader().displayImage(seckilingGoodsbean.data.list.get(position).coverpath,
                itemHolder.goodssImView);
        itemHolder.goodstitlesTview.setText(seckilingGoodsbean.data.list.get(position).product_name);
        itemHolder.pricesTview.setText("¥" + seckilingGoodsbean.data.list.get(position).seckilling_price);
        itemHolder.oldpricesTview.setText("¥" + seckilingGoodsbean.data.list.get(position).saleprice);
        // setFlags replaces all of the paint's flags with strike-through alone. It runs on every
        // bind, so recycled rows keep the strike.
        itemHolder.oldpricesTview.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Float.parseFloat throws on a non-numeric sold or storage string, which stops the whole
        // bind.
        float sold = Float.parseFloat((seckilingGoodsbean.data.list.get(position).sold));
        float storage = Float.parseFloat(seckilingGoodsbean.data.list.get(position).storage);
        // Float division does not throw: storage 0 gives Infinity, or NaN when sold is also 0.
        // Example: sold "30", storage "120" gives 0.25, then 25.0, shown as "已抢购25%".
        float fen_int = sold / storage;
        float fen_float = fen_int * 100;
        // DecimalFormat rounds half-even by default, so 199 sold of 200 (99.5) formats as "100"
        // and the row counts as sold out.
        DecimalFormat df = new DecimalFormat("0");
        itemHolder.saledTview.setText("已抢购" + (df.format(fen_float)) + "%");
        itemHolder.saledTextView.setText("已抢" + seckilingGoodsbean.data.list.get(position).sold + "件");
        String jingqian = df.format(fen_float);
        // Only the exact string "100" closes the row. For example, 250 sold of 200 formats as
        // "250" and the row stays open.
        if (jingqian.equals("100")) {
            itemHolder.buyoneTview.setText("已抢完");
            itemHolder.buyoneTview.setBackgroundColor(context.getResources().getColor(R.color.gray));
            // Clearing the listener stops a recycled row that was open before from still opening
            // details.
            itemHolder.seckilingRelativew.setOnClickListener(null);
        } else {
            // Restores the text and background captured from the freshly inflated layout, because
            // this reused row may have been greyed out for another item.
            itemHolder.buyoneTview.setText(itemHolder.buyoneText);
            itemHolder.buyoneTview.setBackgroundDrawable(itemHolder.buyoneBackground);
            itemHolder.seckilingRelativew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg1) {
                    intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(context, GoodsDetailsActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("seckillingInfo", seckilingGoodsbean.data.list.get(position));
                    intent.putExtras(mBundle);
                    context.startActivity(intent);
                }
            });
        }

        // Guards Math.round against the NaN and Infinity cases above. Math.round(Infinity) would
        // give Integer.MAX_VALUE.
        if (storage == 0 || sold == 0) {
            itemHolder.progress_horizontal.setProgress(0);
        } else {
            // Math.round rounds half up, so 33.33 becomes 33 and 66.5 becomes 67.
            int i = Math.round(fen_float);
            itemHolder.progress_horizontal.setProgress(i);
        }
        return convertView;
    }

    class ItemHolder {
        public ImageView goodssImView = null;
        public TextView goodstitlesTview = null;
        public TextView pricesTview = null;
        public TextView oldpricesTview = null;
        public TextView saledTview = null;
        public TextView saledTextView = null;
        public ProgressBar progress_horizontal = null;
        public RelativeLayout seckilingRelativew = null;
        public TextView buyoneTview = null;
        /**
         * Taken in the constructor, before any bind changes the button, so these hold the layout's
         * own label and background.
         */
        private CharSequence buyoneText = null;
        private Drawable buyoneBackground = null;

        public ItemHolder(View view) {

            goodssImView = (ImageView) view.findViewById(R.id.goodssImView);
            goodstitlesTview = (TextView) view.findViewById(R.id.goodstitlesTview);
            pricesTview = (TextView) view.findViewById(R.id.pricesTview);
            oldpricesTview = (TextView) view.findViewById(R.id.oldpricesTview);
            saledTview = (TextView) view.findViewById(R.id.saledTview);
            saledTextView = (TextView) view.findViewById(R.id.saledTextView);
            progress_horizontal = (ProgressBar) view.findViewById(R.id.progress_horizontal);
            buyoneTview = (TextView) view.findViewById(R.id.buyoneTview);
            buyoneText = buyoneTview.getText();
            buyoneBackground = buyoneTview.getBackground();
            seckilingRelativew = (RelativeLayout) view.findViewById(R.id.seckilingRelativew);

        }

    }

    /**
     * Replaces the bean and redraws, so a null argument empties the list.
     */
    public void setRefresh(SeckilingGoodsBean seckilingGoodsbean) {
        this.seckilingGoodsbean = seckilingGoodsbean;
        notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        intent = new Intent();
        // Started from the application context, so a new task is required
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, GoodsDetailsActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("seckillingInfo", seckilingGoodsbean.data.list.get(arg2));
        intent.putExtras(mBundle);
        context.getApplicationContext().startActivity(intent);
    }
}
