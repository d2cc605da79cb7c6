/*
 * Shows a modal dialog that summarises a refund or return request. The constructor creates and
 * shows an AlertDialog at once, then replaces its window content with a custom layout and caches
 * that layout's text views. Callers then fill those views through one of three setters, and each
 * setter puts a fixed label in front of every value. The confirm view only closes the dialog.
 */
package com.sysazo.qiqiaoguo.view;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;

/**
 * 
 * Check Refund Dialog Window
 *
 */
public class CheckRefundDiaLog {
	private Context context;
	android.app.AlertDialog ad;
	private TextView tvTitle;
	private TextView tvOid;
	private TextView tvTime;
	private TextView tvReason;
	private TextView tvPrice;
	private TextView tvRemark;
	private TextView tvIsGetGoods;
	private TextView tvRefundStatus;
	private TextView confirm;

	public CheckRefundDiaLog(Context context) {
		this.context = context;
		ad = new android.app.AlertDialog.Builder(context).create();
		// Showing before setting content lets the AlertDialog install its default content first,
		// so the custom layout set afterwards replaces it rather than being overwritten. The
		// dialog is visible before any text is filled in.
		ad.show();
		setDialogView();
	}

	private void setDialogView() {
		Window window = ad.getWindow();
		window.setContentView(R.layout.dialog_check_refund);
		tvTitle = (TextView) window.findViewById(R.id.dialog_check_fefund_title);
		tvOid = (TextView) window.findViewById(R.id.dialog_check_refund_oid);
		tvTime = (TextView) window.findViewById(R.id.dialog_check_refund_time);
		tvReason = (TextView) window.findViewById(R.id.dialog_check_refund_reason);
		tvPrice = (TextView) window.findViewById(R.id.dialog_check_refund_price);
		tvRemark = (TextView) window.findViewById(R.id.dialog_check_refund_remark);
		tvIsGetGoods = (TextView) window.findViewById(R.id.dialog_check_refund_is_get_goods);
		tvRefundStatus = (TextView) window.findViewById(R.id.dialog_check_refund_refund_status);
		confirm = (TextView) window.findViewById(R.id.dialog_check_refund_confirm);
		// The confirm text view works as the only button and just dismisses the dialog, with no
		// callback to the caller.
		confirm.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ad.dismiss();
			}
		});

	}

	/**
	 * Fills all seven detail lines and keeps the layout's own title; a null argument appears as
	 * the text "null".
	 */
	public void setMessage(String oid, String time, String reason, String price, String remark, String isGetGood, String refundStatus) {
		tvOid.setText("订单号码:" + oid);
		tvTime.setText("申请退款时间:" + time);
		tvReason.setText("申请退款原因:" + reason);
		tvPrice.setText("申请退款金额:" + price);
		tvRemark.setText("申请退款备注:" + remark);
		tvIsGetGoods.setText("是否收到货物:" + isGetGood);
		tvRefundStatus.setText("申请退货状态:" + refundStatus);
	}

	/**
	 * Uses return wording in place of refund wording, sets a fixed title and hides the
	 * goods-received line.
	 */
	public void setSalesReturnMessage(String oid, String time, String reason, String price, String remark, String refundStatus) {
		tvTitle.setText("查看退货进度");
		tvOid.setText("订单号码:" + oid);
		tvTime.setText("申请退货时间:" + time);
		tvReason.setText("申请退货原因:" + reason);
		tvPrice.setText("申请退货金额:" + price);
		tvRemark.setText("申请退货备注:" + remark);
		tvIsGetGoods.setVisibility(View.GONE);
		tvRefundStatus.setText("申请退货状态:" + refundStatus);
	}

	/**
	 * Same as setSalesReturnMessage, except the caller supplies the title.
	 */
	public void setEduReturnMessage(String title, String oid, String time, String reason, String price, String remark, String refundStatus) {
		tvTitle.setText(title);
		tvOid.setText("订单号码:" + oid);
		tvTime.setText("申请退货时间:" + time);
		tvReason.setText("申请退货原因:" + reason);
		tvPrice.setText("申请退货金额:" + price);
		tvRemark.setText("申请退货备注:" + remark);
		tvIsGetGoods.setVisibility(View.GONE);
		tvRefundStatus.setText("申请退货状态:" + refundStatus);
	}

}
