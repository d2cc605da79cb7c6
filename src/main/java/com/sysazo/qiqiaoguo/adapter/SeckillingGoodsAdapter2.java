/*
 * Lists flash-sale goods like SeckillingGoodsAdapter, with a time check added: each row's end_time
 * is parsed as "yyyy-MM-dd HH:mm:ss" and compared with dangqian, the time captured when the
 * adapter was built. A row closes when its percentage formats as "100", when storage is 0, or when
 * it is not open. A closed row shows a grey button labelled "已抢完" or "抢购结束" but stays clickable,
 * and it tells GoodsDetailsActivity which case applies through "seckillingType". Open rows show
 * the orange "马上抢" button. Each constructor builds its own image loader with a loading
 * placeholder.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SeckillingGoodsAdapter2 extends BaseAdapter implements AdapterView.OnItemClickListener {


    public SeckilingGoodsBean seckilingGoodsbean;
    public Context context;
    private Typeface face;
    private AsyncImageLoaderUtil imageLoaderUtil = null;
    /**
     * getView shadows this with a local "0" formatter, so these fraction settings do not reach the
     * rows.
     */
    private DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
    private Intent intent = null;

    /**
     * True while the sale is open. getView treats an item whose end time has passed as ended.
     */
    private Boolean flag = true;
    private long diff = 0;

    /**
     * Parses end_time in the device's default time zone. A string in any other layout throws
     * ParseException.
     */
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Set once, at construction. setRefresh does not update it, so rows are judged against the
     * time the adapter was created.
     */
    long dangqian = System.currentTimeMillis();

    /**
     * Leaves the bean null, so the list is empty until setRefresh.
     */
    public SeckillingGoodsAdapter2(Context context) {
        this.context = context;
        imageLoaderUtil = new AsyncImageLoaderUtil(context);
        imageLoaderUtil.init(R.drawable.loading_xiangqing_2x);
        imageLoaderUtil = imageLoaderUtil;
        df.setMaximumFractionDigits(1);
        df.setRoundingMode(RoundingMode.HALF_UP);
    }

    public SeckillingGoodsAdapter2(Context context,
                                   SeckilingGoodsBean seckilingGoodsbean) {
        this.context = context;
        this.seckilingGoodsbean = seckilingGoodsbean;
        imageLoaderUtil = new AsyncImageLoaderUtil(context);
        imageLoaderUtil.init(R.drawable.loading_xiangqing_2x);
        df.setMaximumFractionDigits(0);
        df.setRoundingMode(RoundingMode.HALF_UP);
    }

    /**
     * Passing false closes every row: time can only turn open from true to false, never back.
     */
    public SeckillingGoodsAdapter2(Context context,
                                   SeckilingGoodsBean seckilingGoodsbean, Boolean flag) {
        this.context = context;
        this.seckilingGoodsbean = seckilingGoodsbean;
        this.flag = flag;
        imageLoaderUtil = new AsyncImageLoaderUtil(context);
        imageLoaderUtil.init(R.drawable.loading_xiangqing_2x);
        imageLoaderUtil = imageLoaderUtil;
        df.setMaximumFractionDigits(0);
        df.setRoundingMode(RoundingMode.HALF_UP);
    }

    @Override
    public int getCount() {
        // A non-null bean must have non-null data, or this throws.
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
            convertView = LinearLayout.inflate(context,
                    R.layout.item_seckiling_list, null);
            itemHolder = new ItemHolder(convertView);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }
        imageLoaderUtil.getImageLoader().displayImage(
                seckilingGoodsbean.data.list.get(position).coverpath,
                itemHolder.goodssImView);
        // Every bind rewrites all fields, so recycled rows never keep an earlier item's text.
        itemHolder.goodstitlesTview
                .setText(seckilingGoodsbean.data.list.get(position).product_name);
        itemHolder.pricesTview.setText("¥"
                + seckilingGoodsbean.data.list.get(position).seckilling_price);
        itemHolder.oldpricesTview.setText("¥"
                + seckilingGoodsbean.data.list.get(position).saleprice);
        // setFlags replaces every paint flag with strike-through alone.
        itemHolder.oldpricesTview.getPaint().setFlags(
                Paint.STRIKE_THRU_TEXT_FLAG);
        float sold = Float.parseFloat((seckilingGoodsbean.data.list
                .get(position).sold));
        float storage = Float.parseFloat(seckilingGoodsbean.data.list.get(
                position).storage);
        // storage 0 gives Infinity or NaN here instead of an exception. That case is kept out of
        // the percent text below and closed by the storage == 0 test.
        float fen_int = sold / storage;
        float fen_float = fen_int * 100;
        DecimalFormat df = new DecimalFormat("0");
        // Example: sold 45 of storage 60 gives 75.0, shown as "已抢购75%".
        if (storage != 0) {
            itemHolder.saledTview.setText("已抢购" + (df.format(fen_float)) + "%");
        } else {
            itemHolder.saledTview.setText("");
        }

        itemHolder.saledTextView.setText("已抢"
                + seckilingGoodsbean.data.list.get(position).sold + "件");
        // Default half-even rounding can make 99.5 read "100", which closes the row as sold out.
        String jingqian = df.format(fen_float);
        String endTime = seckilingGoodsbean.data.list.get(position).end_time;

        // An end time in the past marks the sale as ended
        boolean stillOpen = flag;
        // An unparseable end_time is only logged, so that row's open state stays at flag.
        try {
            Date d3 = sf.parse(endTime);
            // Example: an end time of 10:00:00 with dangqian at 10:05:00 gives a diff of -300000
            // ms, so the row closes.
            long diff = (d3.getTime() - dangqian);
            if (diff < 0) {
                stillOpen = false;
            }
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        // A final copy, so the anonymous click listener can capture this row's state.
        final boolean open = stillOpen;

        if (jingqian.equals("100") || storage == 0 || !open) {
            // If open is still true here, the row closed because it is sold out or has no stock,
            // not because time ran out.
            if (open) {
                itemHolder.buyoneTview.setText("已抢完");
            } else {
                itemHolder.buyoneTview.setText("抢购结束");
            }
            // Sets the background each time, so a reused row that showed the orange button turns
            // grey.
            itemHolder.buyoneTview.setBackgroundResource(R.drawable.grey_no2x);
            // The block after this branch sets the bar again, so it decides the final value.
            itemHolder.progress_horizontal.setProgress(100);
            itemHolder.seckilingRelativew
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg1) {
                            intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setClass(context, GoodsDetailsActivity.class);
                            Bundle mBundle = new Bundle();
                            mBundle.putSerializable("seckillingInfo",
                                    seckilingGoodsbean.data.list.get(position));
                            // open is captured when the row is bound, so it reflects this
                            // item's state.
                            if (open) {
                                // "1" means sold out or no stock while time remains. "2" means the
                                // sale time has passed or flag was false.
                                intent.putExtra("seckillingType", "1");
                            } else {
                                intent.putExtra("seckillingType", "2");
                            }
                            intent.putExtras(mBundle);
                            context.startActivity(intent);


                        }
                    });
        } else {
            // A recycled row may still show a closed item's label and grey button.
            itemHolder.buyoneTview.setText("马上抢");
            // Restores the orange button that a closed row may have replaced.
            itemHolder.buyoneTview.setBackgroundResource(R.drawable.button_limit_buy_orage);
            itemHolder.seckilingRelativew
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg1) {
                            intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setClass(context, GoodsDetailsActivity.class);
                            Bundle mBundle = new Bundle();
                            mBundle.putSerializable("seckillingInfo",
                                    seckilingGoodsbean.data.list.get(position));
                            intent.putExtras(mBundle);
                            context.startActivity(intent);
                        }
                    });
        }

        // Runs after both branches, so this sets the bar for closed rows too. When storage is 0
        // and sold is not, Math.round(Infinity) gives Integer.MAX_VALUE, which ProgressBar clamps
        // to its maximum.
        if (sold == 0) {
            itemHolder.progress_horizontal.setProgress(0);
        } else {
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

        public ItemHolder(View view) {

            goodssImView = (ImageView) view.findViewById(R.id.goodssImView);
            goodstitlesTview = (TextView) view
                    .findViewById(R.id.goodstitlesTview);
            pricesTview = (TextView) view.findViewById(R.id.pricesTview);
            oldpricesTview = (TextView) view.findViewById(R.id.oldpricesTview);
            saledTview = (TextView) view.findViewById(R.id.saledTview);
            saledTextView = (TextView) view.findViewById(R.id.saledTextView);
            progress_horizontal = (ProgressBar) view
                    .findViewById(R.id.progress_horizontal);
            buyoneTview = (TextView) view.findViewById(R.id.buyoneTview);
            seckilingRelativew = (RelativeLayout) view
                    .findViewById(R.id.seckilingRelativew);

        }

    }

    /**
     * Replaces the bean and redraws. dangqian is not reset.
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
