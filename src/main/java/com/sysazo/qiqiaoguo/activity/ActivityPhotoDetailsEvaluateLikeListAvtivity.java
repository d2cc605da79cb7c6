/*
 * Shows a list built from the ActivityPhotoDetailsBean passed in the starting Intent, with a close
 * image that finishes the screen. All setup happens in initView. initEvent, initData and
 * requesHttp are empty, so nothing is fetched here.
 */
package com.sysazo.qiqiaoguo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.ActivityPhotoDetailsEvaluateLikeListAdapter;
import com.sysazo.qiqiaoguo.bean.ActivityPhotoDetailsBean;

/**
 * 评论，点赞列表
 */
public class ActivityPhotoDetailsEvaluateLikeListAvtivity extends BaseActivity {

	private ListView listView;
	private ActivityPhotoDetailsEvaluateLikeListAdapter adapter;
	private ActivityPhotoDetailsBean bean;
	private ImageView close;

	/**
	 * Only the close image is registered with this listener, so any other id falls through the
	 * switch and does nothing.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.activity_photo_evaluate_like_close:
				finish();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity_photo_details_evaluate_like_list);
		initView();
		initData();
	}

	@Override
	protected void initView() {
		close = (ImageView) findViewById(R.id.activity_photo_evaluate_like_close);
		close.setOnClickListener(onClickListener);
		listView = (ListView) findViewById(R.id.activity_photo_evaluate_like_lv);
		// The deserialized bean is handed to the adapter as read from the extra, with no further
		// loading. It is the only data source for the list.
		bean =(ActivityPhotoDetailsBean) getIntent().getSerializableExtra("photoDetailsBean");
		adapter=new ActivityPhotoDetailsEvaluateLikeListAdapter(this, bean);
		listView.setAdapter(adapter);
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
}
