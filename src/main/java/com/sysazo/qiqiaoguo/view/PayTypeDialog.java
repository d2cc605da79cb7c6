/*
 * A title-less dialog that offers two payment choices, WeChat Pay and Alipay. A tap reports the
 * matching PayForHelper type to a listener set from outside and then closes the dialog.
 */
package com.sysazo.qiqiaoguo.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.talvedex.pay.PayForHelper;

public class PayTypeDialog extends Dialog implements android.view.View.OnClickListener {
	private TextView weixinPayTView;
	private TextView aliPayTypeTView;
	
	private SelectedPayTypeListener checkedTypeListener;
	
	public void setCheckedTypeListener(SelectedPayTypeListener checkedTypeListener) {
		this.checkedTypeListener = checkedTypeListener;
	}

	public PayTypeDialog(Context context) {
		super(context);
		// Must run before any content is set, which is why it sits in the constructor ahead of
		// onCreate's setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopping_payfor_type);
		weixinPayTView = (TextView)findViewById(R.id.weixinPay_tview);
		aliPayTypeTView = (TextView)findViewById(R.id.aliPay_tview);
		weixinPayTView.setOnClickListener(this);
		aliPayTypeTView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// A choice is reported and the dialog cancelled only when a listener is set; with no
		// listener, a tap leaves the dialog open.
		if(id == R.id.weixinPay_tview) {
			if(checkedTypeListener != null) {
				checkedTypeListener.checkedType(PayForHelper.PayForTypeEnum.weiXinPayFor);
				cancel();
			}
		} else if(id == R.id.aliPay_tview) {
			if(checkedTypeListener != null) {
				checkedTypeListener.checkedType(PayForHelper.PayForTypeEnum.zhiFuBaoPayFor);
				cancel();
			}
		}
	}
	
	public interface SelectedPayTypeListener {
		void checkedType(PayForHelper.PayForTypeEnum checkedType);
	}

}
