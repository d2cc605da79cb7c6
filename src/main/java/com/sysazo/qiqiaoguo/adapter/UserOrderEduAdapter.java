/*
 * Binds a list of education-course orders to list rows and turns each row's buttons into the
 * action that fits its order status. getView fills the text and image fields and resets the
 * buttons, then functionRelyStatus attaches the click handlers. Those handlers pay, open the
 * cancel, refund, comment or detail screens, or send cancel, delete and refund-progress requests.
 * All of this reads the shared bean.info list by row position. A successful cancel or delete
 * removes that order from the list, posts what = 1 to the caller's Handler and refreshes the list.
 * A cancel request reads its reason from the diadog field, so the cancel dialog must have been
 * opened first.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.activity.ActivityEduOrderComment;
import com.sysazo.qiqiaoguo.activity.UserOrderEduDetailsActivity;
import com.sysazo.qiqiaoguo.activity.UserOrderEduDetailsOne;
import com.sysazo.qiqiaoguo.bean.UserOrderEduBean;
import com.sysazo.qiqiaoguo.bean.UserRefundDetailsBean;
import com.sysazo.qiqiaoguo.cache.SharePreferencesCache;
import com.sysazo.qiqiaoguo.request.UserEduOrdercancleRequest;
import com.sysazo.qiqiaoguo.request.UserOrderDeleteRequest;
import com.sysazo.qiqiaoguo.request.UserRefundDetailsRequest;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.AsyncImageLoaderUtil;
import com.sysazo.qiqiaoguo.view.CheckLogisticsDiaLog;
import com.sysazo.qiqiaoguo.view.CheckRefundDiaLog;
import com.sysazo.qiqiaoguo.view.OrderCancelDiaLog;
import com.sysazo.qiqiaoguo.view.OrderRefundDiaLog;
import com.talvedex.pay.PayForHelper;

import java.io.Serializable;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Rows are positions in bean.info, and every listener looks its order up again by position when it
 * fires, so the list must not be replaced while rows are shown.
 */
public class UserOrderEduAdapter extends BaseAdapter {
    private Context context;
    private UserOrderEduBean bean;
    private AsyncImageLoaderUtil imageLoaderUtil;
    /**
     * Supplies the logged-in user id that each delete, cancel and refund-progress request sends
     * with the order id.
     */
    protected final SharePreferencesCache cache = new SharePreferencesCache();
    /**
     * Parses the refund-progress reply JSON into UserRefundDetailsBean.
     */
    protected final Gson gson = new Gson();
    public static boolean isChange = false;
    /**
     * Owned by the caller; this adapter only posts messages with what = 1 to it, after a refund or
     * comment screen is started and after a cancel or delete succeeds.
     */
    private Handler handler;
    /**
     * Created anew on each "cancel order" click; OrderCancelRequest later reads the reason from it
     * and dismisses it, so it must be set before a confirm arrives.
     */
    OrderCancelDiaLog diadog;
    /**
     * Replaced on every successful refund-progress reply; it holds only the latest dialog.
     */
    CheckRefundDiaLog checkRefundDiadog;
    int itemPosition;
    private String orderId;
    CheckLogisticsDiaLog checkLogisticsDiadog;
    OrderRefundDiaLog orderRefundDiaLog;

    /**
     * bean and bean.info must be non-null, since getCount, getView and add use bean.info without a
     * check.
     */
    public UserOrderEduAdapter(Context context, UserOrderEduBean bean, Handler handler) {
        this.context = context;
        this.bean = bean;
        this.handler = handler;
        imageLoaderUtil = new AsyncImageLoaderUtil(context);
    }

    @Override
    public int getCount() {
        // One row per order in bean.info, so the count follows every add and every successful
        // remove.
        return bean.info.size();
    }

