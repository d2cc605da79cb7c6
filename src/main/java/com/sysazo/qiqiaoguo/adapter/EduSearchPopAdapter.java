/*
 * Fills a screening popup list from EduSearchScreenedBean entries and reports choices to the
 * owning screen through a Handler. With type 0 a row shows its name, chosen content or a gray
 * placeholder, and an arrow. With type 1 or 2 only the name shows, the row whose key equals the
 * constructor's key is highlighted, and a tap turns every tracked name black, posts the row's key
 * and highlights the tapped name. For any type, binding a row with a non-empty key and one of
 * three fixed names also posts that key. The views list collects bound name views for the tap
 * reset and is emptied in notifyDataSetChanged.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.EduSearchScreenedBean;
import com.sysazo.qiqiaoguo.util.StringUtil;

import java.util.ArrayList;

public class EduSearchPopAdapter extends BaseAdapter {
	private ArrayList<EduSearchScreenedBean> beans;
	private LayoutInflater inflater;
	private Handler handler;
	/**
	 * Grows by one on each getView call, so a recycled TextView can appear more than once; it is
	 * emptied only by notifyDataSetChanged.
	 */
	private ArrayList<TextView> views = new ArrayList<TextView>();
	/**
	 * 0 gives the name/content/arrow row; 1 and 2 give the selectable row and pick message.what on
	 * tap.
	 */
	private int type;
	/**
	 * Key of the current choice; the row whose key equals it is drawn in the highlight color when
	 * type is not 0.
	 */
	private String key;
	
	
	public EduSearchPopAdapter(Context context,ArrayList<EduSearchScreenedBean> beans,int type,Handler handler,String key) {
		inflater = LayoutInflater.from(context);
		this.beans = beans;
		this.type = type;
		this.handler = handler;
		this.key = key;
	}
	
	@Override
	public int getCount() {
		return beans.size();
	}
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHorld horld;
		if (convertView==null) {
			horld = new ViewHorld();
			convertView = inflater.inflate(R.layout.edu_search_pop_item, null);
			horld.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			horld.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			horld.iv_arrow_right = (ImageView) convertView.findViewById(R.id.iv_arrow_right);
			convertView.setTag(horld);
		}else {
			horld = (ViewHorld) convertView.getTag();
		}
		
		horld.tv_name.setText(beans.get(position).getName());
		// Added on every bind, including rebinding of a recycled view, so the tap handler can
		// reach all visible names.
		views.add(horld.tv_name);
		
		// Text and color are both set in each branch because views are reused, e.g. an empty
		// content shows "暂未选择" in gray even if the view was black before.
		if (StringUtil.isEmpty(beans.get(position).getContent())) {
			horld.tv_content.setText("暂未选择");
			horld.tv_content.setTextColor(Color.GRAY);
		}else {
			horld.tv_content.setText(beans.get(position).getContent());
			horld.tv_content.setTextColor(Color.BLACK);
		}
		
		// These posts fire at bind time, so they repeat each time the row is drawn; "上课时间" sends
		// what 2, while "上课方式" and "教师人群" both send what 3. Names must match exactly; any other
		// name sends nothing.
		if (!StringUtil.isEmpty(beans.get(position).getKey())) {
			if (beans.get(position).getName().equals("上课时间")) {
				Message message = Message.obtain();
				message.what = 2;
				message.obj = beans.get(position).getKey();
				handler.sendMessage(message);
			}else if (beans.get(position).getName().equals("上课方式")) {
				Message message = Message.obtain();
				message.what = 3;
				message.obj = beans.get(position).getKey();
				handler.sendMessage(message);
			}else if (beans.get(position).getName().equals("教师人群")) {
				Message message = Message.obtain();
				message.what = 3;
				message.obj = beans.get(position).getKey();
				handler.sendMessage(message);
			}
		}
		
		// Reset to black first so a recycled view highlighted for another row loses it; getKey
		// must be non-null here or equals throws.
		if (type != 0) {
			horld.tv_name.setTextColor(Color.BLACK);
			if (beans.get(position).getKey().equals(key)) {
				//用于筛选弹出面板选中文字颜色
				horld.tv_name.setTextColor(Color.parseColor("#ff6a29"));
			}
			horld.tv_content.setVisibility(View.GONE);
			horld.iv_arrow_right.setVisibility(View.GONE);
			// The holder is copied to a final local so the anonymous listener can reach this row's
			// name view.
			final ViewHorld horld1 = horld;
			horld.tv_name.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					for (TextView textView : views) {
						textView.setTextColor(Color.BLACK);
					}
					Message message = Message.obtain();
					// A type other than 1 or 2 leaves what at 0, the value of a freshly obtained
					// Message.
					switch (type) {
					case 1:
						message.what = 1;
						break;
					case 2:
						message.what = 2;
						break;
					}
					message.obj = beans.get(position).getKey();
					handler.sendMessage(message);
					horld1.tv_name.setTextColor(Color.parseColor("#ff6a29"));
				}
			});
		}
		return convertView;
	}
	
	
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		views.clear();
	}
	
	
	class ViewHorld {
		TextView tv_name;
		TextView tv_content;
		ImageView iv_arrow_right;
	}


}
