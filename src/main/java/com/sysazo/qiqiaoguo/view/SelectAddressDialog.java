package com.sysazo.qiqiaoguo.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.BaseActivity;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.util.Loger;
import com.sysazo.qiqiaoguo.util.OnWheelChangedListener;
import com.sysazo.qiqiaoguo.util.WheelAdapter;
import com.sysazo.qiqiaoguo.util.WheelView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 省市区三级选择（以对话框样式显示的Activity）。数据来自assets/address.json：
 * [{"name":省,"city":[{"name":市,"area":[区,...]}]}]。
 * 确定时以RESULT_OK返回proviceName、cityName、areaName。
 */
public class SelectAddressDialog extends BaseActivity {

	private WheelView mProvince;
	private WheelView mCity;
	private WheelView mArea;
	private TextView cancel;
	private TextView confirm;

	/** 省 */
	private String[] provinceNames;
	/** 每个省的市 [省][市] */
	private String[][] cityNames;
	/** 每个市的区 [省][市][区] */
	private String[][][] areaNames;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_select_address);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.BOTTOM);
		initData();
		initView();
		initEvent();
	}

	@Override
	protected void initView() {
		mProvince = (WheelView) findViewById(R.id.select_address_province);
		mCity = (WheelView) findViewById(R.id.select_address_city);
		mArea = (WheelView) findViewById(R.id.select_address_area);
		cancel = (TextView) findViewById(R.id.select_address_cancel);
		confirm = (TextView) findViewById(R.id.select_address_confirm);

		mProvince.setVisibleItems(5);
		mCity.setVisibleItems(5);
		mArea.setVisibleItems(5);
		mProvince.setCyclic(false);
		mCity.setCyclic(false);
		mArea.setCyclic(false);
		mProvince.setAdapter(new ArrayWheelAdapter(provinceNames));
		mProvince.setCurrentItem(0);
		updateCities();
	}

	@Override
	protected void initEvent() {
		mProvince.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateCities();
			}
		});
		mCity.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateAreas();
			}
		});
		cancel.setOnClickListener(onClickListener);
		confirm.setOnClickListener(onClickListener);
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.select_address_cancel:
				finish();
				break;
			case R.id.select_address_confirm:
				int p = mProvince.getCurrentItem();
				int c = mCity.getCurrentItem();
				int a = mArea.getCurrentItem();
				Intent intent = new Intent();
				intent.putExtra("proviceName", provinceNames[p]);
				intent.putExtra("cityName", cityNames[p][c]);
				intent.putExtra("areaName", areaNames[p][c][a]);
				setResult(RESULT_OK, intent);
				finish();
				break;
			}
		}
	};

	/** 换省后市轮显示该省的市，回到第一个 */
	private void updateCities() {
		int p = mProvince.getCurrentItem();
		mCity.setAdapter(new ArrayWheelAdapter(cityNames[p]));
		mCity.setCurrentItem(0);
		updateAreas();
	}

	/** 换市后区轮显示该市的区，回到第一个 */
	private void updateAreas() {
		int p = mProvince.getCurrentItem();
		int c = mCity.getCurrentItem();
		mArea.setAdapter(new ArrayWheelAdapter(areaNames[p][c]));
		mArea.setCurrentItem(0);
	}

	/**
	 * 读取assets/address.json
	 */
	@Override
	protected void initData() {
		try {
			InputStream in = getAssets().open("address.json");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			JSONArray provinces = new JSONArray(out.toString("UTF-8"));
			provinceNames = new String[provinces.length()];
			cityNames = new String[provinces.length()][];
			areaNames = new String[provinces.length()][][];
			for (int i = 0; i < provinces.length(); i++) {
				JSONObject province = provinces.getJSONObject(i);
				provinceNames[i] = province.getString("name");
				JSONArray cities = province.getJSONArray("city");
				cityNames[i] = new String[cities.length()];
				areaNames[i] = new String[cities.length()][];
				for (int j = 0; j < cities.length(); j++) {
					JSONObject city = cities.getJSONObject(j);
					cityNames[i][j] = city.getString("name");
					JSONArray areas = city.getJSONArray("area");
					areaNames[i][j] = new String[areas.length()];
					for (int k = 0; k < areas.length(); k++) {
						areaNames[i][j][k] = areas.getString(k);
					}
				}
			}
		} catch (Exception e) {
			Loger.e("", "读取地区数据失败" + e.getMessage());
		}
	}

	@Override
	protected void requesHttp() {
	}

	/**
	 * 字符串数组的滚轮数据
	 */
	private static class ArrayWheelAdapter implements WheelAdapter {
		private String[] items;

		ArrayWheelAdapter(String[] items) {
			this.items = items;
		}

		@Override
		public int getItemsCount() {
			return items.length;
		}

		@Override
		public String getItem(int index) {
			if (index >= 0 && index < items.length) {
				return items[index];
			}
			return null;
		}

		@Override
		public int getMaximumLength() {
			int max = 0;
			for (String item : items) {
				max = Math.max(max, item.length());
			}
			return max;
		}
	}
}