    @Override
    public Object getItem(int position) {
        return bean.info.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The id is just the position, so ids move when an order above is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        UserOrderEduBean.Info info = bean.info.get(position);
        ViewHolder holder;
        // Inflates and looks up the views only for a new row; a recycled row reuses the ViewHolder
        // stored in its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_oder_edu, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.oid.setText(info.oid);
        // Keeps the first ten characters, so a value shaped like "yyyy-MM-dd HH:mm:ss" shows only
        // its "yyyy-MM-dd" part; a string shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        holder.createtime.setText(info.createtime.substring(0, 10));
        holder.course_type.setText(info.course_type);
        holder.order_status_name.setText(info.order_status_name);
        holder.teacher_name.setText(info.teacher_name);
        holder.course_name.setText(info.course_name);
        // Prefixes the amounts with the yen/yuan sign; the total also gets the label "总价:".
        holder.single_price.setText("￥" + info.single_price);
        holder.pay_amount.setText("总价:￥" + info.pay_amount);
        // Hides all four buttons and their backgrounds first, because a recycled row still shows
        // the buttons of the order it showed before; the status branches below turn on only what
        // this order needs.
        holder.pay_now.setVisibility(View.GONE);
        holder.cancle_order.setVisibility(View.GONE);
        holder.confirmBackground.setVisibility(View.GONE);
        holder.cancleBackgroung.setVisibility(View.GONE);
        // Loads the cover image off the UI thread into this row's ImageView.
        imageLoaderUtil.SetAsyncImage(info.cover_path, holder.cover_path);
        // Tapping the row area opens the order details, and the extras are read from bean.info at
        // tap time, not from the info captured at bind time.
        holder.eduOrderDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("sid", bean.info.get(position).sid);
                intent.putExtra("refund_type", getRefungType(position));
                intent.putExtra("oid", bean.info.get(position).oid);
                intent.putExtra("id", bean.info.get(position).id);
                intent.putExtra("course_id", bean.info.get(position).course_id);
                intent.putExtra("order_status", bean.info.get(position).order_status);
                intent.putExtra("order_type", bean.info.get(position).order_type);
                intent.putExtra("pay_status", bean.info.get(position).pay_status);
                intent.putExtra("is_refund", bean.info.get(position).is_refund);
                intent.putExtra("refund_type", getRefungType(position));
                intent.putExtra("is_comment", bean.info.get(position).is_comment);
                intent.putExtra("itemPosition", position);
                intent.putExtra("createtime", bean.info.get(position).createtime);
                intent.putExtra("order_status_name", bean.info.get(position).order_status_name);
                intent.putExtra("pay_amount", bean.info.get(position).pay_amount);
                intent.putExtra("org_name", bean.info.get(position).org_name);
                intent.putExtra("course_type", bean.info.get(position).course_type);
                intent.putExtra("pay_status_name", bean.info.get(position).pay_status_name);
                intent.putExtra("teacher_name", bean.info.get(position).teacher_name);
                intent.putExtra("teacher_tel", bean.info.get(position).teacher_tel);
                intent.putExtra("course_name", bean.info.get(position).course_name);
                intent.putExtra("cover_path", bean.info.get(position).cover_path);
                intent.putExtra("teaching_way", bean.info.get(position).teaching_way);
                intent.putExtra("teacher_id", bean.info.get(position).teacher_id);
                intent.putExtra("only_order", bean.info.get(position).only_order);
                // order_type "3" is a class course and "4" a one-to-one course (per the refund
                // comments below); each detail screen also gets its own extras and course detail
                // list, and order_type must be non-null or equals throws.
                if (bean.info.get(position).order_type.equals("3")) {
                    intent.setClass(context, UserOrderEduDetailsActivity.class);
                    intent.putExtra("class_address", bean.info.get(position).class_address);
                    intent.putExtra("class_start_date", bean.info.get(position).class_start_date);
                    intent.putExtra("class_end_date", bean.info.get(position).class_end_date);
                    Bundle mBundle = new Bundle();
                    // The cast needs the runtime list object to implement Serializable, otherwise
                    // a ClassCastException is thrown here.
                    mBundle.putSerializable("class_course_detail_list", (Serializable) bean.info.get(position).class_course_detail_list);
                    intent.putExtras(mBundle);
                } else if (bean.info.get(position).order_type.equals("4")) {
                    intent.setClass(context, UserOrderEduDetailsOne.class);
                    intent.putExtra("single_price", bean.info.get(position).single_price);
                    intent.putExtra("course_buy_duration", bean.info.get(position).course_buy_duration);
                    intent.putExtra("used_course_duration", bean.info.get(position).used_course_duration);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("one_two_one_course_detail_list", (Serializable) bean.info.get(position).one_two_one_course_detail_list);
                    intent.putExtras(mBundle);
                }
                context.startActivity(intent);
            }
        });
        // Status 2 (awaiting payment) shows both "pay now" and "cancel order".
        if (info.order_status == 2) {
            Loger.e("order_status ", "order_status = " + info.order_status);
            holder.confirmBackground.setVisibility(View.VISIBLE);
            holder.pay_now.setVisibility(View.VISIBLE);
            holder.pay_now.setText("立即付款");
            holder.cancleBackgroung.setVisibility(View.VISIBLE);
            holder.cancle_order.setVisibility(View.VISIBLE);
            holder.cancle_order.setText("取消订单");
            // Grey text goes with the grey-framed background, while the white text used below goes
            // with the red background; the two pairs mark secondary and highlighted actions.
            holder.cancle_order.setTextColor(Color.rgb(150, 150, 150));
            holder.cancleBackgroung.setBackgroundResource(R.drawable.button_personal_center_flame_grey);
        } else if (info.order_status == 4) {/*待发货*/
            Loger.e("order_status ", "order_status = " + info.order_status);
            if (info.is_refund == 1 && info.pay_status == 2) {/*可退款*/
                holder.cancleBackgroung.setVisibility(View.VISIBLE);
                holder.cancle_order.setVisibility(View.VISIBLE);
                holder.cancle_order.setText("  申请退款/退班  ");
                holder.cancle_order.setTextColor(Color.rgb(150, 150, 150));
                holder.cancleBackgroung.setBackgroundResource(R.drawable.button_personal_center_flame_grey);
            } else if (info.pay_status > 2) {/*是否已经提交退款/退班申请*/
                holder.cancleBackgroung.setVisibility(View.VISIBLE);
                holder.confirmBackground.setVisibility(View.GONE);
                holder.cancle_order.setVisibility(View.VISIBLE);
                holder.cancle_order.setText("  查看退款/退班进度  ");
                holder.cancle_order.setTextColor(Color.rgb(255, 255, 255));
                holder.cancleBackgroung.setBackgroundResource(R.drawable.button_personal_center_red);
            }
        } else if (info.order_status == 5) {/*待上课*/
            Loger.e("order_status ", "order_status = " + info.order_status);
            Loger.e("jxz", "退班退款1 " + info.is_refund);
            Loger.e("jxz", "退班退款2 " + info.pay_status);
            if (info.is_refund == 1 && info.pay_status == 2) {/*可退款*/
                Loger.e("jxz", "退班退款3 " + info.is_refund);
                holder.cancleBackgroung.setVisibility(View.VISIBLE);
                holder.cancle_order.setVisibility(View.VISIBLE);
                holder.cancle_order.setText("申请退班/退款");
                holder.cancle_order.setTextColor(Color.rgb(150, 150, 150));
                holder.cancleBackgroung.setBackgroundResource(R.drawable.button_personal_center_flame_grey);
                Loger.e("jxz", "退班退款4 " + info.is_refund);
            } else if (info.pay_status > 2) {/*是否已经提交退款/退班申请*/
                Loger.e("jxz", "退班退款3 " + info.is_refund);
                holder.cancleBackgroung.setVisibility(View.VISIBLE);
                holder.confirmBackground.setVisibility(View.GONE);
                holder.cancle_order.setVisibility(View.VISIBLE);
                holder.cancle_order.setText("  查看退款/退班进度  ");
                holder.cancle_order.setTextColor(Color.rgb(255, 255, 255));
                holder.cancleBackgroung.setBackgroundResource(R.drawable.button_personal_center_red);
                Loger.e("jxz", "退班退款4 " + info.is_refund);
            }
        } else if (info.order_status == 6) {/*待评价*/
            Loger.e("order_status ", "order_status = " + info.order_status);
            if (info.is_comment == 0) {
                holder.cancle_order.setVisibility(View.VISIBLE);
                holder.cancle_order.setText("评价");
                holder.cancle_order.setTextColor(Color.rgb(255, 255, 255));
                holder.cancleBackgroung.setVisibility(View.VISIBLE);
                holder.cancleBackgroung.setBackgroundResource(R.drawable.button_personal_center_red);
            }
        } else if (info.order_status == 90 || info.order_status > 91) {/*已取消*/
            /*已完成*/
            Loger.e("order_status ", "order_status = " + info.order_status);
            // Reached for status 90 and any status above 91, so 91 falls through and shows no
            // button; each of these shows a grey "delete order" button.
            holder.cancle_order.setVisibility(View.VISIBLE);
            holder.cancle_order.setText("删除订单");
            holder.cancle_order.setTextColor(Color.rgb(150, 150, 150));
            holder.cancleBackgroung.setVisibility(View.VISIBLE);
            holder.cancleBackgroung.setBackgroundResource(R.drawable.button_personal_center_flame_grey);
        }
        // Runs after the visibility choice and attaches handlers to the same buttons by status; a
        // handler on a hidden button cannot be tapped.
        functionRelyStatus(holder, info.order_status, position);
        return convertView;
    }

    /**
     * Maps order type and status to the refund_type passed on: class course "3" in status 4 gives
     * 1 (refund only), "3" or "4" in status 5 gives 2 (leave class and refund), and every other
     * pair gives 0.
     */
    private int getRefungType(final int position) {
        int refund_type = 0;
        // Example: order_type "4" with status 4 fails this test and the next one, which needs
        // status 5, so it returns 0.
        if (bean.info.get(position).order_type.equals("3")
                && bean.info.get(position).order_status == 4) {
            refund_type = 1;
        } else if ((bean.info.get(position).order_type.equals("3")
                || bean.info.get(position).order_type.equals("4"))
                && bean.info.get(position).order_status == 5) {
            refund_type = 2;
        }
        return refund_type;
    }

    /**
     * Each call creates fresh listeners that capture this row's position; the order is looked up
     * again in bean.info when a listener fires.
     */
    private void functionRelyStatus(ViewHolder holder, int order_status, final int position) {
        // Shared by the delete-confirmation AlertDialogs of statuses 90, 98 and 99: negative only
        // closes, positive closes and then sends the delete request.
        final DialogInterface.OnClickListener dialogButtonClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        orderDeleteRequest(position);
                        break;
                }
            }
        };
        // Handles both buttons of OrderCancelDiaLog by view id; confirm sends the cancel request
        // but leaves the dialog open, and OrderCancelRequest dismisses it only on success.
        final View.OnClickListener clickListener = new View.OnClickListener() {// 创建监听事件（取消订单按钮）
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_tv_cancel:
                        diadog.dismiss();
                        break;
                    case R.id.dialog_tv_confirm:
                        OrderCancelRequest(position);
                        break;
                }
            }
        };
        // Only statuses 2, 4, 5, 6, 90, 98 and 99 get a handler here.
        switch (order_status) {
            case 2:/*待付款*/
                holder.cancle_order.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Stores the new dialog in the diadog field, which both clickListener and
                        // OrderCancelRequest use.
                        diadog = new OrderCancelDiaLog(context);
                        diadog.setOnPositiveListener(clickListener);
                        diadog.setOnNegativeListener(clickListener);
                    }
                });
                holder.pay_now.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Starts payment for this order with its sid, only_order and pay_amount.
                        PayForHelper payForHelper = new PayForHelper(context);
                        payForHelper.setParamters(bean.info.get(position).sid, bean.info.get(position).only_order, bean.info.get(position).pay_amount);
                        payForHelper.payFor();
                    }
                });
                break;
            case 4:/*待发货*/
                // Same test as in getView: pay_status above 2 means a refund request exists, so
                // the tap fetches its progress; otherwise the tap opens the refund request screen.
                if (bean.info.get(position).pay_status > 2) {/*是否已经提交退款/退班申请*/
                    holder.cancle_order.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            userRefundOrderDetails(position);
                        }
                    });
                } else {/*可退款*/
                    holder.cancle_order.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // OrderRefundDiaLog is started as an Activity and receives refund_type
                            // from getRefungType together with the order type and id.
                            Intent intent = new Intent(context, OrderRefundDiaLog.class);
                            intent.putExtra("refund_type", getRefungType(position));/*1,表示只退款(待发货中)；2.表示退班和退款(待上课中)*/
                            intent.putExtra("order_type", bean.info.get(position).order_type);/*3.班级课程；4.1对1课程*/
                            intent.putExtra("order_id", bean.info.get(position).id);
                            context.startActivity(intent);
                            // The message is posted right after startActivity returns, without
                            // waiting for the refund screen to finish.
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    });
                }
                break;
            // Status 5 has the same handlers as status 4, and getRefungType yields 2 here instead
            // of 1.
            case 5:/*待上课*/
                if (bean.info.get(position).pay_status > 2) {/*是否已经提交退款/退班申请*/
                    holder.cancle_order.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            userRefundOrderDetails(position);
                        }
                    });
                } else {/*可退款*/
                    holder.cancle_order.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, OrderRefundDiaLog.class);
                            intent.putExtra("refund_type", getRefungType(position));/*1,表示只退款(待发货中)；2.表示退班和退款(待上课中)*/
                            intent.putExtra("order_type", bean.info.get(position).order_type);/*3.班级课程；4.1对1课程*/
                            intent.putExtra("order_id", bean.info.get(position).id);
                            context.startActivity(intent);
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    });
                }
                break;
            case 6:/*待评论*/
                holder.cancle_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the review screen with the teacher, order and course ids plus the
                        // display fields it shows.
                        Intent intent = new Intent(context, ActivityEduOrderComment.class);
                        intent.putExtra("teacher_id", bean.info.get(position).teacher_id);
                        intent.putExtra("id", bean.info.get(position).id);
                        intent.putExtra("course_id", bean.info.get(position).course_id);
                        Loger.v("a7a7a7a7a7a", bean.info.get(position).teacher_id + "*" + bean.info.get(position).id + "*" + bean.info.get(position).course_id);
                        intent.putExtra("cover_path", bean.info.get(position).cover_path);
                        intent.putExtra("course_name", bean.info.get(position).course_name);
                        intent.putExtra("org_name", bean.info.get(position).org_name);
                        intent.putExtra("teacher_name", bean.info.get(position).teacher_name);
                        intent.putExtra("course_type", bean.info.get(position).course_type);
                        context.startActivity(intent);
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                });
                break;
            // Statuses 90, 98 and 99 share the same delete confirmation, which leads to
            // orderDeleteRequest through dialogButtonClickListener.
            case 90:
                holder.cancle_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder mbuilder = new AlertDialog.Builder(context);
                        mbuilder.setMessage("确认删除订单吗?");
                        mbuilder.setPositiveButton(R.string.confirm, dialogButtonClickListener);
                        mbuilder.setNegativeButton(R.string.cancel, dialogButtonClickListener);
                        AlertDialog dialog = mbuilder.create();
                        dialog.show();
                    }
                });
                break;
            case 98:
                holder.cancle_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder mbuilder = new AlertDialog.Builder(context);
                        mbuilder.setMessage("确认删除订单吗?");
                        mbuilder.setPositiveButton(R.string.confirm, dialogButtonClickListener);
                        mbuilder.setNegativeButton(R.string.cancel, dialogButtonClickListener);
                        AlertDialog dialog = mbuilder.create();
                        dialog.show();
                    }
                });
                break;
            case 99:
                holder.cancle_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder mbuilder = new AlertDialog.Builder(context);
                        mbuilder.setMessage("确认删除订单吗?");
                        mbuilder.setPositiveButton(R.string.confirm, dialogButtonClickListener);
                        mbuilder.setNegativeButton(R.string.cancel, dialogButtonClickListener);
                        AlertDialog dialog = mbuilder.create();
                        dialog.show();
                    }
                });
                break;
        }
    }

    // 删除
    private void orderDeleteRequest(final int itemPosition) {
        // Takes the order object before the request starts, so the callback removes this order
        // even if the list has moved since the confirm.
        final UserOrderEduBean.Info item = bean.info.get(itemPosition);
        UserOrderDeleteRequest request = new UserOrderDeleteRequest(context);
        // The request sends the current user id and the order's id field, not its oid display
        // number.
        request.user_id = cache.getUid(context);
        request.order_id = bean.info.get(itemPosition).id;
        request.setHttpCmdCallback(new HttpCmdCallBack() {
            @Override
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                // The base callback runs before the toast and the removal.
                super.onSuccess(headers, jsonObject);
                Toast.makeText(context, "订单删除成功", Toast.LENGTH_SHORT).show();
                // The entry captured at confirm time is removed, wherever it sits in the list
                // when the reply arrives.
                bean.info.remove(item);
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
                // Refreshes the rows after the removal so the deleted order disappears and later
                // positions shift up by one.
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
                // Only the base failure handling runs here; the list and the dialog are left
                // unchanged.
                super.onFailure(headers, responseBody, error);
            }
        });
        request.startRequest();

    }

    /**
     * Fetches the refund progress of the order at itemPosition and shows it in a CheckRefundDiaLog
     * once the reply arrives.
     */
    public void userRefundOrderDetails(final int itemPosition) {
        UserRefundDetailsRequest request = new UserRefundDetailsRequest(context);/*退班/退款进度*/
        request.user_id = cache.getUid(context);/*当前登录用户的ID*/
        request.order_id = bean.info.get(itemPosition).id;/*当前订单的ID*/
        request.setHttpCmdCallback(new HttpCmdCallBack() {
            @Override
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                // This local bean hides the adapter's bean field inside the callback; the new
                // instance is replaced at once by the Gson result.
                UserRefundDetailsBean bean = new UserRefundDetailsBean();
                bean = gson.fromJson(jsonObject.toString(), UserRefundDetailsBean.class);
                checkRefundDiadog = new CheckRefundDiaLog(context);
                String result;
                // result "0" shows "失败" (failed), "1" shows "成功" (succeeded), and any other value
                // shows "未受理" (not yet accepted); info and result must be non-null or the call
                // throws.
                if (bean.info.result.equals("0")) {/*结果（0失败，1成功，其他未受理）*/
                    result = "失败";
                } else if (bean.info.result.equals("1")) {
                    result = "成功";
                } else {
                    result = "未受理";
                }
                // Passes the title, order number, refund time, reason, amount, the server's memo
                // and the mapped result text to the dialog.
                checkRefundDiadog.setEduReturnMessage("查看退款/退班进度", bean.info.oid, bean.info.refund_time,
                        bean.info.refund_reason, bean.info.refund_amount,
                        bean.info.result_memo, result);
                // The order list itself is not changed by this reply.
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(headers, responseBody, error);
            }
        });
        request.startRequest();
    }

    // 取消订单
    private void OrderCancelRequest(final int itemPosition) {
        // Captured for the same reason as in orderDeleteRequest: the callback removes this order
        // object rather than whatever then sits at the index.
        final UserOrderEduBean.Info item = bean.info.get(itemPosition);
        UserEduOrdercancleRequest request = new UserEduOrdercancleRequest(context);
        request.user_id = cache.getUid(context);
        request.order_id = bean.info.get(itemPosition).id;
        // Reads the reason from the cancel dialog opened by the row's click, so diadog must be
        // non-null when this runs.
        request.cancel_reason = diadog.getCancelReason();
        request.setHttpCmdCallback(new HttpCmdCallBack() {
            @Override
            public void onSuccess(Header[] headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                Toast.makeText(context, "订单关闭成功！", Toast.LENGTH_SHORT).show();
                // The dialog closes only on success; on failure it stays open and the user can
                // confirm again.
                diadog.dismiss();
                // Same rule as for delete: the entry captured at confirm time is removed.
                bean.info.remove(item);
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
                // Only the base failure handling runs; the order stays in the list and the cancel
                // dialog stays visible.
                super.onFailure(headers, responseBody, error);
            }
        });
        request.startRequest();
    }

    /**
     * Appends the next batch of orders to the end, so existing positions and listeners stay valid.
     */
    public void add(UserOrderEduBean newBean) {
        if (newBean != null && newBean.info != null) {
            bean.info.addAll(newBean.info);
        }
        // Notifies even when newBean or its list is null and nothing was added.
        notifyDataSetChanged();
    }

    /**
     * Caches the row's view lookups so a recycled row does not search its layout again.
     */
    class ViewHolder {
        private TextView oid;//订单号
        private TextView createtime;//时间
        private TextView course_type;//（课程类型）
        private TextView order_status_name;//订单状态
        private ImageView cover_path;//课程图片
        private TextView teacher_name;//老师姓名
        private TextView course_name;//课程名字
        private TextView single_price;//单价
        private TextView pay_amount;//总价
        private TextView pay_now;/*立即付款按钮*/
        private TextView cancle_order;/*取消订单按钮*/
        private RelativeLayout eduOrderDetails;/*订单详情*/
        private LinearLayout confirmBackground;/*立即付款背景图*/
        private LinearLayout cancleBackgroung;/*取消订单背景图*/

        /**
         * The view must come from item_oder_edu, since each field is cast to the type its id has
         * in that layout.
         */
        public ViewHolder(View view) {
            oid = (TextView) view.findViewById(R.id.item_order_edu_oid);//订单号
            createtime = (TextView) view.findViewById(R.id.item_order_edu_time);//时间
            course_type = (TextView) view.findViewById(R.id.item_order_edu_bk);//（课程类型）
            order_status_name = (TextView) view.findViewById(R.id.item_order_edu_status);//订单状态
            cover_path = (ImageView) view.findViewById(R.id.item_order_edu_img);//课程图片
            teacher_name = (TextView) view.findViewById(R.id.item_edu_order_teacher);//老师姓名
            course_name = (TextView) view.findViewById(R.id.item_edu_order_class);//课程名字
            single_price = (TextView) view.findViewById(R.id.item_edu_order_price);//单价
            pay_amount = (TextView) view.findViewById(R.id.item_order_edu_total_price);//总价

            pay_now = (TextView) view.findViewById(R.id.item_edu_pay_now);//立即付款按钮
            cancle_order = (TextView) view.findViewById(R.id.item_edu_order_cancle);//取消订单按钮

            // The tappable row area whose click opens the order detail screen.
            eduOrderDetails = (RelativeLayout) view.findViewById(R.id.item_order_edu_details);
            confirmBackground = (LinearLayout) view.findViewById(R.id.item_edu_pay_now_backgroung);//立即付款背景图
            cancleBackgroung = (LinearLayout) view.findViewById(R.id.item_edu_order_cancle_backgroung);//取消订单背景图
        }
    }
}
