/*
 * Shows the details of one virtual-goods order, picked by the "orderId" intent extra, and offers
 * the actions its status allows. Each load sends a detail request. Its response is parsed into
 * virtualBean and rendered by setVirtualView, which rebuilds the goods rows, the ticket rows and
 * the action buttons from the first order record; setRole turns one numeric code into one button.
 * Some actions open another screen or dialog; others send a request whose success finishes the
 * screen (cancel, delete), reloads it through the handler (confirm receipt) or opens the cart (buy
 * again). Reloads are also triggered by a static callback hook installed on OrderRefundDiaLog and
 * by static isChange flags of other screens checked in onStart, and this class raises its own
 * static isChange when the order changes.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.UserOrderDetailstVirtualBean;
import com.sysazo.qiqiaoguo.bean.UserOrderInfoBean;
import com.sysazo.qiqiaoguo.bean.UserRefundDetailsBean;
import com.sysazo.qiqiaoguo.bean.UserSalesReturnDetailsBean;
import com.sysazo.qiqiaoguo.request.OrderConfirmGoodRequest;
import com.sysazo.qiqiaoguo.request.OrderGoodsAddToCartRequest;
import com.sysazo.qiqiaoguo.request.UserOrderCloseRequest;
import com.sysazo.qiqiaoguo.request.UserOrderDeleteRequest;
import com.sysazo.qiqiaoguo.request.UserOrderDetailstVirtualRequest;
import com.sysazo.qiqiaoguo.request.UserRefundDetailsRequest;
import com.sysazo.qiqiaoguo.request.UserSalesReturnDetailsRequest;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;
import com.sysazo.qiqiaoguo.view.CheckLogisticsDiaLog;
import com.sysazo.qiqiaoguo.view.CheckRefundDiaLog;
import com.sysazo.qiqiaoguo.view.OrderCancelDiaLog;
import com.sysazo.qiqiaoguo.view.OrderRefundDiaLog;
import com.sysazo.qiqiaoguo.view.PromptDiaLog;
import com.sysazo.qiqiaoguo.view.UserTitleView;
import com.talvedex.pay.PayForHelper;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * mContext, cache and gson are not declared here, so they come from BaseActivity; cache supplies
 * the user id and sid sent with the order actions.
 */
public class UserVirtualOrderDetailsActivity extends BaseActivity {

    /**
     * Created anew on each tap of the pay button; only the latest instance is kept.
     */
    private PayForHelper payForHelper;

    private UserTitleView userTitleView;

    /**
     * Header and total fields are refilled on every load; num and status are reassigned to each
     * inflated ticket row and end up pointing at the last one.
     */
    private TextView name, orderNum, orderTel, orderTime, orderBuyNum, payType, totalPrice, discountPrice, deliveryFee, realPrice, voucherPrice,
            num, status;

    /**
     * Bound inside the QR panel each time it is opened.
     */
    private TextView time;

    /**
     * layout holds the goods rows, layoutSw the ticket rows, layoutTwo the QR panel and btnLayout
     * the action buttons; all but layoutTwo are emptied at the start of each render.
     */
    private LinearLayout layout, layoutSw, layoutTwo, btnLayout;

    private AsyncImageLoaderUtil imageLoaderUtil;

    /**
     * line is the divider of the last goods row, which gets hidden; virtualLine is hidden together
     * with layoutSw.
     */
    private View line, virtualLine;

    /**
     * Reassigned for every inflated row and only used while that row is filled.
     */
    private ImageView itemImg, twoImg;

    private TextView itemTitle, itemPrice, itemNum;

    /**
     * First order record of the latest successful load; every button handler reads it at click
     * time, so a tap after a reload uses the fresh values.
     */
    private UserOrderInfoBean.Info info;

    /**
     * Open state of the QR panel; it is not reset by a reload, so the next tap after a reload
     * toggles from the old state.
     */
    private boolean isOpen = false;

    /**
     * Sent with the detail request and with the buy-again request.
     */
    private String orderId;

    private UserOrderDetailstVirtualBean virtualBean;

    /**
     * Cancel dialog created by the cancel button; clickListener and OrderCancelRequest read it, so
     * they rely on that button having been tapped first.
     */
    OrderCancelDiaLog diadog;

    CheckLogisticsDiaLog checkLogisticsDiadog;

    CheckRefundDiaLog checkRefundDiadog;

    /**
     * Shared by the confirm-receipt and delete prompts; whichever was created last is the one
     * dismissed on success.
     */
    PromptDiaLog promptDiaLog;

