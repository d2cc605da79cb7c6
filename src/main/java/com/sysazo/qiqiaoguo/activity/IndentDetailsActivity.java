/*
 * Shows the user's orders. requesHttp asks GetTelOrderV2Request for the orders of the cached uid
 * and session, with sid "0", then reshapes and parses the reply. Before parsing, it walks the info
 * array and removes any empty goods_info array from an order and any empty ticket_info array from
 * a goods entry, editing the reply object in place. The order count then decides the view: 0 shows
 * both empty-state layouts, and anything else hides them and fills bean through Gson. initView
 * must have run before a reply arrives, since the callback uses the layouts it finds.
 */
package com.sysazo.qiqiaoguo.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.TelOrderV2Bean;
import com.sysazo.qiqiaoguo.request.GetTelOrderV2Request;
import com.sysazo.qiqiaoguo.util.Loger;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndentDetailsActivity extends BaseActivity {
	
	private TextView textView = null;
	private TelOrderV2Bean bean = null;
	private LinearLayout noneindentLayout = null;// 显示父组件
	private LinearLayout blankLayout = null;// 显示父组件
	public String hasMore = null;
	/**
	 * Scratch fields for the pruning loop. Each holds only the array or object of the latest
	 * iteration.
	 */
	private JSONArray infoArray = null;
	private JSONArray goods_infoArray = null;
	private JSONArray ticket_infoArray = null;
	private JSONObject infoObject = null;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_classify);

	}
	@Override
	protected void initView() {
		textView = (TextView)findViewById(R.id.textView);
		textView.setText("全部订单");
		noneindentLayout = (LinearLayout)findViewById(R.id.noneindentLayout);
		blankLayout = (LinearLayout)findViewById(R.id.blankLayout);
	}
	
	@Override
	protected void initEvent() {
		
	}

	@Override
	protected void initData() {
		bean = new TelOrderV2Bean();
	}

	@Override
	protected void requesHttp() {
		GetTelOrderV2Request request = new GetTelOrderV2Request(IndentDetailsActivity.this);
		request.uid = cache.getUid(getApplication());
		request.sid = "0";
		request.sessionId = cache.getSessionId(getApplication());
		request.setHttpCmdCallback(new HttpCmdCallBack() {
			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				// Both keys must be present. A reply without count or info changes nothing on
				// screen.
				if(null!= jsonObject){
				if(jsonObject.has("count") && jsonObject.has("info")){
					Loger.e("hasCount ,info", "yes");
					try {
						infoArray = jsonObject.getJSONArray("info");
							for (int i = 0; i < infoArray.length(); i++) {
								Loger.e("infoarray", "yes");
								 infoObject = infoArray.getJSONObject(i);
									// getJSONArray throws if an order has no goods_info key. The
									// catch below then ends pruning for all remaining orders,
									// while the count check still runs.
									goods_infoArray = infoObject.getJSONArray("goods_info");
										if (goods_infoArray.length() == 0) {
											Loger.e("infoarray == 0", "yes");
											// getJSONArray and getJSONObject return objects held
											// inside jsonObject, so removing the key here changes
											// the string built from jsonObject below. Example: an
											// order with goods_info [] is serialized with no
											// goods_info key at all.
											infoObject.remove("goods_info");
									} else {
											Loger.e("infoarray != 0", "yes");
											for (int j = 0; j < goods_infoArray.length(); j++) {
												JSONObject goodsObject = goods_infoArray.getJSONObject(j);
												ticket_infoArray = goodsObject.getJSONArray("ticket_info");
												Loger.e("ticket_infoArray", "yes");
													if (ticket_infoArray.length() == 0) {
														Loger.e("ticket_infoArray == 0", "yes");
														goods_infoArray.getJSONObject(j).remove("ticket_info");
												}
										}
								}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					// Serialized after pruning, so Gson parses the trimmed JSON.
					String jsonStr = jsonObject.toString();
					Loger.e("jsonStr", jsonStr);
					try {
						// getInt throws JSONException if count cannot be read as an int, and then
						// neither layout is changed.
						int count = jsonObject.getInt("count");
						if(count == 0){
							noneindentLayout.setVisibility(View.VISIBLE);
							blankLayout.setVisibility(View.VISIBLE);
						}else{
							noneindentLayout.setVisibility(View.GONE);
							blankLayout.setVisibility(View.GONE);
							bean = gson.fromJson(jsonStr, TelOrderV2Bean.class);
							Loger.e("address", bean.list.toString()+"");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}}
			}

			@Override
			public void onFailure(Header[] headers, byte[] responseBody,
					Throwable error) {
				super.onFailure(headers, responseBody, error);
			}

		});
		request.startRequest();
	}

}
