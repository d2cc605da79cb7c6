/*
 * Collects a search keyword and hands it back to the caller. The search icon puts the trimmed text
 * under the extra "keyword", sets RESULT_OK and finishes, while the back icon finishes without a
 * result. onCreate runs initView, initData and initEvent in that order, so the views exist before
 * this activity is set as their click listener.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.R;

/**
 * @description 搜索页面
 */
public class EduTypeSearchActivity extends BaseActivity {

	private ImageView iv_search,tv_back;
	private EditText tv_search;

	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edu_type_search);
		initView();
		initData();
		initEvent();
	}



	@Override
	protected void initView() {
		tv_search = (EditText) findViewById(R.id.tv_search);
		iv_search = (ImageView) findViewById(R.id.iv_search);
		tv_back = (ImageView) findViewById(R.id.tv_back);
	}

	@Override
	protected void initEvent() {
		iv_search.setOnClickListener(this);
		tv_back.setOnClickListener(this);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void requesHttp() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			// Finishing without setResult returns RESULT_CANCELED, which EduTypeFilterActivity
			// ignores.
			finish();
			break;

		case R.id.iv_search:
			intent = new Intent();
			// trim() drops surrounding spaces, so "  math " comes back as "math".
			intent.putExtra("keyword", tv_search.getText().toString().trim());
			setResult(RESULT_OK, intent);
			finish();
			break;

		default:
			break;
		}
	}
}
