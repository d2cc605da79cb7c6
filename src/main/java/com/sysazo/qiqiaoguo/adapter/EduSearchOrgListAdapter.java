/*
 * Binds a list of OrgModel entries to ListView rows, inflating one item layout per new row and
 * reusing it through a holder stored as the view's tag. Each bind writes the image, name, a joined
 * address, phone and the distance view's visibility for that position. Tapping a row's
 * RelativeLayout opens EduStoreDetailActivity with that row's org_id as the "org_id" extra. The
 * list is kept by reference, so the caller changes its contents and then calls
 * notifyDataSetChanged.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.activity.EduStoreDetailActivity;
import com.sysazo.qiqiaoguo.bean.OrgModel;
import com.sysazo.qiqiaoguo.util.StringUtil;

import java.util.ArrayList;

public class EduSearchOrgListAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList<OrgModel> models;
	private LayoutInflater inflater;

	public EduSearchOrgListAdapter(Context context,ArrayList<OrgModel> models) {
		inflater = LayoutInflater.from(context);
		this.models = models;
		this.context = context;
	}
	@Override
	public int getCount() {
		// A null list makes this throw, so the constructor must get a non-null list.
		return models.size();
	}

	@Override
	public Object getItem(int position) {
		// Every position returns null here and id 0 below, so row data is read from models by
		// index, never through getItem.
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
			convertView = inflater.inflate(R.layout.edu_search_org_lv_item, null);
			horld.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
			horld.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			// tv_address is bound to the tv_intro id and tv_tel to tv_signature; the holder field
			// names, not the ids, say what is written into them.
			horld.tv_address = (TextView) convertView.findViewById(R.id.tv_intro);
			horld.tv_tel = (TextView) convertView.findViewById(R.id.tv_signature);
			horld.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
			horld.layout = (RelativeLayout) convertView.findViewById(R.id.rl_layout);
			convertView.setTag(horld);
		}else {
			horld = (ViewHorld) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(models.get(position).getHead_img(), horld.iv_img);
		horld.tv_name.setText(models.get(position).getName());
		// The four parts are joined with no separator, e.g. "Guangdong", "Shenzhen", "Nanshan",
		// "Road 1" give "GuangdongShenzhenNanshanRoad 1"; a null part appears as "null".
		horld.tv_address.setText(models.get(position).getProvince()+models.get(position).getCity()+models.get(position).getArea()+models.get(position).getAddress());
		horld.tv_tel.setText(models.get(position).getTel());
		// Both branches set visibility because a recycled row still carries the previous row's
		// state.
		if (StringUtil.isEmpty(models.get(position).getLonglat())) {
			horld.tv_distance.setVisibility(View.GONE);
		}else {
			horld.tv_distance.setVisibility(View.VISIBLE);
		}
		// A fresh listener is set on every bind so a recycled row opens the org at its current
		// position, captured through the final parameter.
		horld.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, EduStoreDetailActivity.class);
				intent.putExtra("org_id", models.get(position).getOrg_id());
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	
	class ViewHorld{
		ImageView iv_img;
		TextView tv_name;
		TextView tv_address;
		TextView tv_tel;
		TextView tv_distance;
		RelativeLayout layout;
	}

}
