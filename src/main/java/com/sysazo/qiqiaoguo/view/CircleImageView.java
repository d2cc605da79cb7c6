package com.sysazo.qiqiaoguo.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形图片（头像）：图片按 centerCrop 缩放后裁成控件内最大的圆（RoundImageView 的圆形类型）。
 */
public class CircleImageView extends RoundImageView {

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
