/*
 * Hosts ShoppingCartFragment in fragment_container and asks it to refresh each time the screen
 * starts. initView runs from onCreate, so firstFragment is set before onStart uses it. It either
 * reuses a fragment the fragment manager already holds or adds a new one.
 */
package com.sysazo.qiqiaoguo.activity;

import android.os.Bundle;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.MyBean;
import com.sysazo.qiqiaoguo.fragment.ShoppingCartFragment;

public class ShoppingCartActivity extends BaseActivity{

        private ShoppingCartFragment firstFragment;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_shppingcart);
		initView();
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
		// The shared MyBean.isShow flag is set to true each time this screen builds its view.
		MyBean.isShow = true;
		firstFragment = (ShoppingCartFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		// A new fragment is added to fragment_container only when none was restored.
		if (firstFragment == null) {
			firstFragment = new ShoppingCartFragment();
			getSupportFragmentManager()
			.beginTransaction()
			.add(R.id.fragment_container, firstFragment).commit();
		}

        }

        @Override
        protected void onStart() {
                super.onStart();
	        // The refresh runs on every start, including when the user returns from another
	        // screen; firstFragment is never null here because initView either found it or created
	        // it.
	        firstFragment.onRefresh(mContext);
        }
}
