/*
 * Renders each order of a UserOrderInfoBean as a list row showing order number, date, time,
 * amount, shop, payment type and status, a nested view per purchased item, and a strip of action
 * buttons chosen from the order's status codes. getView fills a possibly recycled row and then
 * calls setRole once for each action that applies. Each button's listener records the row index in
 * itemPosition and then opens a dialog, starts an activity or begins payment. Dialog confirm paths
 * end in the request methods, which read itemPosition to find the order id, send the call and,
 * after a successful delete, receipt confirmation or cancel, post a message with what 1 to the
 * owner's handler. onRefresh appends later pages to the same backing list.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.activity.UserOrderDetailsActivity;
import com.sysazo.qiqiaoguo.activity.UserOrderEvaluateListActivity;
import com.sysazo.qiqiaoguo.activity.UserVirtualOrderDetailsActivity;
import com.sysazo.qiqiaoguo.bean.UserOrderInfoBean;
import com.sysazo.qiqiaoguo.bean.UserRefundDetailsBean;
import com.sysazo.qiqiaoguo.bean.UserSalesReturnDetailsBean;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.request.OrderConfirmGoodRequest;
import com.sysazo.qiqiaoguo.request.UserOrderCloseRequest;
import com.sysazo.qiqiaoguo.request.UserOrderDeleteRequest;
import com.sysazo.qiqiaoguo.request.UserRefundDetailsRequest;
import com.sysazo.qiqiaoguo.request.UserSalesReturnDetailsRequest;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;
import com.sysazo.qiqiaoguo.view.CheckLogisticsDiaLog;
import com.sysazo.qiqiaoguo.view.CheckRefundDiaLog;
import com.sysazo.qiqiaoguo.view.OrderCancelDiaLog;
import com.sysazo.qiqiaoguo.view.OrderRefundDiaLog;
import com.sysazo.qiqiaoguo.view.PromptDiaLog;
import com.talvedex.pay.PayForHelper;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Adapter over bean.info, which it changes in place: a successful cancel removes an entry and
 * onRefresh appends entries.
 */
public class UserOrderInfoAdapter extends BaseAdapter {

    /**
     * Supplies the user id sent with every request and the sid passed to payment.
     */
    protected final SharePreferencesCache cache = new SharePreferencesCache();
    /**
     * Parser shared by the refund and return detail callbacks; one Gson instance can be reused
     * across calls.
     */
    protected final Gson gson = new Gson();
    private UserOrderInfoBean bean;
    private Context context;
    private AsyncImageLoaderUtil imageLoaderUtil;
    /**
     * Created once in the constructor and given new parameters on each pay click before payFor
     * runs.
     */
    private PayForHelper payForHelper;
    /**
     * Owner's handler; receives a message with what set to 1 after a successful delete, receipt
     * confirmation or cancellation.
     */
    private Handler handler;
    /**
     * Holds the most recently created cancel dialog. OrderCancelRequest reads its reason and
     * dismisses it, so the cancel button must have set it before the confirm click arrives.
     */
    OrderCancelDiaLog diadog;
    /**
     * Latest receipt or delete prompt; the success callbacks of those requests dismiss whichever
     * instance is stored here.
     */
    PromptDiaLog promptDiaLog;
    CheckLogisticsDiaLog checkLogisticsDiadog;
    CheckRefundDiaLog checkRefundDiadog;
    /**
     * Index into bean.info of the row whose button was clicked last. Every request method resolves
     * the order id from it when it runs, and OrderCancelRequest removes that index on success, so
     * the list must keep its order between the click and the callback.
     */
    int itemPosition;
    /**
     * One listener shared by the cancel dialog and the confirm-receipt prompt. It tells buttons
     * apart only by view id, so a button with any other id does nothing here.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The prompt id leads to the receipt request, the cancel id closes the cancel dialog,
            // and the confirm id sends the close request.
            switch (v.getId()) {
                case R.id.prompt_confirm://确认收货
                    OrderConfirmRequest();
                    break;
                case R.id.dialog_tv_cancel://取消
                    diadog.dismiss();
                    break;
                case R.id.dialog_tv_confirm://确定
                    // Logs the chosen row and reason; the close request reads the same reason from
                    // diadog again.
                    Loger.e("", "确定" + itemPosition + "--" + bean.info.get(itemPosition).id);
                    Loger.e("", "reason--" + diadog.getCancelReason());
                    OrderCancelRequest();
                    break;
            }

        }
    };

    /**
     * Keeps the caller's bean by reference, so entries added by onRefresh or removed by a cancel
     * are seen by both the caller and the adapter.
     */
    public UserOrderInfoAdapter(Context context, UserOrderInfoBean bean, Handler handler) {
        this.context = context;
        this.bean = bean;
        // One image loader is reused for every goods image across all rows.
        imageLoaderUtil = new AsyncImageLoaderUtil(context);
        payForHelper = new PayForHelper(context);
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // A bean with no info list shows as empty here; getItem and getView still index the list
        // directly.
        return bean.info == null ? 0 : bean.info.size();
    }

