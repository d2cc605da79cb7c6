/*
 * Shows the result of a coupon draw in a dialog, with a message, a cancel button on the left and
 * an action button on the right. The constructor keeps the result type. onCreate inflates the
 * layout at five sixths of the screen width and fills the texts through setInfo, and onClick
 * handles both buttons. The text setters work only after onCreate has found the views.
 */
package com.sysazo.qiqiaoguo.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.CouponDataType;

/**
 * 优惠卷抽奖dialog
 */
public class CouponDialog extends Dialog implements android.view.View.OnClickListener {
	// 上下文对象
	private Context mContext;
	// 左侧按钮
	private Button left_bt;
	// 右侧按钮
	private Button right_bt;
	private TextView textview_remind;
	/**
	 * Read only by the left button when the type is NOLEFT: 0 just closes the dialog, while 1 also
	 * finishes the hosting activity.
	 */
	private int from;

	public void setFrom(int tag) {
		this.from = tag;
	}

	private CouponDataType type;

	public CouponDialog(Context context, int theme, CouponDataType type) {
		super(context, theme);
		this.mContext = context;
		this.type = type;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// 获取Dialog布局文件
		int width = getWindow().getWindowManager().getDefaultDisplay().getWidth() * 5 / 6;
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		setContentView(LayoutInflater.from(mContext).inflate(R.layout.coupon_dialog, null, false), params);
		// 取消按钮
		left_bt = (Button) findViewById(R.id.left_bt);
		// 确定按钮
		right_bt = (Button) findViewById(R.id.right_bt);
		textview_remind = (TextView) findViewById(R.id.textview_remind);
		// 按钮点击由本对话框处理
		left_bt.setOnClickListener(this);
		right_bt.setOnClickListener(this);
		setInfo(type);
	}

	/**
	 * Any other type, including null, leaves the layout's own texts in place.
	 */
	public void setInfo(CouponDataType type) {
		if (type == CouponDataType.SUCCESS) {
			setRemindText("运气不错,抢到一张优惠券");
			setLeftBtText("取消");
			setrightBtText("现在查看");

		} else if (type == CouponDataType.NOLEFT) {
			setRemindText("晚了一步被抢光了，下次继续加油吧！");
			setLeftBtText("取消");
			setrightBtText("去看看别的");

		} else if (type == CouponDataType.OTHER) {
			setRemindText("需要登录才能参与抽奖");
			setLeftBtText("取消");
			setrightBtText("登录");
		}
	}

	public void setLeftBtText(String text) {
		left_bt.setText(text);

	}

	public void setrightBtText(String text) {
		right_bt.setText(text);
	}

	public void setRemindText(String text) {
		textview_remind.setText(text);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_bt:
			dismiss();
			// Every path closes the dialog. With a NOLEFT result and from set to 1, the context is
			// also cast to Activity and finished, so that context must be an Activity.
			if (type == CouponDataType.NOLEFT && from == 0) {
				dismiss();
			} else if (type == CouponDataType.NOLEFT && from == 1) {
				((Activity) mContext).finish();
			} else {
				dismiss();
			}
			break;
		case R.id.right_bt:
			dismiss();
			break;
		default:
			break;
		}
	}
}
