/*
 * Lets the user pick a payment method for each shop group in a shopping cart, then returns the
 * choice to the caller. The cart arrives as JSON in the launching Intent. Before the list is
 * built, cash on delivery is turned off for any shop with virtual goods, and any payment types
 * already chosen are applied. PayTypeAdapter shows one expandable group per shop, and the confirm
 * button reads the combined selection back from it.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.PayTypeAdapter;
import com.sysazo.qiqiaoguo.bean.ShoppingCartBean;
import com.sysazo.qiqiaoguo.util.Loger;

public class PayForTypeActivity extends BaseActivity {
	private ExpandableListView eListView;
	private PayTypeAdapter payTypeAdapter;
	private String payType;
	private ShoppingCartBean cartBean;
	private String type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_for_type);
		initHeader("", "选择支付方式", "确定");
		String json = getIntent().getStringExtra("cartBean");
		cartBean = gson.fromJson(json, ShoppingCartBean.class);
		//判断商家是否支持货到付款
		if(cartBean!=null){
			for (ShoppingCartBean.CartInfo cartinfo : cartBean.cart_info) {
				if(cartinfo.goods_info2!=null&&cartinfo.goods_info2.size()>0){
					for (ShoppingCartBean.GoodsInfo goodsInfo : cartinfo.goods_info2) {
						// A single virtual item is enough to disable cash on delivery for the
						// whole shop, so the loop stops at the first match.
						if(goodsInfo.is_virtual_goods.equals("1")){
							cartinfo.is_cash_on_delivery = "0";
							break;
						}
					}
				}
			}
		}
		//设置支付方式
		type = getIntent().getStringExtra("payType");
		String[] types =null;
		// A comma-separated value holds one type per shop, in cart order. For example, "1,2" over
		// two shops gives the first shop "1" and the second shop "2". A value without a comma is
		// applied to every shop.
		if (type!=null&&type.contains(",")) {
			types = type.split(",");
		}
		if (cartBean!=null&&cartBean.cart_info!=null) {
			for (int i = 0; i < cartBean.cart_info.size(); i++) {
				if(types!=null){
					cartBean.cart_info.get(i).payType = types[i];
				}else{
					cartBean.cart_info.get(i).payType = type;
				}
				
			}
		}
		initView();
		initEvent();
		// initData builds the adapter on eListView, so it has to run after initView.
		initData();
	}

	@Override
	protected void initView() {
		eListView = (ExpandableListView) findViewById(R.id.elistView);
	}

	@Override
	protected void initEvent() {
		// 确定按钮的点击事件
		rightTView.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		
		payTypeAdapter = new PayTypeAdapter(this,eListView);
		payTypeAdapter.setView(cartBean);
		eListView.setAdapter(payTypeAdapter);
		if (payTypeAdapter.getGroupCount() > 0) {
			// Expands every shop group so that all payment options are visible at once.
			for (int i = 0; i < payTypeAdapter.getGroupCount(); i++) {
				eListView.expandGroup(i);
			}
		}
	}

	@Override
	protected void requesHttp() {
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.right_tview:
			payType = payTypeAdapter.getPayType();
			Intent intent = new Intent();
			intent.putExtra("payType", payType);
			// The chosen types go back under the "payType" extra with result code 1, so the caller
			// needs to check for that code rather than RESULT_OK.
			setResult(1, intent);
			Loger.e("payType", payType);
			finish();
			break;
		}
	}
}
