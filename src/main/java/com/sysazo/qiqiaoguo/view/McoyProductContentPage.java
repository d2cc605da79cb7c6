package com.sysazo.qiqiaoguo.view;

import android.content.Context;
import android.view.View;

import com.sysazo.qiqiaoguo.bean.EduCourseDetailScrollFlag;

/**
 * 详情页的下半页（图文详情、评价等标签页）：当前标签页的内容滚到顶部时
 * （EduCourseDetailScrollFlag.isTob，由页面里的 WebView / 列表的滚动监听维护），
 * 下拉交给 McoySnapPageLayout 翻回上半页。
 */
public class McoyProductContentPage {

	private View rootView;

	public McoyProductContentPage(Context context, View rootView) {
		this.rootView = rootView;
	}

	public View getRootView() {
		return rootView;
	}

	/**
	 * 下半页当前的内容是否在顶部
	 */
	public boolean isAtTop() {
		return EduCourseDetailScrollFlag.isTob;
	}
}
