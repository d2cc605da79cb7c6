/*
 * Wraps an AlertDialog that shows a title and four labelled lines about an order, for either
 * shipping details or warehouse stocking details. The constructor creates and shows the dialog,
 * then replaces its content with the custom layout; call setMessage or setDepot afterwards to fill
 * the lines, and the confirm button dismisses it.
 */
package com.sysazo.qiqiaoguo.view;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;

/**
 * 订单dialog
 * 
 */
public class CheckLogisticsDiaLog {
	private Context context;
	android.app.AlertDialog ad;
	private TextView title, tvOid, tvTime, tvOrderId, tvCompany, confirm;

	public CheckLogisticsDiaLog(Context context) {
		this.context = context;
		ad = new android.app.AlertDialog.Builder(context).create();
		// Shown before setDialogView because AlertDialog builds its own content when first shown;
		// setting the custom layout afterwards keeps it from being replaced.
		ad.show();
		setDialogView();
	}

	private void setDialogView() {
		Window window = ad.getWindow();
		window.setContentView(R.layout.dialog_check_logistics);
		//标题
		title = (TextView) window
				.findViewById(R.id.dialog_check_logistics_title);
		//订单号
		tvOid = (TextView) window.findViewById(R.id.dialog_check_logistics_oid);
		// 发货时间
		tvTime = (TextView) window
				.findViewById(R.id.dialog_check_logistics_time);
		// 快递单号
		tvOrderId = (TextView) window
				.findViewById(R.id.dialog_check_logistics_order_id);
		// 快递公司名称
		tvCompany = (TextView) window
				.findViewById(R.id.dialog_check_logistics_delivery_company_name);
		// 确定按钮
		confirm = (TextView) window
				.findViewById(R.id.dialog_check_logistics_confirm);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ad.dismiss();
			}
		});
	}

	/**
	 * 设置文本
	 * @param oid 订单号
	 * @param time 时间
	 * @param orderId  快递单号
	 * @param compayName  快递公司名称
	 */
	public void setMessage(String oid,String time,String orderId,String compayName){
		tvOid.setText("订单号码:"+oid);
		tvTime.setText("发货时间:"+time);
		tvOrderId.setText("快递单号:"+orderId);
		tvCompany.setText("快递公司:"+compayName);
	}
	
	/**
	 * Reuses the same four views under stocking labels and a new title: the time view shows the
	 * depot and the tracking-number view shows the time.
	 */
	public void setDepot(String oid,String depot,String time,String person){
		title.setText("查看仓储");
		tvOid.setText("订单号码:"+oid);
		tvTime.setText("备货仓库:"+depot);
		tvOrderId.setText("备货时间:"+time);
		tvCompany.setText("备货人:"+person);
	}
}
