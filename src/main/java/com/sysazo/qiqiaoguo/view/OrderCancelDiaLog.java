/*
 * Dialog for closing an order with a reason picked from a spinner; callers attach their own button
 * listeners, read the reason and dismiss it themselves.
 */
package com.sysazo.qiqiaoguo.view;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Spinner;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.UserDialogSpinnerAdapter;

public class OrderCancelDiaLog {
	private TextView confirm, cancel;
	private Spinner spinner;
	android.app.AlertDialog ad;
	private Context context;
	public OrderCancelDiaLog(Context context) {
		this.context = context;
		ad = new android.app.AlertDialog.Builder(this.context).create();
		// Shown before the content is replaced, since the dialog sets up its own content when it
		// is first shown.
		ad.show();
		setDialogView();
	}

	private void setDialogView() {
		Window window = ad.getWindow();
		window.setContentView(R.layout.dialog_order_cancel);
		confirm = (TextView) window.findViewById(R.id.dialog_tv_confirm);
		cancel = (TextView) window.findViewById(R.id.dialog_tv_cancel);
		spinner = (Spinner) window.findViewById(R.id.diglog_sp_reason);
		// The first entry is a prompt, and a spinner starts at position 0, so getCancelReason
		// returns that prompt until the user picks a reason.
		String[] item = { "请选择关闭理由", "买家不想买了", "信息错误，重新拍", "商家缺货", "同城见面交易", "付款遇到问题", "买多了或拍错了",
				"商品价格太高", "别处价格更低" };

		UserDialogSpinnerAdapter adapter = new UserDialogSpinnerAdapter(context,item);
		spinner.setAdapter(adapter);

	}

	public String getCancelReason() {
		String reason = (String) spinner.getSelectedItem();
		return reason;
	}

	public void setOnPositiveListener(View.OnClickListener listener) {
		confirm.setOnClickListener(listener);
	}
	public void setOnNegativeListener(View.OnClickListener listener){
		cancel.setOnClickListener(listener);
	}
	public void dismiss() {
		ad.dismiss();
	}
}
