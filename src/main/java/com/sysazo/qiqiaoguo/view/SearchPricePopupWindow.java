/*
 * Shows a right-side price filter popup, 260dp wide and full height, where the user either picks a
 * preset price row from the list or types a start and end price, then confirms. Row clicks keep
 * one "checked" flag per row in the shared arrayList maps and remember the chosen row's "price" in
 * mPrice. The confirm button sends mPrice as message what 3 to the handler given through
 * setHandler, then closes the popup. Typed prices win over the chosen row only when both boxes are
 * non-blank.
 */
package com.sysazo.qiqiaoguo.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.adapter.SearchPriceListAdapter;
import com.sysazo.qiqiaoguo.util.DenityUtils;
import com.sysazo.qiqiaoguo.util.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchPricePopupWindow extends PopupWindow {

	private Context context;
	private TextView cancle_botton, confirm_botton;
	private EditText start_price, end_price;
	private ListView right_search_list;

	private ArrayList<HashMap<String, Object>> arrayList = new ArrayList<HashMap<String, Object>>();
	private List<String> priceList = new ArrayList<String>();
	private SearchPriceListAdapter adapter;
	private LinearLayout price1_Layout;
	/**
	 * Index of the last chosen row; -1 means no row has been chosen yet, and mPrice keeps its
	 * initial empty value until one is.
	 */
	private int mPosition = -1;
	private String mPrice = "";
	/**
	 * Set only through setHandler, which must be called before the confirm button is tapped,
	 * because the confirm listener sends to it directly.
	 */
	private Handler handler = null;
	private View mMenuView;
	private ScreenUtil util;

	public SearchPricePopupWindow(Activity context, List<String> priceList,
			ArrayList<HashMap<String, Object>> arrayList) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.right_search_list_layout, null);
		setContentView(mMenuView);
		this.arrayList = arrayList;
		this.priceList = priceList;
		this.context = context;
		util = new ScreenUtil(context);

		// The width is converted from dip to pixels so the panel keeps the same physical width
		// across screen densities.
		setWidth(DenityUtils.dip2px(context, 260));
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		// 设置SelectPicPopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.Animleftright);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);

		// initView must run first, because initEvent attaches listeners to the views and adapter
		// that initView looks up and creates.
		initView();
		initEvent();
	}

	private void initView() {
		cancle_botton = (TextView) mMenuView.findViewById(R.id.cancle_botton);
		confirm_botton = (TextView) mMenuView
				.findViewById(R.id.confirm_botton);
		start_price = (EditText) mMenuView.findViewById(R.id.start_price);
		end_price = (EditText) mMenuView.findViewById(R.id.end_price);

		right_search_list = (ListView) mMenuView
				.findViewById(R.id.right_search_list);
		// The adapter gets the same arrayList maps that the click listener edits. After their
		// "checked" values change, notifyDataSetChanged redraws the marks.
		adapter = new SearchPriceListAdapter(context, priceList, arrayList);
		right_search_list.setAdapter(adapter);

	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}
	
	private void initEvent() {
		cancle_botton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		right_search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View pConvertView,
					int pPosition, long arg3) {
				// Every row is cleared first. A row is then newly chosen only when the click lands on a
				// different row from the last one chosen.
				for (int i = 0; i < arrayList.size(); i++) {
					HashMap<String, Object> map = arrayList.get(i);
					map.put("checked", false);
				}
				// Clicking the last chosen row again checks it again and leaves mPosition and mPrice
				// as they were.
				if (mPosition != pPosition) {
					if (-1 != mPosition) {
						HashMap<String, Object> map = arrayList.get(mPosition);
						map.put("checked", false);
					}
					mPosition = pPosition;
					HashMap<String, Object> map = arrayList.get(mPosition);
					map.put("checked", true);
					// Each row map must hold its price string under "price"; a row without one
					// leaves mPrice null.
					mPrice = (String) map.get("price");
					adapter.notifyDataSetChanged();
				} else {
					arrayList.get(mPosition).put("checked", true);
					adapter.notifyDataSetChanged();
				}
			}
		});

		confirm_botton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: start "50" and end "100" give mPrice "50-100". If either box is blank,
				// the typed values are ignored and the chosen row's price, or the initial mPrice
				// when no row was chosen, is sent.
				if (!start_price.getText().toString().trim().equals("")
						&& !end_price.getText().toString().trim().equals("")) {
					mPrice = start_price.getText().toString().trim() + "-"
							+ end_price.getText().toString().trim();
				}

				Message msg = new Message();
				// Receivers tell this result apart by what 3; obj carries the price string.
				msg.what = 3;
				msg.obj = mPrice;
				handler.sendMessage(msg);
				dismiss();
			}
		});

	}
}
