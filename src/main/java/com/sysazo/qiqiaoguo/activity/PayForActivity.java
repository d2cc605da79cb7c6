/*
 * Shows the amount due, taken from the launching Intent, and hands the choice of WeChat or Alipay
 * payment to a PayForHelper. The helper and the Context it receives are static fields. Other code
 * must install the helper through setPayForHelp before any click. Both the header's left button
 * and the back key leave this screen for the order info screen.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.R;
import com.talvedex.pay.PayForHelper;

public class PayForActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Static so that the helper can be given the current instance when a payment option is tapped.
	 * It is cleared in onDestroy.
	 */
	private static Context context;
	private static PayForHelper payForHelper = null;
	private TextView moneyView = null;
	private String money="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_for);
		money = getIntent().getStringExtra("money");
		context = this;
		initHeader("", "七巧国收银台", "");
		initView();
		initEvent();
	}

	@Override
	protected void onDestroy() {
		// The check keeps a newer instance's context from being cleared when an older instance is
		// destroyed later.
		if (context == this) {
			context = null;
		}
		super.onDestroy();
	}

	public static void setPayForHelp(PayForHelper help) {
		payForHelper = help;
	}

	@Override
	protected void initView() {
		moneyView = (TextView) findViewById(R.id.pay_money_tview);
		moneyView.setText("￥"+money);
		findViewById(R.id.weixin_layout).setOnClickListener(this);
		findViewById(R.id.zhifubao_layout).setOnClickListener(this);
		rightTView.setOnClickListener(this);
		// 添加左边点击事件
		leftImgView.setOnClickListener(this);
	}

	@Override
	protected void initEvent() {
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void requesHttp() {
	}

	@Override
	public void onClick(View v) {
		// payForHelper must already be set by setPayForHelp, because it is dereferenced on every
		// click, including the back button.
		payForHelper.setContext(context);

		if (v.getId() == R.id.weixin_layout) {
			payForHelper.startPayFor(PayForHelper.PayForTypeEnum.weiXinPayFor);
		} else if (v.getId() == R.id.zhifubao_layout) {
			payForHelper.startPayFor(PayForHelper.PayForTypeEnum.zhiFuBaoPayFor);
		} else if (v.getId() == R.id.right_tview) {

		} else if (v.getId() == R.id.left_view) {
			Intent intent = new Intent(mContext, UserOrderInfoActivity.class);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Opens the order info screen and closes this one, then still passes the key on to the
		// superclass.
		case KeyEvent.KEYCODE_BACK:
			Intent intent = new Intent(mContext, UserOrderInfoActivity.class);
			startActivity(intent);
			finish();
			break;

		default:
			break;

		}
		return super.onKeyDown(keyCode, event);
	}


}
