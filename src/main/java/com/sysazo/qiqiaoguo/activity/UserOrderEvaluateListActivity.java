/*
 * Loads one order's item list from the server and shows it, so the user can pick an item to
 * evaluate. onCreate reads the order and shop ids, builds the view and starts the request. A
 * successful response is parsed into the shared bean field, and an adapter is set when the bean
 * holds items. A tap opens UserOrderEvaluateInfoActivity for the tapped item, and a RESULT_OK
 * reply closes this screen.
 */
package com.sysazo.qiqiaoguo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.UserOrderEvaluateListAdapter;
import com.sysazo.qiqiaoguo.bean.OrderInfoBean;
import com.sysazo.qiqiaoguo.request.OrderInfoRequest;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.view.UserTitleView;

import org.apache.http.Header;
import org.json.JSONObject;

public class UserOrderEvaluateListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private String orderId,sid;
	private UserTitleView userTitleView;
	private UserOrderEvaluateListAdapter adapter;
	/** 获得评价结果*/
	private final int INTENT_EVALUATE_INFO = 18;
	/**
	 * Filled by the request's onSuccess and read by onItemClick, so taps are only possible after a
	 * list has been loaded into the adapter.
	 */
	private OrderInfoBean bean;
	private ListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_order_evaluate_list);
		orderId = getIntent().getStringExtra("orderId");
		sid = getIntent().getStringExtra("sid");
		initView();
		requesHttp();
	}

	@Override
	protected void initView() {
		userTitleView = (UserTitleView) findViewById(R.id.user_title);
		userTitleView.setTitle("评价晒单");
		
		listView = (ListView) findViewById(R.id.user_order_evaluate_list_lv);
		listView.setOnItemClickListener(this);
		
	}

	@Override
	protected void initEvent() {
		
		
	}

	@Override
	protected void initData() {
		
		
	}

	@Override
	protected void requesHttp() {

		OrderInfoRequest request = new OrderInfoRequest(this);
		request.order_id = orderId;
		// The session id is read from the cache when the request is built.
		request.sessionId = cache.getSessionId(this);
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {

				super.onSuccess(headers, jsonObject);
				try {
					bean = gson.fromJson(jsonObject.toString(), OrderInfoBean.class);

				} catch (Exception e) {
					e.printStackTrace();
					// On a parse error the list is left without an adapter, so nothing can be
					// tapped.
					return;
				}
				// An order with no items also leaves the list without an adapter.
				if (bean.info.size() != 0) {
					adapter = new UserOrderEvaluateListAdapter(bean,
							UserOrderEvaluateListActivity.this);
					listView.setAdapter(adapter);
				}
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
			}
		});
		request.startRequest();
		
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		Intent intent=new Intent(this,UserOrderEvaluateInfoActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("sid", sid);
		// position indexes bean.info, the same list the adapter was built from, and the Info
		// object travels as a Serializable extra.
		intent.putExtra("infoBean", bean.info.get(position));
		startActivityForResult(intent, INTENT_EVALUATE_INFO);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case INTENT_EVALUATE_INFO:
				Loger.e("", "INTENT_EVALUATE_INFO");
				// The evaluate screen returns RESULT_OK only after a successful submission, so
				// this screen closes then. Cancelling with back leaves it open.
				finish();
				break;

			default:
				break;
			}
		}

	}

}
