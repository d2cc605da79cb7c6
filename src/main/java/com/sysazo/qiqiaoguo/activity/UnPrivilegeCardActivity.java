/*
 * Shows the "my card" screen, whose single bind area opens BindPrivilegeCardActivity when tapped.
 * onCreate runs initView, initData and initEvent in order, so the title and click listener are set
 * only after the views are found.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.view.UserTitleView;

public class UnPrivilegeCardActivity extends BaseActivity{

	private UserTitleView titleView = null;
	
	private LinearLayout bind;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unprivilege_card);
		initView();
		initData();
		initEvent();
	}
	
	
	@Override
	protected void initView() {
		bind = (LinearLayout) findViewById(R.id.bind);
		titleView = (UserTitleView) findViewById(R.id.bindprivilege_title);
	}

	@Override
	protected void initEvent() {
		// The activity is the listener; its onClick lets the base class handle the view first,
		// then matches the bind id.
		bind.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		titleView.setTitle("我的国民卡");
	}

	@Override
	protected void requesHttp() {
		
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
	switch (view.getId()) {
	case R.id.bind:
		Intent intent = new Intent();
		intent.setClass(mContext, BindPrivilegeCardActivity.class);
		startActivity(intent);
		break;
	}
	}

}
