/*
 * Renders SearchTeacherModel entries as teacher rows with photo, name, intro, signature, an org
 * and review line, years of teaching, two badges and a price. Rows reuse inflated views through a
 * holder kept as the view's tag. On each bind every view has its text or visibility written, so a
 * recycled row does not keep the previous teacher's values.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.SearchTeacherModel;
import com.sysazo.qiqiaoguo.util.StringUtil;

import java.util.ArrayList;

public class EduSearchTeacherAdapter extends BaseAdapter {

	/**
	 * Kept by reference and read by index in getView; a null list makes getCount throw.
	 */
	private ArrayList<SearchTeacherModel> models ;
	private LayoutInflater inflater;
	
	public EduSearchTeacherAdapter(Context context,ArrayList<SearchTeacherModel> models){
		this.models = models;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return models.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position with id 0, so callers read models directly by index.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHorld horld;
		if (convertView== null) {
			horld = new ViewHorld();
			// Inflated with a null parent, so the list does not supply layout params at inflation
			// time.
			convertView = inflater.inflate(R.layout.edu_search_teacher_lv_item, null);
			horld.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
			horld.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			horld.tv_intro = (TextView) convertView.findViewById(R.id.tv_intro);
			horld.tv_order = (TextView) convertView.findViewById(R.id.tv_order);
			horld.tv_order1 = (TextView) convertView.findViewById(R.id.tv_order1);
			horld.tv_experience = (TextView) convertView.findViewById(R.id.tv_experience);
			horld.tv_signature = (TextView) convertView.findViewById(R.id.tv_signature);
			horld.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			horld.tv_passport = (TextView) convertView.findViewById(R.id.tv_passport);
			horld.tv_identity = (TextView) convertView.findViewById(R.id.tv_identity);
			convertView.setTag(horld);
		}else {
			horld = (ViewHorld) convertView.getTag();
		}
		
		// Images go through the shared ImageLoader instance, which writes into the recycled
		// ImageView for this position.
		ImageLoader.getInstance().displayImage(models.get(position).getHead_img(), horld.iv_img);
		horld.tv_name.setText(models.get(position).getTeacher_name());
		// Intro and signature are set as given; a null value leaves the TextView empty.
		horld.tv_intro.setText(models.get(position).getIntro());
		
		horld.tv_signature.setText(models.get(position).getSignature());
		// With both an org name and a comment count, tv_order shows the org and tv_order1 shows
		// the count, e.g. " ● 12评价". With only a count, tv_order shows "12评价" and tv_order1 is
		// cleared. With no count, both views are cleared.
		if (!StringUtil.isEmpty(models.get(position).getOrg_name()) && !StringUtil.isEmpty(models.get(position).getComment_num())) {
			horld.tv_order.setText(models.get(position).getOrg_name());
			horld.tv_order1.setText(" ● "+models.get(position).getComment_num()+"评价");
		}else if (!StringUtil.isEmpty(models.get(position).getComment_num())) {
			horld.tv_order.setText(models.get(position).getComment_num()+"评价");
			horld.tv_order1.setText("");
		}else {
			horld.tv_order.setText("");
			horld.tv_order1.setText("");
		}
		
		// Example: teach_experience "5" shows "5年教龄"; a null value shows "null年教龄" through string
		// joining.
		horld.tv_experience.setText(models.get(position).getTeach_experience()+"年教龄");
		// The flags and views are crossed: is_identity drives tv_passport with "身份认证" and
		// is_passport drives tv_identity with "护照认证". Only the exact string "1" shows a badge; any
		// other value hides it, and a null flag throws from equals.
		if (models.get(position).getIs_identity().equals("1")) {
			horld.tv_passport.setText("身份认证");
			horld.tv_passport.setVisibility(View.VISIBLE);
		}else {
			horld.tv_passport.setVisibility(View.GONE);
		}
		if (models.get(position).getIs_passport().equals("1")) {
			horld.tv_identity.setText("护照认证");
			horld.tv_identity.setVisibility(View.VISIBLE);
		}else {
			horld.tv_identity.setVisibility(View.GONE);
		}
		// The price is prefixed with the fullwidth yen sign, e.g. "120" becomes "￥120".
		horld.tv_price.setText("￥"+models.get(position).getPrice());
		return convertView;
	}

	class ViewHorld{
		ImageView iv_img;
		TextView tv_name;
		TextView tv_intro;
		TextView tv_order;
		TextView tv_order1;
		TextView tv_experience;
		TextView tv_signature;
		TextView tv_price;
		TextView tv_passport;
		TextView tv_identity;
	}
}