    @Override
    public Object getItem(int position) {
        return bean.info.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so ids shift when a cancelled order is removed.
        return position;
    }

    /**
     * Builds one order row: header fields first, then one inflated child per goods entry, then
     * action buttons picked from the status codes. The row may be recycled from another order, so
     * both child containers are cleared before they are refilled.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final UserOrderInfoBean.Info info = bean.info.get(position);

        // Reuses the holder stored as the tag of a recycled view, so the findViewById lookups run
        // only when a row is first inflated.
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_order_info, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.oid.setText(info.oid);
        // createtime is split by position. The first ten characters go to the date field and
        // everything from index 11 goes to the time field. For a value shaped yyyy-MM-dd HH:mm:ss,
        // the separator at index 10 is skipped. A value shorter than eleven characters throws
        // StringIndexOutOfBoundsException.
        holder.time.setText(info.createtime.substring(0, 10));
        String Price = "￥" + info.pay_amount;
        holder.price.setText(Price);
        holder.date.setText(info.createtime.substring(11));
        holder.name.setText(info.shop_name);

        holder.payType.setText(info.pay_type_name);

        holder.orderStatus.setText(info.order_status_name);

        // Without this, a recycled row would keep the goods views of the order it showed before,
        // and the new ones would be added after them.
        holder.linearLayout.removeAllViews();

        // One child view per goods entry. goods_info must be non-null; an empty list leaves the
        // goods area blank.
        for (int i = 0; i < info.goods_info.size(); i++) {
            final View view = View.inflate(context, R.layout.item_order_good_list, null);
            ImageView img = (ImageView) view.findViewById(R.id.item_order_good_list_img);

            TextView title = (TextView) view.findViewById(R.id.item_order_good_list_title);
            title.setText(info.goods_info.get(i).title);


            TextView type = (TextView) view.findViewById(R.id.item_order_good_list_type);
            // Type 3 goods carry brand, category and image inside res_id rather than in separate
            // fields, so those values are cut out of its string form.
            if (info.goods_info.get(i).goods_type.equals("3")) {
                Loger.e("", "goods_type==3");
                try {
                    Loger.e("", "res_id--" + info.goods_info.get(i).res_id.toString());
                    String res_id = info.goods_info.get(i).res_id.toString();
                    // Each value is the text between the key plus '=' and the first comma after
                    // the key. If res_id prints as {brandNameList=A, productCategoryNameList=B,
                    // goodsImgList=C, more=D}, this yields A, B and C. A missing key, or no comma
                    // after it, gives an index of -1 and substring throws. The catch only logs, so
                    // the image and type text keep their inflated state.
                    String brandNameList = res_id.substring(res_id.indexOf("brandNameList=") + "brandNameList=".length(), res_id.indexOf(",", res_id.indexOf("brandNameList=")));
                    String productCategoryNameList = res_id.substring(res_id.indexOf("productCategoryNameList=") + "productCategoryNameList=".length(), res_id.indexOf(",", res_id.indexOf("productCategoryNameList=")));
                    String goodsImgList = res_id.substring(res_id.indexOf("goodsImgList=") + "goodsImgList=".length(), res_id.indexOf(",", res_id.indexOf("goodsImgList=")));

                    imageLoaderUtil.SetAsyncImage(goodsImgList, img);
                    type.setText("品牌: " + brandNameList + "  分类: " + productCategoryNameList);
                } catch (Exception e) {
                    Loger.e("", "解析异常了");
                }


            } else {
                // Other goods types read brand, category and cover image from their own fields.
                type.setText("品牌: " + info.goods_info.get(i).brand_name + "  分类: " + info.goods_info.get(i).product_category_name);
                imageLoaderUtil.SetAsyncImage(info.goods_info.get(i).coverpath, img);
            }


            TextView price = (TextView) view.findViewById(R.id.item_order_good_list_price);
            price.setText("￥" + info.goods_info.get(i).price);


            TextView num = (TextView) view.findViewById(R.id.item_order_good_list_num);
            num.setText("数量: " + info.goods_info.get(i).buynum);


            holder.linearLayout.addView(view);

            // The click target is the whole goods container, not one goods view. It is reassigned
            // on each pass with the same behaviour, which opens the details of this order.
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();

                    // is_virtual_goods_order '0' opens the physical-order details and also passes
                    // the shop sid. Any other value opens the virtual-order details with only the
                    // order id.
                    intent.putExtra("orderId", bean.info.get(position).id);
                    /*--
                     1--虚拟商品
                     0--实体商品
                     ---*/
                    if (bean.info.get(position).is_virtual_goods_order.equals("0")) {
                        intent.setClass(context, UserOrderDetailsActivity.class);
                        intent.putExtra("sid", bean.info.get(position).sid);
                    } else {
                        intent.setClass(context, UserVirtualOrderDetailsActivity.class);
                    }
                    context.startActivity(intent);

                }
            });

        }

        // Cleared for the same recycling reason as the goods container. Buttons are added in the
        // order in which setRole is called below.
        holder.linearLayoutBtn.removeAllViews();

        if (info.order_status.equals("99")) {//已删除，支付失败
            // Status 99 always gets delete. It also gets view-refund when pay_status is 4, 5 or 6
            // and delivery_status is below 5, and view-return when delivery_status is 6, 7 or 8.
            // Both checks can add their buttons together.
            setRole(11, holder, position);

            // delivery_status must be a decimal integer string here, because both the log and the
            // check below parse it and throw NumberFormatException otherwise.
            Loger.e("", "99---" + Integer.parseInt(info.delivery_status) + "---" + info.delivery_status);
            if ((info.pay_status.equals("4") || info.pay_status.equals("5") || info.pay_status.equals("6")) && Integer.parseInt(info.delivery_status) < 5) {
                setRole(4, holder, position);
            }
            if (info.delivery_status.equals("6") || info.delivery_status.equals("7") || info.delivery_status.equals("8")) {
                setRole(6, holder, position);
            }
        }
        if (info.order_status.equals("90") || info.order_status.equals("98")) {//90-订单关闭，98-未使用
            // Only delete is offered. Statuses 99, 90 and 98 match none of the branches below, so
            // they get no further buttons.
            setRole(11, holder, position);
        }

        // Status 1 offers cancel only; status 2 offers cancel and then pay.
        if (info.order_status.equals("1")) {//未提交
            setRole(1, holder, position);
        } else if (info.order_status.equals("2")) {//已提交，未付款
            setRole(1, holder, position);
            setRole(2, holder, position);
        } else if (info.order_status.equals("3")) {//已付款，待发货
            // pay_type 1 is tested first, so those status 3 orders show cancel and no refund
            // buttons. For other pay types, refund needs pay_status 2 and is_refund 1, and
            // view-refund covers pay_status 3 to 6.
            if (info.pay_type.equals("1")) {//货到付款
                setRole(1, holder, position);
            } else if (info.pay_status.equals("2") && (info.is_refund == 1)) {//未退款
                setRole(3, holder, position);
            } else if (info.pay_status.equals("3") || info.pay_status.equals("4")
                    || info.pay_status.equals("5") || info.pay_status.equals("6")) {//退款中、已退款、退款失败、平台审批通过退款请求
                setRole(4, holder, position);
            }
        } else if (info.order_status.equals("4")) {//已出库，待配送
            // Status 4 shows only the storage button.
            setRole(9, holder, position);
        } else if (info.order_status.equals("5")) {//已发货
            if (!info.pay_type.equals("1")) {//非货到付款

                // Worked example for status 5 with pay_type 2, pay_status 2, is_refund 1,
                // delivery_status 4 and is_return_goods 1: this adds confirm receipt, refund,
                // return and then logistics, four buttons in that order.
                setRole(10, holder, position);
                if (info.pay_status.equals("2") && (info.is_refund == 1)) {//未退款
                    setRole(3, holder, position);
                } else if (info.pay_status.equals("3") || info.pay_status.equals("4")
                        || info.pay_status.equals("5") || info.pay_status.equals("6")) {//退款中、已退款、退款失败、平台审批通过退款请求
                    setRole(4, holder, position);
                }
                if (info.delivery_status.equals("4") && (info.is_return_goods == 1)) {//是否可退货
                    setRole(5, holder, position);
                } else if (info.delivery_status.equals("5") || info.delivery_status.equals("6")
                        || info.delivery_status.equals("7") || info.delivery_status.equals("8")) {//退货请求提交、平台审批通过退货请求、拒绝退货请求、退货申请撤销
                    setRole(6, holder, position);
                }

            } else if (info.pay_status.equals("1")) {//货到付款 特殊处理
                // With pay_type 1, pay is shown only while pay_status is 1, and no refund or
                // return buttons are offered.
                setRole(2, holder, position);
            }

            // Logistics is added for every status 5 order, whatever the payment type.
            setRole(7, holder, position);
        } else if (info.order_status.equals("6")) {//交易完成
            // For status 6, evaluate appears only while is_comment is '0'. Refund here also
            // requires delivery_status 4, and return also requires pay_status 2, unlike the status
            // 5 rules.
            if (info.is_comment.equals("0")) {
                setRole(8, holder, position);
            }
            if (info.pay_status.equals("2") && info.delivery_status.equals("4") && (info.is_refund == 1)) {//未退款
                setRole(3, holder, position);
            }
            if (info.pay_status.equals("3") || info.pay_status.equals("4")
                    || info.pay_status.equals("5") || info.pay_status.equals("6")) {//退款中、已退款、退款失败、平台审批通过退款请求
                setRole(4, holder, position);
            }
            if (info.delivery_status.equals("4") && info.pay_status.equals("2") && (info.is_return_goods == 1)) {//是否可退货
                setRole(5, holder, position);
            } else if (info.delivery_status.equals("5") || info.delivery_status.equals("6")
                    || info.delivery_status.equals("7") || info.delivery_status.equals("8")) {//退货请求提交、平台审批通过退货请求、拒绝退货请求、退货申请撤销
                setRole(6, holder, position);
            }
        }


        return convertView;
    }

    /**
     * Appends one action button to the row's button strip, chosen by a type from 1 to 11, and
     * binds its click action to this position; any other type adds nothing. Each call builds its
     * own layout params, so no two buttons share one mutable params object.
     */
    private void setRole(int type, ViewHolder holder, final int position) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Margins are in pixels, 20 on each side, so neighbouring buttons are 40 pixels apart.
        lp.setMargins(20, 0, 20, 0);

        switch (type) {
            case 1:
                //未付款 取消订单
                TextView tv_btnCancel = new TextView(context);
                tv_btnCancel.setText("取消订单");
                tv_btnCancel.setBackgroundResource(R.drawable.button_personal_center_flame_grey);
                tv_btnCancel.setGravity(Gravity.CENTER);
                tv_btnCancel.setTextColor(context.getResources().getColor(R.color.grey));
                tv_btnCancel.setLayoutParams(lp);
                tv_btnCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The row is recorded before the dialog is made, because the confirm path
                        // in clickListener later reads both itemPosition and diadog.
                        itemPosition = position;
                        diadog = new OrderCancelDiaLog(context);
                        diadog.setOnPositiveListener(clickListener);
                        diadog.setOnNegativeListener(clickListener);

                    }
                });
                holder.linearLayoutBtn.addView(tv_btnCancel);
                break;
            case 2:
                //已提交，未支付 立即付款
                TextView tv_btnPay = new TextView(context);
                tv_btnPay.setText("付款");
                tv_btnPay.setBackgroundResource(R.drawable.button_personal_center_red);
                tv_btnPay.setGravity(Gravity.CENTER);
                tv_btnPay.setTextColor(context.getResources().getColor(R.color.white));
                tv_btnPay.setLayoutParams(lp);
                tv_btnPay.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        itemPosition = position;

                        // Payment passes only_order, not id, as the order reference, along with
                        // the cached sid and the amount shown in the header.
                        payForHelper.setParamters(cache.getSid(context), bean.info.get(position).only_order, bean.info.get(position).pay_amount);
                        payForHelper.payFor();
                    }
                });
                holder.linearLayoutBtn.addView(tv_btnPay);
                break;
            case 3:
                //已提交，已付款，已出库、未配送、拒绝退货申请 申请退款
                TextView tv_btnRefund = new TextView(context);
                tv_btnRefund.setText("退款");
                tv_btnRefund.setBackgroundResource(R.drawable.button_personal_center_red);
                tv_btnRefund.setGravity(Gravity.CENTER);
                tv_btnRefund.setTextColor(context.getResources().getColor(R.color.white));
                tv_btnRefund.setLayoutParams(lp);
                tv_btnRefund.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        itemPosition = position;

                        // Refund and return both start OrderRefundDiaLog as an activity; the extra
                        // type 0 selects refund here, and type 1 selects return in case 5.
                        Intent intent = new Intent(context, OrderRefundDiaLog.class);
                        intent.putExtra("type", 0);
                        intent.putExtra("orderId", bean.info.get(position).id);
                        Loger.e("", "-orderId-" + bean.info.get(position).id);
                        context.startActivity(intent);
                    }
                });
                holder.linearLayoutBtn.addView(tv_btnRefund);
                break;
            case 4:
                //已提交，已付款，已出库、未配送、退款相关时间都不为空 查看退款详情
                TextView tv_btnCheckRefund = new TextView(context);
                tv_btnCheckRefund.setText("   查看退款详情   ");
                tv_btnCheckRefund.setBackgroundResource(R.drawable.button_personal_center_red);
                tv_btnCheckRefund.setGravity(Gravity.CENTER);
                tv_btnCheckRefund.setTextColor(context.getResources().getColor(R.color.white));
                tv_btnCheckRefund.setLayoutParams(lp);
                tv_btnCheckRefund.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        itemPosition = position;
                        // Fetches the refund details of the recorded row; the dialog is created
                        // only when the response arrives.
                        checkRefundRequest();

                    }
                });
                holder.linearLayoutBtn.addView(tv_btnCheckRefund);
                break;
            case 5:
                //已提交，已付款，已发货，可退货 申请退货
                TextView tv_btnSalesReturn = new TextView(context);
                tv_btnSalesReturn.setText("退货");
                tv_btnSalesReturn.setBackgroundResource(R.drawable.button_personal_center_red);
                tv_btnSalesReturn.setGravity(Gravity.CENTER);
                tv_btnSalesReturn.setTextColor(context.getResources().getColor(R.color.white));
                tv_btnSalesReturn.setLayoutParams(lp);
                tv_btnSalesReturn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        itemPosition = position;

                        Intent intent = new Intent(context, OrderRefundDiaLog.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("orderId", bean.info.get(position).id);
                        Loger.e("", "-orderId-" + bean.info.get(position).id);
                        context.startActivity(intent);

                    }
                });
                holder.linearLayoutBtn.addView(tv_btnSalesReturn);
                break;
            case 6:
                //已提交，已付款，已发货，退货申请撤销 查看退货详情
                TextView tv_btnCheckSalesReturn = new TextView(context);
                tv_btnCheckSalesReturn.setText("   查看退货进度   ");
                tv_btnCheckSalesReturn.setBackgroundResource(R.drawable.button_personal_center_red);
                tv_btnCheckSalesReturn.setGravity(Gravity.CENTER);
                tv_btnCheckSalesReturn.setTextColor(context.getResources().getColor(R.color.white));
                tv_btnCheckSalesReturn.setLayoutParams(lp);
                tv_btnCheckSalesReturn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        itemPosition = position;
                        // Return details are fetched the same way and shown through the refund
                        // dialog's return message.
                        salesReturnRequest();
                    }
                });
                holder.linearLayoutBtn.addView(tv_btnCheckSalesReturn);
                break;
            case 7:
                //已提交，已付款，已发货，已完成 查看物流
                TextView tv_btnCkeckFlow = new TextView(context);
                tv_btnCkeckFlow.setText("查看物流");
                tv_btnCkeckFlow.setBackgroundResource(R.drawable.button_personal_center_red);
                tv_btnCkeckFlow.setGravity(Gravity.CENTER);
                tv_btnCkeckFlow.setTextColor(context.getResources().getColor(R.color.white));
                tv_btnCkeckFlow.setLayoutParams(lp);
                tv_btnCkeckFlow.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        itemPosition = position;
                        // Logistics and storage both use CheckLogisticsDiaLog. Here it gets the
                        // delivery number and company; case 9 gives it stock name, stock-up time
                        // and stocker.
                        checkLogisticsDiadog = new CheckLogisticsDiaLog(context);
                        checkLogisticsDiadog.setMessage(bean.info.get(position).oid, bean.info.get(position).createtime, bean.info.get(position).delivery_number, bean.info.get(position).delivery_company_name);
                    }
                });
                holder.linearLayoutBtn.addView(tv_btnCkeckFlow);
                break;
            case 8:
                //已提交，已付款，已发货，已完成,没评价 立即评价
                TextView tv_btnEvaluate = new TextView(context);
                tv_btnEvaluate.setText("评价");
                tv_btnEvaluate.setBackgroundResource(R.drawable.button_personal_center_red);
                tv_btnEvaluate.setGravity(Gravity.CENTER);
                tv_btnEvaluate.setTextColor(context.getResources().getColor(R.color.white));
                tv_btnEvaluate.setLayoutParams(lp);
                tv_btnEvaluate.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        itemPosition = position;
                        // Opens the evaluation list with the order id and the shop sid.
                        Intent intent = new Intent(context, UserOrderEvaluateListActivity.class);
                        intent.putExtra("orderId", bean.info.get(position).id);
                        intent.putExtra("sid", bean.info.get(position).sid);
                        context.startActivity(intent);
                    }
                });
                holder.linearLayoutBtn.addView(tv_btnEvaluate);
                break;
            case 9:
                //已提交，已付款，未出库，已出库 查看仓储,未配送
                TextView tv_btnCkeckStor = new TextView(context);
                tv_btnCkeckStor.setText("查看仓储");
                tv_btnCkeckStor.setBackgroundResource(R.drawable.button_personal_center_red);
                tv_btnCkeckStor.setGravity(Gravity.CENTER);
                tv_btnCkeckStor.setTextColor(context.getResources().getColor(R.color.white));
                tv_btnCkeckStor.setLayoutParams(lp);
                tv_btnCkeckStor.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        itemPosition = position;
                        checkLogisticsDiadog = new CheckLogisticsDiaLog(context);
                        checkLogisticsDiadog.setDepot(bean.info.get(position).oid, bean.info.get(position).stock_name, bean.info.get(position).stock_up_time, bean.info.get(position).stocker);
                    }
                });
                holder.linearLayoutBtn.addView(tv_btnCkeckStor);
                break;
            case 10:
                //已提交，已付款，已发货，未完成 确认收货
                TextView tv_btnMakeConfirm = new TextView(context);
                tv_btnMakeConfirm.setText("确认收货");
                tv_btnMakeConfirm.setBackgroundResource(R.drawable.button_personal_center_red);
                tv_btnMakeConfirm.setGravity(Gravity.CENTER);
                tv_btnMakeConfirm.setTextColor(context.getResources().getColor(R.color.white));
                tv_btnMakeConfirm.setLayoutParams(lp);
                tv_btnMakeConfirm.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        itemPosition = position;
                        promptDiaLog = new PromptDiaLog(context);
                        promptDiaLog.setMessage("确认收货", "收货后您的钱将打入卖方账号");
                        promptDiaLog.setBtn("确认收货");

                        // The positive click goes through clickListener, which calls
                        // OrderConfirmRequest when the clicked view has the id prompt_confirm.
                        promptDiaLog.setOnPositiveListener(clickListener);

                    }
                });
                holder.linearLayoutBtn.addView(tv_btnMakeConfirm);
                break;
            case 11:
                //已删除、已关闭、未使用 删除订单
                TextView tv_btnOrderDelete = new TextView(context);
                tv_btnOrderDelete.setText("删除订单");
                tv_btnOrderDelete.setBackgroundResource(R.drawable.button_personal_center_flame_grey);
                tv_btnOrderDelete.setGravity(Gravity.CENTER);
                tv_btnOrderDelete.setTextColor(context.getResources().getColor(R.color.grey));
                tv_btnOrderDelete.setLayoutParams(lp);
                tv_btnOrderDelete.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        itemPosition = position;
                        promptDiaLog = new PromptDiaLog(context);
                        promptDiaLog.setMessage("提示", "您确定要删除这个订单吗?");
                        promptDiaLog.setBtn("确定");
                        // Delete uses its own listener instead of clickListener, so it does not
                        // depend on the prompt's button ids.
                        promptDiaLog.setOnPositiveListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                orderDeleteRequest();
                            }
                        });

                    }
                });
                holder.linearLayoutBtn.addView(tv_btnOrderDelete);
                break;
        }
    }

    /*
     * 订单删除接口
     *   */
    private void orderDeleteRequest() {
        // Sends a delete for the order at itemPosition, sending the cached user id and the order
        // id. On success it shows a toast, dismisses the prompt held in promptDiaLog and signals
        // the handler. Unlike OrderCancelRequest, it does not remove the row from bean.info. A
        // failure only runs the base callback.
        UserOrderDeleteRequest request = new UserOrderDeleteRequest(context);
        request.user_id = cache.getUid(context);
        request.order_id = bean.info.get(itemPosition).id;

        request.setHttpCmdCallback(new HttpCmdCallBack() {
            @Override
            public void onSuccess(Header[] headers, JSONObject result) {
                super.onSuccess(headers, result);
                Toast.makeText(context, "订单删除成功", Toast.LENGTH_SHORT).show();
                promptDiaLog.dismiss();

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

    /*
     * 订单退款查询接口
     *   */
    private void checkRefundRequest() {
        UserRefundDetailsRequest request = new UserRefundDetailsRequest(context);
        request.user_id = cache.getUid(context);
        request.order_id = bean.info.get(itemPosition).id;

        request.setHttpCmdCallback(new HttpCmdCallBack() {
            @Override
            public void onSuccess(Header[] headers, JSONObject result) {
                super.onSuccess(headers, result);
                // Starts from an empty bean, so after a parse exception the stack trace is printed
                // and the empty bean is kept.
                UserRefundDetailsBean bean2 = new UserRefundDetailsBean();
                try {
                    bean2 = gson.fromJson(result.toString(), UserRefundDetailsBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                checkRefundDiadog = new CheckRefundDiaLog(context);

                // is_received '1' shows yes; any other value shows no.
                String is_received = "";
                if (bean2.info.is_received.equals("1")) {
                    is_received = "是";
                } else {
                    is_received = "否";
                }

                String result2 = "";
                // result '0' maps to failed, '1' to success, and every other value to not
                // accepted.
                if (bean2.info.result.equals("0")) {
                    result2 = "失败";
                } else if (bean2.info.result.equals("1")) {
                    result2 = "成功";
                } else {
                    result2 = "未受理";
                }
                checkRefundDiadog.setMessage(
                        bean2.info.oid,
                        bean2.info.refund_time,
                        bean2.info.refund_reason,
                        bean2.info.refund_amount,
                        bean2.info.result_memo,
                        is_received,
                        result2
                        );

            }

            @Override
            public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(headers, responseBody, error);
            }
        });
        request.startRequest();
    }

    /*
     * 订单退货查询接口
     *   */
    private void salesReturnRequest() {
        // Queries return details for the order at itemPosition and, on success, fills a new
        // CheckRefundDiaLog using its return layout.
        UserSalesReturnDetailsRequest request = new UserSalesReturnDetailsRequest(context);
        request.user_id = cache.getUid(context);
        request.order_id = bean.info.get(itemPosition).id;

        request.setHttpCmdCallback(new HttpCmdCallBack() {
            @Override
            public void onSuccess(Header[] headers, JSONObject result) {
                super.onSuccess(headers, result);
                UserSalesReturnDetailsBean bean2 = new UserSalesReturnDetailsBean();
                try {
                    bean2 = gson.fromJson(result.toString(), UserSalesReturnDetailsBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                checkRefundDiadog = new CheckRefundDiaLog(context);

                String result2 = "";
                // Unlike the refund mapping, only '99' maps to not accepted; any other unknown
                // result leaves the status text empty.
                if (bean2.info.result.equals("0")) {
                    result2 = "失败";
                } else if (bean2.info.result.equals("1")) {
                    result2 = "成功";
                } else if (bean2.info.result.equals("99")) {
                    result2 = "未受理";
                }
                checkRefundDiadog.setSalesReturnMessage(
                        bean2.info.oid,
                        bean2.info.return_goods_time,
                        bean2.info.return_goods_reason,
                        bean2.info.refund_amount,
                        bean2.info.result_memo,
                        result2
                        );
            }

            @Override
            public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(headers, responseBody, error);
            }
        });
        request.startRequest();
    }

    /*
     * 确认收货接口
     *   */
    private void OrderConfirmRequest() {
        // Confirms receipt of the order at itemPosition; it is reached only from the prompt's
        // positive button through clickListener. On success it shows a toast, dismisses the prompt
        // and signals the handler with what 1.
        OrderConfirmGoodRequest request = new OrderConfirmGoodRequest(context);
        request.user_id = cache.getUid(context);
        request.order_id = bean.info.get(itemPosition).id;

        request.setHttpCmdCallback(new HttpCmdCallBack() {
            @Override
            public void onSuccess(Header[] headers, JSONObject result) {
                super.onSuccess(headers, result);
                Toast.makeText(context, "您成功确认收货!", Toast.LENGTH_SHORT).show();
                promptDiaLog.dismiss();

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

    /*
     * 取消订单接口
     *   */
    private void OrderCancelRequest() {
        // Closes the order at itemPosition, sending the reason typed into the cancel dialog, which
        // is read when the request is built.
        UserOrderCloseRequest request = new UserOrderCloseRequest(context);
        request.user_id = cache.getUid(context);
        request.order_id = bean.info.get(itemPosition).id;
        request.cancel_reason = diadog.getCancelReason();

        request.setHttpCmdCallback(new HttpCmdCallBack() {
            @Override
            public void onSuccess(Header[] headers, JSONObject result) {
                super.onSuccess(headers, result);
                Toast.makeText(context, "订单关闭成功！", Toast.LENGTH_SHORT).show();
                diadog.dismiss();
                // Removes the cancelled order locally and redraws, so the row disappears at once
                // and later rows move down one index. For example, cancelling index 2 of 5 leaves
                // 4 rows, and the former index 3 becomes 2.
                bean.info.remove(itemPosition);
                notifyDataSetChanged();

                // Sends the same what 1 signal as delete and confirm.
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
     * Caches the header text views and the two child containers of an item_order_info row. It is
     * filled once per inflated row and kept as that row's tag.
     */
    class ViewHolder {
        public TextView oid, time, price, date, name, payType, orderStatus;
        public LinearLayout linearLayout, linearLayoutBtn;

        public ViewHolder(View view) {
            oid = (TextView) view.findViewById(R.id.item_order_info_tv_oid);
            time = (TextView) view.findViewById(R.id.item_order_info_tv_time);
            price = (TextView) view.findViewById(R.id.item_order_info_tv_price);
            date = (TextView) view.findViewById(R.id.item_order_info_tv_date);
            name = (TextView) view.findViewById(R.id.item_order_info_tv_name);
            payType = (TextView) view.findViewById(R.id.item_order_info_tv_pay_type);
            orderStatus = (TextView) view.findViewById(R.id.item_order_info_tv_order_status);
            linearLayout = (LinearLayout) view.findViewById(R.id.item_order_info_ll_item);
            linearLayoutBtn = (LinearLayout) view.findViewById(R.id.item_order_info_ll_btn);
        }
    }

    /**
     * 追加订单数据并刷新列表
     */
    public void onRefresh(UserOrderInfoBean bean) {
        // Appends the next page to the existing list in place. If no list exists yet, the incoming
        // list itself is adopted, and a null argument only triggers a redraw. For example, 10 rows
        // plus a page of 10 gives 20, with the new entries at indices 10 to 19.
        if (bean != null && this.bean.info == null) {
            this.bean.info = bean.info;
        } else if (bean != null) {
            for (int i = 0; i < bean.info.size(); i++) {
                this.bean.info.add(bean.info.get(i));
            }
        }
        // Redraws after every call, including when nothing was added.
        notifyDataSetChanged();
    }

}
