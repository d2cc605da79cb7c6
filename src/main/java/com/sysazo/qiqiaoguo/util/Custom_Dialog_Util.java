/*
 * Shows and hides one loading dialog with a frame animation, created on first use and reused for
 * the life of this object.
 */
package com.sysazo.qiqiaoguo.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.sysazo.qiqiaoguo.R;

/**
 * 动画dialog
 */
public class Custom_Dialog_Util {
	private Dialog dialog;
	private Context context;

	public Custom_Dialog_Util(Context context) {
		this.context = context;
	}

	/**
	 * 开始加载动画
	 */
	public void startRequestAnimation() {
		// The isShowing check keeps repeated calls from showing it twice.
		if (!getAnimDialog().isShowing())
			getAnimDialog().show();
	}

	/**
	 * 关闭加载动画
	 */
	public void stopAnimation() {
		// Called before any start, this builds the dialog only to dismiss it.
		getAnimDialog().dismiss();
	}

	private Dialog getAnimDialog() {
		if (dialog == null) {
			dialog = new Dialog(context, R.style.dialog);
			dialog.setContentView(R.layout.window_layout);
			
			try {
				// If the image or its background is not as expected, the exception is dropped and
				// the dialog shows without animation.
				ImageView iv_loading = (ImageView) dialog.findViewById(R.id.iv_loading);
				// 加载动画
				AnimationDrawable animationDrawable = (AnimationDrawable) iv_loading.getBackground();
				// 启动动画
				animationDrawable.start();
			} catch (Exception e) {
				// 动画启动失败时忽略
			}
			
			
			dialog.setCanceledOnTouchOutside(true);
		}
		return dialog;
	}
}
