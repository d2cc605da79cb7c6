/*
 * Displays the installed app's version name after the fixed prefix "七巧国v" under a fixed page
 * title, and has no events or network requests of its own.
 */
package com.sysazo.qiqiaoguo.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.R;

/**
 * 版本信息页面
 */
public class VersionInFomationActivity extends BaseActivity {
	private TextView infoTview = null;
	private TextView textView = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_versioninfo);
		initView();
		initData();
	}
	
	@Override
	protected void initView() {
		infoTview = (TextView) findViewById(R.id.infoTview);
		// If getAppInfo fails it returns null, which string concatenation renders as "null".
		infoTview.setText("七巧国v"+getAppInfo());
		textView=(TextView)findViewById(R.id.textView);
		textView.setText("版本信息");
	}

	@Override
	protected void initEvent() {

	}

	@Override
	protected void initData() {
		

	}

	@Override
	protected void requesHttp() {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		default:
			break;
		}
	}
	
	
	/**
	 * 获取当前客户端版本信息
	 */
	private String getAppInfo() {
		try {
			// Reads versionName from PackageManager for this app's own package; any exception
			// makes the method return null.
			String pkName = this.getPackageName();
			String versionName = this.getPackageManager().getPackageInfo(
					pkName, 0).versionName;
			int versionCode = this.getPackageManager().getPackageInfo(pkName, 0).versionCode;
			return versionName;
		} catch (Exception e) {
			return null; 
		}
	}

}
