/*
 * Shows a user's orders in a two-page pager, goods orders on page 0 and education orders on page
 * 1, with a sliding cursor image under the two tab labels. onCreate reads the orderType extra,
 * builds both pages, sets the title from that type and installs static callbacks that
 * OrderRefundDiaLog and ActivityEduOrderComment can call to refresh a page. onStart also checks
 * static change flags of other activities and clears each flag after refreshing the matching page.
 * Selecting a page animates the cursor, loads the education page when it is reached and recolours
 * the labels when the animation ends.
 */
package com.sysazo.qiqiaoguo.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.ViewPageAdapter;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.OrderRefundDiaLog;
import com.sysazo.qiqiaoguo.view.UserTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户商品订单信息
 */
public class UserOrderInfoActivity extends BaseActivity {

    private Animation animation;
    private ImageView pagerImg;
    private int bmWidth;
    /**
     * Gap in pixels on each side of the cursor bitmap within one half of the screen, set by
     * initeCursor; the animation positions are built from it and bmWidth.
     */
    private int offSet;
    /**
     * Index of the page the cursor currently sits under; onPageSelected uses it as the animation
     * start before overwriting it.
     */
    private int currentItem;
    private TextView shopOrderText;
    private TextView eduOrderText;
    private ViewPager viewPager;
    private List<View> views;
    private UserShopOrderPager shopPager;
    private UserEduOrderPager eduPager;
    private ViewPageAdapter viewPageAdapter;
    private UserTitleView userTitleView;
    private int orderType;
    private Bitmap cursor;
    private Matrix matrix = new Matrix();
    private OrderRefundDiaLog.OnDataChanged refundCallback;
    private ActivityEduOrderComment.OnCommentOk commentCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_order_info);
        orderType = getIntent().getIntExtra("orderType", 0);
        initView();
        initData();

        // The callback is also kept in refundCallback so onDestroy can tell whether the static
        // slot still holds this instance. Each handler refreshes its page and then clears the flag
        // that onStart would otherwise act on, so the same change is not reloaded twice.
        OrderRefundDiaLog.onDataChanged = refundCallback = new OrderRefundDiaLog.OnDataChanged() {
            @Override
            public void onDataChanged() {
                if (shopPager != null) {
                    shopPager.onRefresh();
                }
                OrderRefundDiaLog.isChange = false;
            }

            @Override
            public void onEduDateChanged() {
                if (eduPager != null) {
                    eduPager.onRefresh();
                }
                OrderRefundDiaLog.fresh = false;
            }
        };

        // Same pattern for the education comment screen: refresh the education page, then clear
        // its fresh flag so onStart skips it.
        ActivityEduOrderComment.mOnCommentOk = commentCallback = new ActivityEduOrderComment.OnCommentOk() {
            @Override
            public void onCommented() {
                if (eduPager != null) {
                    eduPager.onRefresh();
                }
                ActivityEduOrderComment.fresh = false;
            }
        };

    }

    @Override
    protected void onStart() {
        super.onStart();
        Loger.e("", "UserOrderInfoActivity---onStart");
        // These flags are static fields set elsewhere and are checked on every start; each is
        // cleared even when the page is null, so it is handled once. The first four refresh the
        // goods page, the last two the education page.
        if (UserOrderDetailsActivity.isChange) {
            if (shopPager != null)
                shopPager.onRefresh();
            UserOrderDetailsActivity.isChange = false;
        }
        if (UserVirtualOrderDetailsActivity.isChange) {
            if (shopPager != null)
                shopPager.onRefresh();
            UserVirtualOrderDetailsActivity.isChange = false;
        }
        if (OrderRefundDiaLog.isChange) {
            if (shopPager != null) {
                shopPager.onRefresh();
            }
            OrderRefundDiaLog.isChange = false;
        }
        if (UserOrderEvaluateInfoActivity.isChange) {
            if (shopPager != null) {
                shopPager.onRefresh();
            }
            UserOrderEvaluateInfoActivity.isChange = false;
        }

        if (ActivityEduOrderComment.fresh) {
            if (eduPager != null)
                eduPager.onRefresh();
            ActivityEduOrderComment.fresh = false;
        }
        if (OrderRefundDiaLog.fresh) {
            if (eduPager != null)
                eduPager.onRefresh();
            OrderRefundDiaLog.fresh = false;
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Clear the static slots only if they still hold this activity's callbacks; a newer
        // instance may have replaced them, and clearing that one would stop it being notified.
        if (OrderRefundDiaLog.onDataChanged == refundCallback) {
            OrderRefundDiaLog.onDataChanged = null;
        }
        if (ActivityEduOrderComment.mOnCommentOk == commentCallback) {
            ActivityEduOrderComment.mOnCommentOk = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        userTitleView = (UserTitleView) findViewById(R.id.user_title);
        shopOrderText = (TextView) findViewById(R.id.tv_shop_order);
        shopOrderText.setOnClickListener(onClickListener);
        eduOrderText = (TextView) findViewById(R.id.tv_edu_order);
        eduOrderText.setOnClickListener(onClickListener);
        pagerImg = (ImageView) findViewById(R.id.discover_stroll_img);
        viewPager = (ViewPager) findViewById(R.id.pager);
        views = new ArrayList<>();
        // Order matters: the goods page is added first so it is page 0 and the education page
        // second as page 1, matching the click handler, pagerRequest and setPagerText. orderType
        // must already be read in onCreate before this runs.
        shopPager = new UserShopOrderPager(mContext, orderType);
        eduPager = new UserEduOrderPager(mContext);
        views.add(shopPager.getView());
        views.add(eduPager.getView());
        viewPageAdapter = new ViewPageAdapter(this, views);
        viewPager.setAdapter(viewPageAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(onPageChangeListener);
        initeCursor();

    }

    private void initeCursor() {
        cursor = BitmapFactory.decodeResource(getResources(),
                R.drawable.pager_stroll_img);
        bmWidth = cursor.getWidth();
        // 得到显示屏宽度
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        // Centres the cursor in each half of the screen, since each half holds the bitmap plus
        // offSet on both sides. Example: width 1080 and bitmap 140 give (1080 - 280) / 4 = 200,
        // and 200 + 140 + 200 = 540, exactly half.
        offSet = (dm.widthPixels - bmWidth * 2) / 4;
        // The matrix places the cursor under page 0; later TranslateAnimation offsets are added on
        // top of this position.
        matrix.setTranslate(offSet, 0);
        pagerImg.setImageMatrix(matrix);
        currentItem = 0;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_shop_order:
                    // Only switches the page; the page change listener then moves the cursor and
                    // recolours the labels.
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.tv_edu_order:
                    viewPager.setCurrentItem(1);
                    break;

            }
        }
    };

    @Override
    protected void initEvent() {

    }

    /**
     * 页卡切换监听
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        public void onPageScrollStateChanged(int arg0) {

        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {//当页面被滑动的时候调用

        }

        public void onPageSelected(int arg0) {
            // Slides from the old tab position to the new one, each being index * (2 * offSet +
            // bmWidth). With offSet 200 and a 140-pixel bitmap, going from page 0 to page 1 moves
            // from 0 to 540 pixels.
            animation = new TranslateAnimation(
                    //平移动画
                    currentItem * 2 * offSet + currentItem * bmWidth, arg0
                    * 2 * offSet + bmWidth * arg0, 0, 0);
            // Called before currentItem is updated; it only needs the new position.
            pagerRequest(arg0);
            currentItem = arg0;
            Loger.e("", "currentItem" + currentItem + "-arg" + arg0);
            animation.setDuration(500);
            // Keeps the cursor at the end position after the animation, because the image matrix
            // itself still points at page 0.
            animation.setFillAfter(true);
            pagerImg.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Reads the field rather than the argument, so after quick successive swipes
                    // the labels match the last selected page.
                    setPagerText(currentItem);
                }
            });
        }
    };

    private void pagerRequest(int positon) {
        switch (positon) {

            // Only the education page is loaded when shown; page 0 and any other position do
            // nothing.
            case 1:
                eduPager.setViewPager();
                break;

            default:
                break;
        }
    }

    private void setPagerText(int currentItem) {
        switch (currentItem) {
            case 0:
                shopOrderText.setTextColor(getResources().getColor(
                        R.color.red));
                eduOrderText.setTextColor(getResources().getColor(
                        R.color.black));
                break;
            case 1:
                shopOrderText.setTextColor(getResources().getColor(
                        R.color.black));
                eduOrderText.setTextColor(getResources().getColor(
                        R.color.red));
                break;

        }

    }

    @Override
    protected void initData() {
        // Values 0 to 5 each pick a title; any other orderType leaves the title unchanged.
        switch (orderType) {
            case 0:
                userTitleView.setTitle("全部订单");
                break;
            case 1:
                userTitleView.setTitle("待付款的订单");
                break;
            case 2:
                userTitleView.setTitle("待发货的订单");
                break;
            case 3:
                userTitleView.setTitle("待收货的订单");
                break;
            case 4:
                userTitleView.setTitle("待评价的订单");
                break;
            case 5:
                userTitleView.setTitle("退款/售后的订单");
                break;
        }
    }

    @Override
    protected void requesHttp() {

    }

}
