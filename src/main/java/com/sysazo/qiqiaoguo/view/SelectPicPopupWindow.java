package com.sysazo.qiqiaoguo.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.sysazo.qiqiaoguo.R;

/**
 * 从底部弹出的选图窗口：拍照、从相册选择、取消。
 * 拍照和相册两个按钮的点击交给调用者的itemsOnClick（按id btn_take_photo / btn_pick_photo区分），
 * 取消或点在按钮区以外则关闭。
 */
public class SelectPicPopupWindow extends PopupWindow {

	private View mMenuView;

	public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		mMenuView = LayoutInflater.from(context).inflate(R.layout.pop_select_pic, null);
		Button btn_take_photo = (Button) mMenuView.findViewById(R.id.btn_take_photo);
		Button btn_pick_photo = (Button) mMenuView.findViewById(R.id.btn_pick_photo);
		Button btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
		btn_take_photo.setOnClickListener(itemsOnClick);
		btn_pick_photo.setOnClickListener(itemsOnClick);
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				dismiss();
			}
		});

		setContentView(mMenuView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setAnimationStyle(R.style.AnimBottom);
		setBackgroundDrawable(new ColorDrawable(0xb0000000));

		// 点在按钮区上方时关闭
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});
	}
}