    /**
     * Public static flag raised when the order is cancelled, deleted, added to the cart again or
     * changed by the refund or evaluation screens; this class only sets it, other code reads it.
     */
    public static boolean isChange = false;

    /**
     * Set true when any good has goods_type "2"; no code here sets it back to false, so it stays
     * true across reloads.
     */
    private boolean isSeckill;

    /**
     * dataChangedHook is the callback this screen installs on OrderRefundDiaLog;
     * oldDataChangedHook is the one it replaced, kept so onDestroy can put it back.
     */
    private OrderRefundDiaLog.OnDataChanged dataChangedHook, oldDataChangedHook;

    /**
     * Built without a Looper argument, so it runs on the thread that creates the activity; only
     * what == 1 is handled and means reload without the loading animation.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Loger.e("", "更新页面");
                requesHttp(false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_virtual_order_details);

        initView();

        // Read before the first request, which copies it into the request's order_id.
        orderId = getIntent().getStringExtra("orderId");

        // The first load shows the loading animation; every later reload passes false.
        requesHttp(true);

        // Keep the current static hook so it can be restored when this screen goes away.
        oldDataChangedHook = OrderRefundDiaLog.onDataChanged;
        OrderRefundDiaLog.onDataChanged = dataChangedHook = new OrderRefundDiaLog.OnDataChanged() {
            @Override
            public void onDataChanged() {
                // Reloads the order whenever the refund screen reports a change through the static
                // hook.
                requesHttp(false);
            }

            @Override
            public void onEduDateChanged() {

            }
        };

    }

    @Override
    protected void onStart() {
        super.onStart();

        // The refund screen and the evaluation screen each leave a static flag; each one set here
        // queues its own reload and is cleared so it fires once, so both set means two reloads.
        if (OrderRefundDiaLog.isChange) {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
            OrderRefundDiaLog.isChange = false;
            isChange = true;
        }

        if (UserOrderEvaluateInfoActivity.isChange) {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
            UserOrderEvaluateInfoActivity.isChange = false;
            isChange = true;
        }

    }

    @Override
    protected void onDestroy() {
        // Restore the previous hook only if ours is still installed; if another screen replaced it
        // meanwhile, its hook is left in place.
        if (OrderRefundDiaLog.onDataChanged == dataChangedHook) {
            OrderRefundDiaLog.onDataChanged = oldDataChangedHook;
        }
        // Drops queued reload messages so none runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // Binds only the fixed views; goods rows, ticket rows and the QR panel are inflated and
        // bound during rendering.
        userTitleView = (UserTitleView) findViewById(R.id.user_title);
        userTitleView.setTitle("订单详情");
        name = (TextView) findViewById(R.id.user_virtual_order_details_name);
        orderNum = (TextView) findViewById(R.id.user_virtual_order_details_order_num);
        orderTel = (TextView) findViewById(R.id.user_virtual_order_details_order_tel);
        orderTime = (TextView) findViewById(R.id.user_virtual_order_details_order_time);
        orderBuyNum = (TextView) findViewById(R.id.user_virtual_order_details_order_buy_num);
        payType = (TextView) findViewById(R.id.user_virtual_order_details_order_pay_type);
        totalPrice = (TextView) findViewById(R.id.user_virtual_order_details_total_price);
        discountPrice = (TextView) findViewById(R.id.user_virtual_order_details_discount_price);
        deliveryFee = (TextView) findViewById(R.id.user_virtual_order_details_delivery_fee);
        realPrice = (TextView) findViewById(R.id.user_virtual_order_details_real_price);
        voucherPrice = (TextView) findViewById(R.id.user_virtual_order_details_voucher_price);
        layoutSw = (LinearLayout) findViewById(R.id.user_virtual_order_details_ll_sw);
        layoutTwo = (LinearLayout) findViewById(R.id.user_virtual_order_details_ll_two);
        layout = (LinearLayout) findViewById(R.id.user_virtual_order_details_ll);
        virtualLine = findViewById(R.id.virtual_line);

        // Loads both the goods cover images and the ticket QR images into their ImageViews.
        imageLoaderUtil = new AsyncImageLoaderUtil(this);

        btnLayout = (LinearLayout) findViewById(R.id.order_virtual_details_btn_layout);

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    /**
     * The no-argument hook does nothing; loading goes through the boolean overload below.
     */
    @Override
    protected void requesHttp() {

    }

