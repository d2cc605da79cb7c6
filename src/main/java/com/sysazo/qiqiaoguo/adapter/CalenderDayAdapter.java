/*
 * Fills a calendar grid with one cell per CalenderBean, showing the day number plus a past-day
 * marker or a signed-in marker. Each constructor splits today's date into year, month and day
 * parts once. getView compares each cell's day with that day of month and with sginList. The
 * two-argument onRefresh replaces sginList and the one-argument onRefresh replaces the cells; both
 * call notifyDataSetChanged so the grid rebinds every visible cell.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.CalenderBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CalenderDayAdapter extends BaseAdapter implements
		android.widget.AdapterView.OnItemClickListener {
	private List<CalenderBean> list;
	
	/**
	 * Day strings that are signed in, zero-padded to two digits, such as "05" or "17"; null until
	 * the two-argument onRefresh supplies them.
	 */
	private List<String> sginList = null;
	private GridView gridView = null;
	private Context context = null;
	private String currentDate = null;
	/**
	 * Today's date as three strings from the "yyyy-MM-dd" pattern: year, month and day of month.
	 */
	private Boolean flag = false;
	private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
	private String[] dateStr = null;

	public CalenderDayAdapter(Context context, GridView gridView,
			List<CalenderBean> list) {
		this.list = list;
		this.gridView = gridView;
		this.context = context;
		currentDate = new SimpleDateFormat("yyyy-MM-dd")
				.format(System.currentTimeMillis());
		 Date curDate = new Date(System.currentTimeMillis());//获取当前时间     
		// Index 2 of this array is the day of month that getView compares against, and it is fixed
		// at construction.
		dateStr = sf.format(curDate).split("-");
	}

	public CalenderDayAdapter(Context context,List<CalenderBean> list) {
		this.list = list;
		this.context = context;
		currentDate = new SimpleDateFormat("yyyy-MM-dd")
				.format(System.currentTimeMillis());
		 Date curDate = new Date(System.currentTimeMillis());//获取当前时间     
		dateStr = sf.format(curDate).split("-");
	}

	public int getCount() {
		if (list != null) {
			return list.size();
		} else {
			return 0;
		}
	}

	public Object getItem(int position) {
		if (list != null) {
			return list.get(position);
		} else {
			return position;
		}
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder itemHolder = null;
		if (convertView == null) {
			convertView = LinearLayout.inflate(context, R.layout.calender_item,
					null);
			itemHolder = new ItemHolder(convertView);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (ItemHolder) convertView.getTag();
		}
		// The text and both icons are reset first because a recycled view still shows the state of
		// the cell it held before.
		CalenderBean bean = list.get(position);
		itemHolder.solarDayTview.setText("");
		itemHolder.signin_Iview.setVisibility(View.GONE);
		itemHolder.unsignin_Iview.setVisibility(View.GONE);
		// Cells whose day is -1 or 0 stay blank, with no number and no icon.
		if (bean.day != -1 && bean.day != 0) {
			itemHolder.solarDayTview.setText("" + bean.day);
			itemHolder.solarDayTview.setTextColor(Color.parseColor("#765A62"));
			if (bean.day > 0) {
				int t0day = Integer.parseInt(bean.day+"");
				int today = Integer.parseInt((dateStr[2]));
				// Only the day of month is compared, not the month or year. For example, cell day
				// 7 with today's day 12 shows the unsigned icon, while day 12 or later shows none.
				if (t0day<today) {
					itemHolder.unsignin_Iview.setVisibility(View.VISIBLE);
				} 
			}
			
			if (sginList != null && sginList.size() != 0) {
				for (int i = 0; i < sginList.size(); i++) {
					String beanDay = null;
					// Pads single digits so that day 5 becomes "05" and can match the sign list. A
					// match shows the signed icon and hides the unsigned one.
					if (bean.day < 10) {
						beanDay = "0" +bean.day;
					} else {
						beanDay = bean.day +"";
					}
					if (beanDay.equals(sginList.get(i))) {
						itemHolder.signin_Iview.setVisibility(View.VISIBLE);
						itemHolder.unsignin_Iview.setVisibility(View.GONE);
					} 
				}
			}
		}
		return convertView;
	}

	class ItemHolder {
		public TextView solarDayTview = null;
		public ImageView signin_Iview = null;
		public ImageView unsignin_Iview = null;
		public FrameLayout day_frame = null;

		public ItemHolder(View view) {
			solarDayTview = (TextView) view.findViewById(R.id.solarDayTview);
			signin_Iview = (ImageView) view.findViewById(R.id.signin_Iview);
			unsignin_Iview = (ImageView) view.findViewById(R.id.unsignin_Iview);
			day_frame = (FrameLayout) view.findViewById(R.id.day_frame);
		}
	}

	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
	}

	public void onRefresh(List<CalenderBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * Replaces only the sign list; the cells and today's date are kept.
	 */
	public void onRefresh(List<String> signList, int date) {
		this.sginList = signList;
		notifyDataSetChanged();
	}

}
