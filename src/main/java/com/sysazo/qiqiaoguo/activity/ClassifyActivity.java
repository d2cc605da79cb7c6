/*
 * Hosts a ClassifyFragment inside R.id.fragment_container. onCreate inflates the layout and then
 * initView sets the static MyBean.isShow flag and attaches the fragment. The other BaseActivity
 * hooks do nothing here.
 */
package com.sysazo.qiqiaoguo.activity;

import android.os.Bundle;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.MyBean;
import com.sysazo.qiqiaoguo.fragment.ClassifyFragment;

public class ClassifyActivity extends BaseActivity {

	private ClassifyFragment firstFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shppingcart);
		initView(); 
	}
	

	@Override
	protected void onStart() {
		super.onStart();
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
	protected void initView() {
		// The flag is static, so it stays true for every later reader until other code resets it.
		MyBean.isShow = true;
		// Looking up the container first finds a fragment the manager recreated after a
		// configuration change.
		firstFragment = (ClassifyFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		if (firstFragment == null) {
			firstFragment = new ClassifyFragment();
			// A fragment restored by the fragment manager is reused, so the fragment is added only once.
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, firstFragment).commit();
		}
	}

}