    /**
     * Sends the detail request for orderId and renders the response; isAnimation chooses between
     * the animated and silent start of the same request.
     */
    private void requesHttp(boolean isAnimation) {

        UserOrderDetailstVirtualRequest request = new UserOrderDetailstVirtualRequest(this);
        request.order_id = orderId;

        request.setHttpCmdCallback(new HttpCmdCallBack() {
            @Override
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                try {
                    // If parsing throws, the trace is printed and setVirtualView still runs with
                    // whatever virtualBean held before.
                    virtualBean = gson.fromJson(jsonObject.toString(), UserOrderDetailstVirtualBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setVirtualView();
            }

            @Override
            public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
                // Nothing beyond the base handling, so the page keeps its current content.
                super.onFailure(headers, responseBody, error);
            }
        });

        if (isAnimation) {
            request.startRequest();
        } else {
            request.startRequestWithoutAnimation();
        }

    }

    private void setVirtualView() {

        // Only the first record is shown; goods_info must hold at least one good, since index 0 is
        // read for the buy count below.
        info = virtualBean.info.get(0);
        // Emptying the containers first keeps a reload from appending a second copy of the rows
        // and buttons.
        layout.removeAllViews();
        layoutSw.removeAllViews();
        btnLayout.removeAllViews();

        orderNum.setText(info.oid);
        orderTime.setText(info.createtime);
        orderTel.setText(info.tel);
        orderBuyNum.setText(info.goods_info.get(0).buynum);
        name.setText(info.shop_name);
        payType.setText(info.pay_type_name);

        for (int i = 0; i < info.goods_info.size(); i++) {
            View view = View.inflate(this, R.layout.item_order_good_list_virtual, null);

            // Hides the divider of the last goods row only; with three goods, rows 0 and 1 keep
            // theirs.
            if (i == info.goods_info.size() - 1) {
                line = view.findViewById(R.id.item_order_good_list_line);
                line.setVisibility(View.GONE);
            }

            // Any good with goods_type "2" keeps the buy-again button out for the whole order.
            if (info.goods_info.get(i).goods_type.equals("2")) {
                isSeckill = true;
            }

            itemImg = (ImageView) view.findViewById(R.id.item_order_good_list_img);

            itemTitle = (TextView) view.findViewById(R.id.item_order_good_list_title);
            itemPrice = (TextView) view.findViewById(R.id.item_order_good_list_price);
            itemNum = (TextView) view.findViewById(R.id.item_order_good_list_num);

            imageLoaderUtil.SetAsyncImage(info.goods_info.get(i).coverpath, itemImg);
            itemTitle.setText(info.goods_info.get(i).title);
            itemPrice.setText(info.goods_info.get(i).price);
            itemNum.setText("数量: " + info.goods_info.get(i).buynum);
            layout.addView(view);

            // Checked per good: if any one good has no tickets, the ticket area and its divider
            // are hidden, even when other goods do have tickets.
            if (info.goods_info.get(i).ticket_info == null || info.goods_info.get(i).ticket_info.size() == 0) {
                Loger.e("", "sw-gone");
                layoutSw.setVisibility(View.GONE);
                virtualLine.setVisibility(View.GONE);
            }

            // The null check is part of the loop condition, so a good without ticket_info simply
            // adds no ticket rows.
            for (int k = 0; info.goods_info.get(i).ticket_info != null && k < info.goods_info.get(i).ticket_info.size(); k++) {

                View viewSw = View.inflate(this, R.layout.item_electron_sw, null);

                num = (TextView) viewSw.findViewById(R.id.user_virtual_order_details_num);
                status = (TextView) viewSw.findViewById(R.id.user_virtual_order_details_status);

                num.setText("凭证号:" + info.goods_info.get(i).ticket_info.get(k).tickets_number);

                String useStatus;
                String useTime;

                // Only "0" counts as unused and shows the scan hint; any other value is shown as
                // used with its used_time.
                if (info.goods_info.get(i).ticket_info.get(k).is_used.equals("0")) {
                    useStatus = "未使用";
                    useTime = "请扫描二维码使用";
                } else {
                    useStatus = "已使用";
                    useTime = info.goods_info.get(i).ticket_info.get(k).used_time;
                }
                status.setText(useStatus);

                // Final copies let the click listener capture this ticket's time text and QR path.
                final String timeText = useTime;

                layoutSw.addView(viewSw);

                // The listener is set on the whole layoutSw, not on the ticket row, and is
                // replaced on every ticket, so the QR panel always shows the last ticket of the
                // last good that has tickets.
                final String img = info.goods_info.get(i).ticket_info.get(k).qrcode_path;
                // Tapping the ticket area toggles the QR code panel
                layoutSw.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Loger.e("", "sw" + isOpen);
                        // Each opening rebuilds the panel from scratch, so it never shows two QR
                        // views; closing only hides it.
                        isOpen = !isOpen;
                        if (isOpen) {
                            layoutTwo.setVisibility(View.VISIBLE);
                            layoutTwo.removeAllViews();
                            View view = View.inflate(UserVirtualOrderDetailsActivity.this, R.layout.item_electron, null);
                            twoImg = (ImageView) view.findViewById(R.id.user_virtual_order_details_two_img);
                            time = (TextView) view.findViewById(R.id.user_virtual_order_details_time);
                            imageLoaderUtil.SetAsyncImage(img, twoImg);
                            time.setText(timeText);
                            layoutTwo.addView(view);
                        } else {
                            layoutTwo.setVisibility(View.GONE);
                        }
                    }
                });

            }

        }

        // Amounts are server strings shown as they are, with the sign and currency symbol
        // prepended.
        totalPrice.setText("￥" + info.goods_amount);
        voucherPrice.setText("-￥" + info.rule_amount);
        discountPrice.setText("-￥" + info.discount_price);
        deliveryFee.setText("+￥" + info.delivery_fee);
        realPrice.setText("￥" + info.pay_amount);

        // Added first, so when present the buy-again button is the first in btnLayout.
        if (!isSeckill) {
            setRole(12);
        }

        // Buttons appear in the order setRole is called. Example: status "5", pay_type "2",
        // pay_status "2", is_refund 1, delivery_status "4", is_return_goods 1 on a non-seckill
        // order gives buy again, confirm receipt, refund, return, view logistics.
        if (info.order_status.equals("1")) {
            setRole(1);
        } else if (info.order_status.equals("2")) {
            // An unpaid order gets the pay button, then cancel.
            setRole(2);
            setRole(1);
        } else if (info.order_status.equals("3")) {
            // With pay_type "1" only cancel is offered; otherwise the refund buttons depend on
            // pay_status, and any other pay_status gets no extra button.
            if (info.pay_type.equals("1")) {
                setRole(1);
            } else {
                // Refund is offered only when paid (pay_status "2") and the record allows it
                // (is_refund 1); pay_status "3" to "6" shows refund details instead.
                if (info.pay_status.equals("2") && info.is_refund == 1) {// 申请退款
                    setRole(3);
                } else if (info.pay_status.equals("3") || info.pay_status.equals("4") || info.pay_status.equals("5")
                        || info.pay_status.equals("6")) {
                    setRole(4);
                }
            }
        } else if (info.order_status.equals("4")) {
            // Status "4" offers only the storage details button.
            setRole(9);
        } else if (info.order_status.equals("5")) {
            // With pay_type "1", status "5" offers payment only when pay_status is "1".
            if (info.pay_type.equals("1")) {
                if (info.pay_status.equals("1")) {
                    setRole(2);
                }
            } else {
                // Confirm receipt comes before the refund and return buttons for pay_type other
                // than "1".
                setRole(10);
                if (info.pay_status.equals("2") && info.is_refund == 1) {// 申请退款
                    setRole(3);
                } else if (info.pay_status.equals("3") || info.pay_status.equals("4") || info.pay_status.equals("5")
                        || info.pay_status.equals("6")) {
                    setRole(4);
                }

                // Return is offered for delivery_status "4" with is_return_goods 1;
                // delivery_status "5" to "8" shows return progress instead.
                if (info.delivery_status.equals("4") && info.is_return_goods == 1) {
                    setRole(5);
                } else if (info.delivery_status.equals("5") || info.delivery_status.equals("6") || info.delivery_status.equals("7")
                        || info.delivery_status.equals("8")) {
                    setRole(6);
                }

            }

            // View logistics is added for every status "5" order, whatever pay_type is, and is
            // always the last button.
            setRole(7);
        } else if (info.order_status.equals("6")) {
            // Evaluate is offered only while is_comment is "0".
            if (info.is_comment.equals("0")) {
                setRole(8);
            }

            // Unlike status "5", these refund and return checks are independent ifs, so both
            // refund and refund details could be added.
            if (info.pay_status.equals("2") && info.delivery_status.equals("4") && info.is_refund == 1) {// 申请退款
                setRole(3);
            }

            if (info.pay_status.equals("3") || info.pay_status.equals("4") || info.pay_status.equals("5") || info.pay_status.equals("6")) {// 查看退款详情
                setRole(4);
            }

            if (info.delivery_status.equals("4") && info.pay_status.equals("2") && info.is_return_goods == 1) {// 申请退货
                setRole(5);
            } else if (info.delivery_status.equals("5") || info.delivery_status.equals("6") || info.delivery_status.equals("7")
                    || info.delivery_status.equals("8")) {// 查看退货进度
                setRole(6);
            }

        }

        // A separate if; the chain above never matches "99", so the two never both add buttons.
        if (info.order_status.equals("99")) {
            // delivery_status must parse as an integer here; this log line already parses it, so a
            // non-numeric value throws NumberFormatException before any button is added.
            Loger.e("", "99" + "---" + Integer.parseInt(info.delivery_status) + "---" + info.delivery_status);

            if (info.pay_status.equals("4") || info.pay_status.equals("5") || info.pay_status.equals("6")) {
                // Example: pay_status "5" with delivery_status "3" shows refund details; with "7"
                // it does not, and the return progress button below is shown instead.
                if (Integer.parseInt(info.delivery_status) < 5) {
                    setRole(4); // 查看退款详情
                }

            }
            if (info.delivery_status.equals("6") || info.delivery_status.equals("7") || info.delivery_status.equals("8")) {
                setRole(6);// 查看退货进度
            }

            // 删除订单
            setRole(11);
        }

        // Statuses "90" and "98" offer only deletion.
        if (info.order_status.equals("90") || info.order_status.equals("98")) {
            // 删除订单
            setRole(11);
        }

    }

    /**
     * Builds one action button for the given code and appends it to btnLayout; codes outside 1 to
     * 12 add nothing.
     */
    private void setRole(final int type) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the 20 on each side is not scaled by screen density.
        lp.setMargins(20, 0, 20, 0);
        switch (type) {
            case 1:
                final TextView view = new TextView(mContext);
                view.setText("取消订单");
                view.setBackgroundResource(R.drawable.button_personal_center_flame_grey);
                view.setGravity(Gravity.CENTER);
                view.setTextColor(getResources().getColor(R.color.grey));
                view.setLayoutParams(lp);
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Both dialog buttons go to the shared clickListener, which tells them
                        // apart by view id.
                        diadog = new OrderCancelDiaLog(mContext);
                        diadog.setOnPositiveListener(clickListener);
                        diadog.setOnNegativeListener(clickListener);
                    }
                });
                btnLayout.addView(view);
                break;
            case 2:
                final TextView viewPay = new TextView(mContext);
                viewPay.setText("付款");
                viewPay.setBackgroundResource(R.drawable.button_personal_center_red);
                viewPay.setGravity(Gravity.CENTER);
                viewPay.setTextColor(getResources().getColor(R.color.white));
                viewPay.setLayoutParams(lp);
                viewPay.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Pays with the user's sid from cache, the record's only_order and
                        // pay_amount.
                        payForHelper = new PayForHelper(mContext);
                        payForHelper.setParamters(cache.getSid(mContext), info.only_order, info.pay_amount);
                        payForHelper.payFor();

                    }
                });
                btnLayout.addView(viewPay);
                break;
            case 3:// 申请退款
                TextView tvRefund = new TextView(mContext);
                tvRefund.setText("退款");
                tvRefund.setBackgroundResource(R.drawable.button_personal_center_red);
                tvRefund.setGravity(Gravity.CENTER);
                tvRefund.setTextColor(getResources().getColor(R.color.white));
                tvRefund.setLayoutParams(lp);
                tvRefund.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The refund screen is an activity; its result comes back through the hook
                        // set in onCreate or its isChange flag read in onStart. Type 0 is a
                        // refund.
                        Intent intent = new Intent(mContext, OrderRefundDiaLog.class);
                        intent.putExtra("type", 0);// 是退款
                        intent.putExtra("orderId", info.id);// id
                        Loger.e("", "-orderId-" + info.id);
                        startActivity(intent);
                    }
                });
                btnLayout.addView(tvRefund);
                break;
            case 4:// 查看退款详情
                final TextView tvRefundDetail = new TextView(mContext);
                // The spaces pad the text so the button is wider than its label.
                tvRefundDetail.setText("   查看退款详情   ");
                tvRefundDetail.setBackgroundResource(R.drawable.button_personal_center_red);
                tvRefundDetail.setGravity(Gravity.CENTER);
                tvRefundDetail.setTextColor(getResources().getColor(R.color.white));
                tvRefundDetail.setLayoutParams(lp);
                tvRefundDetail.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The details are fetched on every tap and shown in a dialog when the
                        // response arrives.
                        checkRefundRequest();

                    }
                });
                btnLayout.addView(tvRefundDetail);
                break;
            case 5:// 申请退货
                TextView tvRefundApply = new TextView(mContext);
                tvRefundApply.setText("退货");
                tvRefundApply.setBackgroundResource(R.drawable.button_personal_center_red);
                tvRefundApply.setGravity(Gravity.CENTER);
                tvRefundApply.setTextColor(getResources().getColor(R.color.white));
                tvRefundApply.setLayoutParams(lp);
                tvRefundApply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same screen as the refund button, with type 1 for a return.
                        Intent intent = new Intent(mContext, OrderRefundDiaLog.class);
                        intent.putExtra("type", 1);// 是退货
                        intent.putExtra("orderId", info.id);// id
                        Loger.e("", "-orderId-" + info.id);
                        startActivity(intent);
                    }
                });
                btnLayout.addView(tvRefundApply);
                break;
            case 6:// 查看退货进度
                final TextView tvSalesReturn = new TextView(mContext);
                tvSalesReturn.setText("   查看退货进度   ");
                tvSalesReturn.setBackgroundResource(R.drawable.button_personal_center_red);
                tvSalesReturn.setGravity(Gravity.CENTER);
                tvSalesReturn.setTextColor(getResources().getColor(R.color.white));
                tvSalesReturn.setLayoutParams(lp);
                tvSalesReturn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        salesReturnRequest();
                    }
                });
                btnLayout.addView(tvSalesReturn);
                break;
            case 7:// 查看物流
                TextView viewLogistics = new TextView(mContext);
                viewLogistics.setText("查看物流");
                viewLogistics.setBackgroundResource(R.drawable.button_personal_center_red);
                viewLogistics.setGravity(Gravity.CENTER);
                viewLogistics.setTextColor(getResources().getColor(R.color.white));
                viewLogistics.setLayoutParams(lp);
                viewLogistics.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows the logistics details already held in info; no request is sent.
                        checkLogisticsDiadog = new CheckLogisticsDiaLog(mContext);
                        checkLogisticsDiadog.setMessage(info.oid, info.createtime, info.delivery_number, info.delivery_company_name);

                    }
                });
                btnLayout.addView(viewLogistics);
                break;
            case 8:// 评价
                TextView tvEvaluate = new TextView(mContext);
                tvEvaluate.setText("评价");
                tvEvaluate.setBackgroundResource(R.drawable.button_personal_center_red);
                tvEvaluate.setGravity(Gravity.CENTER);
                tvEvaluate.setTextColor(getResources().getColor(R.color.white));
                tvEvaluate.setLayoutParams(lp);
                tvEvaluate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the order's id and sid on to the evaluation list.
                        Intent intent = new Intent(mContext, UserOrderEvaluateListActivity.class);
                        intent.putExtra("orderId", info.id);
                        intent.putExtra("sid", info.sid);
                        startActivity(intent);
                    }
                });
                btnLayout.addView(tvEvaluate);
                break;
            case 9:// 查看仓储
                TextView tvDepot = new TextView(mContext);
                tvDepot.setText("查看仓储");
                tvDepot.setBackgroundResource(R.drawable.button_personal_center_red);
                tvDepot.setGravity(Gravity.CENTER);
                tvDepot.setTextColor(getResources().getColor(R.color.white));
                tvDepot.setLayoutParams(lp);
                tvDepot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkLogisticsDiadog = new CheckLogisticsDiaLog(mContext);
                        // The same dialog class as the logistics button, filled with the storage
                        // fields through setDepot.
                        checkLogisticsDiadog.setDepot(info.oid, info.stock_name, info.stock_up_time, info.stocker);

                    }
                });
                btnLayout.addView(tvDepot);
                break;
            case 10:// 确认收货
                final TextView tvConfirmGood = new TextView(mContext);
                tvConfirmGood.setText("确认收货");
                tvConfirmGood.setBackgroundResource(R.drawable.button_personal_center_red);
                tvConfirmGood.setGravity(Gravity.CENTER);
                tvConfirmGood.setTextColor(getResources().getColor(R.color.white));
                tvConfirmGood.setLayoutParams(lp);
                tvConfirmGood.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        promptDiaLog = new PromptDiaLog(mContext);
                        promptDiaLog.setMessage("确认收货", "收货后您的钱将打入卖方账号");
                        promptDiaLog.setBtn("确认收货");
                        // The prompt's confirm button has id prompt_confirm, which clickListener
                        // maps to OrderConfirmRequest.
                        promptDiaLog.setOnPositiveListener(clickListener);
                    }
                });
                btnLayout.addView(tvConfirmGood);
                break;

            case 11:// 删除订单
                final TextView tvDeleteOrder = new TextView(mContext);
                tvDeleteOrder.setText("删除订单");
                tvDeleteOrder.setBackgroundResource(R.drawable.button_personal_center_flame_grey);
                tvDeleteOrder.setGravity(Gravity.CENTER);
                tvDeleteOrder.setTextColor(getResources().getColor(R.color.grey));
                tvDeleteOrder.setLayoutParams(lp);
                tvDeleteOrder.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        promptDiaLog = new PromptDiaLog(mContext);
                        promptDiaLog.setMessage("提示", "您确定要删除这个订单吗?");
                        promptDiaLog.setBtn("确定");
                        // Deletion uses its own listener rather than the shared clickListener, so
                        // confirming always sends the delete request.
                        promptDiaLog.setOnPositiveListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                orderDeleteRequest();
                            }
                        });
                    }
                });
                btnLayout.addView(tvDeleteOrder);
                break;

            case 12:// 再次购买
                final TextView tvAddCard = new TextView(mContext);
                tvAddCard.setText("再次购买");
                tvAddCard.setBackgroundResource(R.drawable.button_personal_center_red);
                tvAddCard.setGravity(Gravity.CENTER);
                tvAddCard.setTextColor(getResources().getColor(R.color.white));
                tvAddCard.setLayoutParams(lp);
                tvAddCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request and its cart navigation are handled in addCardResquest.
                        addCardResquest();
                    }
                });
                btnLayout.addView(tvAddCard);
                break;
        }
    }

    /**
     * Shared by the cancel dialog and the confirm-receipt prompt; each id belongs to one of them,
     * and any other id is ignored.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_tv_cancel:
                    // Dismisses the cancel dialog without sending anything.
                    diadog.dismiss();
                    break;
                case R.id.dialog_tv_confirm:
                    Loger.e("", "确定--" + info.id);
                    Loger.e("", "reason--" + diadog.getCancelReason());

                    // The cancel reason is read from diadog again when the request is built.
                    OrderCancelRequest();

                    break;
                case R.id.prompt_confirm:
                    // Sends the confirm-receipt request; the prompt is dismissed only when that
                    // succeeds.
                    OrderConfirmRequest();

                    break;
            }
        }
    };

    /**
     * Deletes the order for the cached user; on success the screen closes and isChange is raised,
     * on failure nothing here changes.
     */
    private void orderDeleteRequest() {
        UserOrderDeleteRequest request = new UserOrderDeleteRequest(mContext);
        request.user_id = cache.getUid(mContext);
        request.order_id = info.id;
        request.setHttpCmdCallback(new HttpCmdCallBack() {
            @Override
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);

                Toast.makeText(mContext, "订单删除成功", Toast.LENGTH_SHORT).show();
                // The prompt that started the delete is closed only on success.
                promptDiaLog.dismiss();
                isChange = true;
                finish();
            }

            @Override
            public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(headers, responseBody, error);
            }
        });
        request.startRequest();
    }

    /**
     * Fetches the refund record for this order and shows it in a CheckRefundDiaLog.
     */
    private void checkRefundRequest() {
        UserRefundDetailsRequest request = new UserRefundDetailsRequest(mContext);
        request.user_id = cache.getUid(mContext);
        request.order_id = info.id;
        request.setHttpCmdCallback(new HttpCmdCallBack() {
            @Override
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                // A fresh bean is created first so bean holds an object even when parsing throws.
                UserRefundDetailsBean bean = new UserRefundDetailsBean();
                try {
                    bean = gson.fromJson(jsonObject.toString(), UserRefundDetailsBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                checkRefundDiadog = new CheckRefundDiaLog(mContext);
                String isReceive, result;

                // Only "1" reads as received; any other value, including an empty one, reads as
                // not received.
                if (bean.info.is_received.equals("1")) {
                    isReceive = "是";
                } else {
                    isReceive = "否";
                }

                // "1" is success, "0" failure, and any other value is shown as not accepted.
                if (bean.info.result.equals("1")) {
                    result = "成功";
                } else if (bean.info.result.equals("0")) {
                    result = "失败";
                } else {
                    result = "未受理";
                }
                checkRefundDiadog.setMessage(bean.info.oid, bean.info.refund_time, bean.info.refund_reason, bean.info.refund_amount,
                        bean.info.result_memo, isReceive, result);
            }

            @Override
            public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(headers, responseBody, error);
            }
        });
        request.startRequest();

    }

    /**
     * Fetches the return record for this order and shows it in the same dialog class through its
     * return setter.
     */
    private void salesReturnRequest() {
        UserSalesReturnDetailsRequest request = new UserSalesReturnDetailsRequest(mContext);
        request.user_id = cache.getUid(mContext);
        request.order_id = info.id;
        request.setHttpCmdCallback(new HttpCmdCallBack() {
            @Override
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                UserSalesReturnDetailsBean bean = new UserSalesReturnDetailsBean();
                try {
                    bean = gson.fromJson(jsonObject.toString(), UserSalesReturnDetailsBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                checkRefundDiadog = new CheckRefundDiaLog(mContext);
                String result = "";

                // Only "1", "0" and "99" are mapped; any other result leaves the text empty, e.g.
                // "2" shows nothing.
                if (bean.info.result.equals("1")) {
                    result = "成功";
                } else if (bean.info.result.equals("0")) {
                    result = "失败";
                } else if (bean.info.result.equals("99")) {
                    result = "未受理";
                }
                checkRefundDiadog.setSalesReturnMessage(bean.info.oid, bean.info.return_goods_time, bean.info.return_goods_reason,
                        bean.info.refund_amount, bean.info.result_memo, result);
            }

            @Override
            public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(headers, responseBody, error);
            }
        });
        request.startRequest();

    }

    /**
     * Confirms receipt; unlike cancel and delete it keeps the screen open and reloads it.
     */
    private void OrderConfirmRequest() {
        OrderConfirmGoodRequest request = new OrderConfirmGoodRequest(mContext);
        request.user_id = cache.getUid(mContext);
        request.order_id = info.id;
        request.setHttpCmdCallback(new HttpCmdCallBack() {
            @Override
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                Toast.makeText(mContext, "您成功确认收货!", Toast.LENGTH_SHORT).show();

                promptDiaLog.dismiss();

                // Goes through the handler so the reload runs as a queued message, without the
                // loading animation.
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);

            }

            @Override
            public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(headers, responseBody, error);
            }
        });
        request.startRequest();
    }

    /**
     * Closes the order with the reason chosen in the cancel dialog, then finishes the screen.
     */
    private void OrderCancelRequest() {
        UserOrderCloseRequest request = new UserOrderCloseRequest(mContext);
        request.user_id = cache.getUid(mContext);
        request.order_id = info.id;
        // The reason is taken from the dialog when the request is built, so it must still be the
        // dialog the user confirmed in.
        request.cancel_reason = diadog.getCancelReason();
        request.setHttpCmdCallback(new HttpCmdCallBack() {
            @Override
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                Toast.makeText(mContext, "订单关闭成功！", Toast.LENGTH_SHORT).show();

                diadog.dismiss();
                isChange = true;
                finish();
            }

            @Override
            public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(headers, responseBody, error);
            }
        });
        request.startRequest();
    }

    // 再次购买
    private void addCardResquest() {

        // Sends orderId from the launching intent, the id used for the detail request, while the
        // other order actions send info.id.
        OrderGoodsAddToCartRequest addToCartRequest = new OrderGoodsAddToCartRequest(mContext);
        addToCartRequest.uid = cache.getUid(mContext);
        addToCartRequest.order_id = orderId;
        addToCartRequest.setHttpCmdCallback(new HttpCmdCallBack() {

            @Override
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);

                try {
                    // A response without cart_id throws JSONException here, so no toast, flag or
                    // cart screen follows.
                    String cartId = jsonObject.getString("cart_id");
                    Toast.makeText(mContext, "已成功加入购物车!", Toast.LENGTH_SHORT).show();
                    isChange = true;
                    Intent intent = new Intent(mContext, ShoppingCartActivity.class);
                    intent.putExtra("cartId", cartId);
                    startActivity(intent);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(headers, responseBody, error);
            }
        });
        addToCartRequest.startRequest();
    }
}
