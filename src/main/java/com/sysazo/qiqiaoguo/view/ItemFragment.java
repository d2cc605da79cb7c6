/*
 * Shows one hour's flash-sale page: a heading with the hour, a list of goods and a countdown to
 * the end of that sale. The hours, the date and the selected index travel in the fragment
 * arguments, which onCreate reads back. onCreateView inflates the page and asks the server for the
 * goods of the hour at that index. The response callback fills the list and either starts the
 * countdown or marks the sale as ended.
 */
package com.sysazo.qiqiaoguo.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sysazo.qiqiaoguo.BaseRequest;
import com.sysazo.qiqiaoguo.Interface.HttpCmdCallBack;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.SeckillingGoodsAdapter2;
import com.sysazo.qiqiaoguo.bean.SeckilingGoodsBean;
import com.sysazo.qiqiaoguo.request.GetSeckillingGoodsListRequest;
import com.sysazo.qiqiaoguo.util.Loger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Lint is silenced because the data comes in through the constructor; it keeps the data in the
 * arguments too, which a recreated fragment reads.
 */
@SuppressLint("ValidFragment")
public class ItemFragment extends Fragment {
	/**
	 * Hour values, one per page; only the entry at index is used by this fragment.
	 */
	private String[] times;
	private TextView seckillingTimeTview;
	private TextView seckillingTimeTview1;
	private ListView pager_list;
	private View contextView;
	private SeckilingGoodsBean seckilingGoodsbean = null;
	private String nowTime;
	private SeckillingGoodsAdapter2 mAdapter;

	private int index;

	public ItemFragment(String[] strings, String nowTime, int index) {
		this.times = strings;
		this.nowTime = nowTime;
		this.index = index;
		Bundle args = new Bundle();
		args.putStringArray("times", strings);
		args.putString("nowTime", nowTime);
		args.putInt("index", index);
		// Arguments survive recreation, and the no-argument constructor relies on them, because
		// onCreate overwrites the fields from this bundle.
		setArguments(args);
	}

	public ItemFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		times = getArguments().getStringArray("times");
		nowTime = getArguments().getString("nowTime");
		index = getArguments().getInt("index");
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contextView = inflater.inflate(R.layout.activity_seckillinggoods_pager, container, false);
		

		for (int i = 0; i < times.length; i++) {
			
			
			seckillingTimeTview = (TextView) contextView.findViewById(R.id.seckillingTimeTview);
			seckillingTimeTview1 = (TextView) contextView.findViewById(R.id.seckillingTimeTview1);
			pager_list = (ListView) contextView.findViewById(R.id.pager_list);

			// Only this page's own hour is shown and requested. For example, times {"10","14"}
			// with index 1 shows "14 : 00" and fetches hour 14, and an index outside the array
			// fetches nothing.
			if (i == index) {
				seckillingTimeTview.setText((times[i] + " : 00"));

				requesHttpByTime(times[i]);

			}
		}

		return contextView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	/**
	 * Asks for the first page of goods for the given hour, on the date in nowTime, with the shared
	 * session id.
	 */
	protected void requesHttpByTime(String seckingTime) {
		GetSeckillingGoodsListRequest request = new GetSeckillingGoodsListRequest(getActivity());
		request.sid = BaseRequest.sid;
		request.date = nowTime;
		request.hour = seckingTime;
		request.p = "1";
		request.setHttpCmdCallback(new HttpCmdCallBack() {

			private long diffs=0;

			@Override
			public void onSuccess(Header[] headers, JSONObject jsonObject) {
				super.onSuccess(headers, jsonObject);
				TimerTextView timerTextView = (TimerTextView) contextView.findViewById(R.id.timerTextview);
				seckilingGoodsbean = JSON.parseObject(jsonObject.toString(), SeckilingGoodsBean.class);
				final SeckillingGoodsAdapter2 myAdapter = new SeckillingGoodsAdapter2(contextView.getContext().getApplicationContext(), seckilingGoodsbean);
				pager_list.setAdapter(myAdapter);
				if (seckilingGoodsbean != null) {
					try {
						if (seckilingGoodsbean != null && seckilingGoodsbean.data.list != null && seckilingGoodsbean.data.list.size() != 0) {
							// The first item's end time decides the countdown for the whole page;
							// an empty or missing list leaves the timer untouched.
							String start_time = seckilingGoodsbean.data.list.get(0).start_time;
							String end_time = seckilingGoodsbean.data.list.get(0).end_time;

							// Times are parsed with the device's default time zone and locale.
							SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							long dangqian = System.currentTimeMillis();
							Date d1 = sf.parse(start_time);// 将开始秒杀时间转为date
							Date d4 = sf.parse(end_time);// 将秒杀结束时间转为date
							diffs = d4.getTime() - dangqian;// 秒杀结束时间减去当前时间得到两个时间差

							Loger.e("stamp", d4+"");

							if (diffs > 0) {

								// Splits the remaining milliseconds into parts, e.g. 90061000 ms
								// gives 1 day, 1 hour, 1 minute and 1 second.
								long days = diffs / (1000 * 60 * 60 * 24);
								long hours = (diffs - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60 );
								long minutes = (diffs - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000* 60);
								long seconss = (diffs - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes* (1000 * 60)) / 1000;

								
								timerTextView.setTimes(days, hours, minutes, seconss);
								if(!timerTextView.isRun()){
									timerTextView.beginRun();	
								}

							} else {
								// The end time is now or already past, so the timer's colors
								// change and the second heading says the sale is over.
								timerTextView.setTextBackGround(R.color.wxj_transparent_background, R.color.red);
								seckillingTimeTview1.setText("抢购结束");
							}
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				
			}
			@Override
			public void onFailure(Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(headers, responseBody, error);
			}
		});
		request.startRequest();
	}
}
