package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;

/**
 * 取消订单对话框里的理由下拉框，每项就是一条理由文字；OrderCancelDiaLog 用 getSelectedItem 取它
 */
public class UserDialogSpinnerAdapter extends ChildAdapter {

	public UserDialogSpinnerAdapter(Context context, String[] items) {
		super(context);
		setChildData(items);
	}

}
