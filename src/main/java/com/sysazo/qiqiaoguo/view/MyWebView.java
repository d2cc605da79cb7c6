package com.sysazo.qiqiaoguo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 可以监听滚动位置的 WebView（详情页判断网页是否滚动到顶部）。
 */
public class MyWebView extends WebView {

	private ScrollInterface scrollInterface;

	public MyWebView(Context context) {
		super(context);
	}

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置滚动监听
	 * @param scrollInterface
	 */
	public void setOnCustomScroolChangeListener(ScrollInterface scrollInterface) {
		this.scrollInterface = scrollInterface;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollInterface != null) {
			scrollInterface.onSChanged(l, t, oldl, oldt);
		}
	}

	/**
	 * 滚动的回调接口
	 */
	public interface ScrollInterface {
		/**
		 * 滚动位置改变时回调，参数同 View.onScrollChanged
		 */
		public void onSChanged(int l, int t, int oldl, int oldt);
	}
}
