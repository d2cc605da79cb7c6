/*
 * Lists the promotions of a goods item, one item_privilege_goods row per PromotionList entry,
 * showing the activity name as the introduction text and the activity tag in the label view. The
 * list is taken by reference in the constructor, and getCount reads its size directly, so it must
 * be non-null before the adapter is attached. Rows are recycled through a ViewHorld holder kept in
 * each view's tag.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.GoodsInfoBean;

import java.util.List;

public class GoodsPirvilegeAdapter extends BaseAdapter {
	private List<GoodsInfoBean.PromotionList> promotionList = null;// 优惠
	private Context context = null;

	public GoodsPirvilegeAdapter(Context context, List<GoodsInfoBean.PromotionList> promotionList) {
		this.context = context;
		this.promotionList = promotionList;
	}

	@Override
	public int getCount() {
		return promotionList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHorld itemHolder = null;
		// Only new rows are inflated and tagged; a recycled row reuses its holder, so each bind
		// just rewrites both texts.
		if (convertView == null) {
			convertView = LinearLayout.inflate(context,
					R.layout.item_privilege_goods, null);

			itemHolder = new ViewHorld(convertView);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (ViewHorld) convertView.getTag();

		}

		itemHolder.tv_privilege_goods_introduce
				.setText(promotionList.get(position).activity_name);
		itemHolder.iv_privilege_img
				.setText(promotionList.get(position).activity_tag);

		return convertView;
	}

	class ViewHorld {
		TextView iv_privilege_img;// 优惠标签
		TextView tv_privilege_goods_introduce;// 优惠信息简介

		public ViewHorld(View view) {
			iv_privilege_img = (TextView) view.findViewById(R.id.iv_privilege_img);
			tv_privilege_goods_introduce = (TextView) view
					.findViewById(R.id.tv_privilege_goods_introduce);

		}
	}

}
