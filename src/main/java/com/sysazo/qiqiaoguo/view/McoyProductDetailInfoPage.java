package com.sysazo.qiqiaoguo.view;

import android.content.Context;
import android.view.View;

import com.sysazo.qiqiaoguo.R;

/**
 * 详情页的上半页（商品/课程信息）：内容在 McoyScrollView（product_scrollview）里，
 * 滚到底以后继续上拉，交给 McoySnapPageLayout 翻到下半页。
 */
public class McoyProductDetailInfoPage {

	private View rootView;
	private McoyScrollView scrollView;

	public McoyProductDetailInfoPage(Context context, View rootView) {
		this.rootView = rootView;
		this.scrollView = (McoyScrollView) rootView.findViewById(R.id.product_scrollview);
	}

	public View getRootView() {
		return rootView;
	}

	/**
	 * 上半页是否已滚到底
	 */
	public boolean isAtBottom() {
		// 没有内容或内容比 ScrollView 矮时也算到底
		if (scrollView.getChildCount() == 0) {
			return true;
		}
		View child = scrollView.getChildAt(0);
		return scrollView.getScrollY() + scrollView.getHeight() >= child.getMeasuredHeight();
	}
}
