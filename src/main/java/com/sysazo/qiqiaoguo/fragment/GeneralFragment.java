/*
 * Base fragment that gives subclasses empty hooks for clicks and for the right navigation button,
 * plus two centred TextViews for network-failure messages. Each tip view is built on first request
 * with the current activity as context and then cached, so its text ("获取数据失败", failed to get data,
 * or "重新加载", reload) and padding are set only once.
 */
package com.sysazo.qiqiaoguo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.io.Serializable;

public class GeneralFragment extends Fragment implements Serializable {

	private static final long serialVersionUID = 1L;
	protected TextView networkFailedTipView;
	protected TextView allNetworkFailedTipView;
	protected View fragmentView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getArguments();
	}

	/***
	 * 点击事件的重载
	 * 
	 * @param paramView
	 */
	public void onClick(View paramView) {

	}

	/**
	 * Empty by default; subclasses override it to react to the navigation bar's right button.
	 */
	public void onNavRightButtonClicked() {

	}

	/**
	 * Later calls return the same cached view, so a subclass that changes its text or layout
	 * affects every later caller.
	 */
	protected TextView getNetworkFailedTipView() {
		if (networkFailedTipView == null) {
			networkFailedTipView = new TextView(getActivity());
			networkFailedTipView.setGravity(Gravity.CENTER);
			networkFailedTipView.setPadding(20, 30, 20, 30);
			networkFailedTipView.setText("获取数据失败");
		}
		return networkFailedTipView;
	}

	/**
	 * Built and cached the same way as the failure tip, with the reload text.
	 */
	protected TextView getAllNetworkFailedTipView() {
		if (allNetworkFailedTipView == null) {
			allNetworkFailedTipView = new TextView(getActivity());
			allNetworkFailedTipView.setGravity(Gravity.CENTER);
			allNetworkFailedTipView.setPadding(20, 30, 20, 30);
			allNetworkFailedTipView.setText("重新加载");
		}
		return allNetworkFailedTipView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
