package com.sysazo.qiqiaoguo.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;

/**
 * XListView 的下拉刷新头部：高度随下拉变化，显示箭头/进度和提示文字。
 */
public class XListViewHeader extends LinearLayout {

	public static final int STATE_NORMAL = 0;
	public static final int STATE_READY = 1;
	public static final int STATE_REFRESHING = 2;

	private static final int ROTATE_ANIM_DURATION = 180;

	private LinearLayout container;
	private View content;
	private ImageView arrowImageView;
	private ProgressBar progressBar;
	private TextView hintTextView;
	private TextView timeTextView;
	private int state = STATE_NORMAL;
	private Animation rotateUpAnim;
	private Animation rotateDownAnim;

	public XListViewHeader(Context context) {
		super(context);
		// 初始高度为0，下拉时再改变高度
		container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		content = container.findViewById(R.id.xlistview_header_content);
		arrowImageView = (ImageView) container.findViewById(R.id.xlistview_header_arrow);
		progressBar = (ProgressBar) container.findViewById(R.id.xlistview_header_progressbar);
		hintTextView = (TextView) container.findViewById(R.id.xlistview_header_hint_textview);
		timeTextView = (TextView) container.findViewById(R.id.xlistview_header_time);

		rotateUpAnim = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
		rotateUpAnim.setFillAfter(true);
		rotateDownAnim = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
		rotateDownAnim.setFillAfter(true);
	}

	public void setState(int state) {
		if (state == this.state) {
			return;
		}
		if (state == STATE_REFRESHING) {
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			arrowImageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}
		switch (state) {
		case STATE_NORMAL:
			if (this.state == STATE_READY) {
				arrowImageView.startAnimation(rotateDownAnim);
			} else {
				arrowImageView.clearAnimation();
			}
			hintTextView.setText("下拉刷新");
			break;
		case STATE_READY:
			arrowImageView.clearAnimation();
			arrowImageView.startAnimation(rotateUpAnim);
			hintTextView.setText("松开刷新数据");
			break;
		case STATE_REFRESHING:
			hintTextView.setText("正在加载...");
			break;
		}
		this.state = state;
	}

	/**
	 * 设置头部露出的高度
	 */
	public void setVisiableHeight(int height) {
		LayoutParams lp = (LayoutParams) container.getLayoutParams();
		lp.height = Math.max(height, 0);
		container.setLayoutParams(lp);
	}

	public int getVisiableHeight() {
		return container.getLayoutParams().height;
	}

	/**
	 * 刷新提示内容的高度：头部露出超过这个高度时松手就刷新
	 */
	public int getContentHeight() {
		return content.getHeight();
	}

	/**
	 * 显示或隐藏提示内容（关闭下拉刷新时隐藏）
	 */
	public void setContentVisibility(int visibility) {
		content.setVisibility(visibility);
	}

	public void setTime(String time) {
		timeTextView.setText(time);
	}
}
