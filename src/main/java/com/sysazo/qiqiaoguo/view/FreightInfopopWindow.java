package com.sysazo.qiqiaoguo.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.AmountDescBean;

import java.util.List;

/**
 * 商品详情的运费说明弹窗：每条AmountDescBean.desc一行，点"知道了"或窗口外关闭。
 */
public class FreightInfopopWindow extends PopupWindow {

	private View mMenuView;

	public FreightInfopopWindow(Activity context, List<AmountDescBean> descList) {
		super(context);
		mMenuView = LayoutInflater.from(context).inflate(R.layout.pop_freight_info, null);
		LinearLayout listLayout = (LinearLayout) mMenuView.findViewById(R.id.freight_info_list);
		for (AmountDescBean bean : descList) {
			TextView textView = new TextView(context);
			textView.setText(bean.desc);
			textView.setTextColor(context.getResources().getColor(R.color.order_details_grey));
			textView.setTextSize(14);
			textView.setPadding(0, 6, 0, 6);
			listLayout.addView(textView);
		}
		mMenuView.findViewById(R.id.freight_info_confirm).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dismiss();
					}
				});

		setContentView(mMenuView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0xb0000000));

		// 点在说明框以外时关闭
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				View layout = mMenuView.findViewById(R.id.freight_info_layout);
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < layout.getTop() || y > layout.getBottom()) {
						dismiss();
					}
				}
				return true;
			}
		});
	}
}
