/*
 * Shows the user's vouchers as cards that can expand to show usage text and, when check boxes are
 * enabled, lets the user select one voucher. Two kinds of per-row state run in parallel with the
 * voucher list: a Boolean list for expand/collapse, and checkPosition together with each voucher's
 * checked flag for the selection. Every click changes that state and then calls
 * notifyDataSetChanged, and getView redraws each row from the state. getVoucherType returns the
 * voucher whose checked flag is set.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.UserVoucherBean;

import java.util.ArrayList;
import java.util.List;

public class UserVoucherListAdapter extends BaseAdapter {

	private Context context;
	private List<UserVoucherBean.Info> bean;
	private boolean showCheckBox = false;
	/**
	 * Expanded flag per row; it has the same length and index order as the voucher list.
	 */
	private List<Boolean> list = new ArrayList<Boolean>();
	/**
	 * Index of the selected voucher; -1 means none is selected.
	 */
	private int checkPosition = -1;

	public UserVoucherListAdapter(Context context,
			List<UserVoucherBean.Info> info) {
		this.context = context;
		this.bean = info;
		// Starts every row collapsed.
		for (int i = 0; i < bean.size(); i++) {
			list.add(false);
		}
	}

	@Override
	public int getCount() {
		return bean.size();
	}

	@Override
	public Object getItem(int position) {
		return bean.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		viewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.item_user_voucher, null);
			holder = new viewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (viewHolder) convertView.getTag();
		}
		UserVoucherBean.Info info = bean.get(position);
		// With the check box hidden, the voucher number gets a 50 px left margin.
		if (!showCheckBox) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(50, 0, 0, 0);
			holder.tvVoucherNum.setLayoutParams(lp);
		}
		holder.tvVoucherNum.setText("券编号:" + info.code);
		holder.tvMoney.setText(info.money);
		holder.checkBox.setVisibility(showCheckBox == true ? View.VISIBLE
				: View.GONE);

		// The check box state always comes from checkPosition, so a recycled row cannot keep a
		// stale tick.
		if (position == checkPosition) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}

		holder.checkBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CheckBox ck = (CheckBox) v;
				boolean isCheck = ck.isChecked();
				// An expired or used voucher leaves checkPosition unchanged. The redraw below then
				// unticks the box the user just ticked.
				if (isCheck) {
					if (bean.get(position).is_expire == 1) {
						Toast.makeText(context, "当前代金卷已过期，不能选择!",
								Toast.LENGTH_SHORT).show();
					} else {
						// Only use_status "0" can be selected; any other value shows the
						// already-used toast.
						if (bean.get(position).use_status.equals("0")) {
							// only one voucher may be selected at a time
							if (checkPosition >= 0 && checkPosition < bean.size()) {
								bean.get(checkPosition).checked = false;
							}
							checkPosition = position;
							bean.get(position).checked = true;
						} else {
							Toast.makeText(context, "当前代金卷已使用，不能选择!",
									Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					checkPosition = -1;
					bean.get(position).checked = false;
				}
				notifyDataSetChanged();
			}
		});

		// A use_condition of 0 shows no spending threshold. Otherwise the amount appears in the
		// text, for example 100 gives "( 满100元可使用 )".
		if (info.use_condition == 0) {
			holder.tvName.setText("( 无限制 )");
		} else {
			holder.tvName.setText("( 满" + info.use_condition + "元可使用 )");
		}

		// The hyphens inside each date become slashes, and the start and end dates are joined by a
		// single hyphen.
		holder.tvTime.setText("使用日期:"
				+ info.startdate_valid.replace("-", "/") + "-"
				+ info.enddate_valid.replace("-", "/"));

		// Expiry is checked before use status, so an expired voucher shows the expired mark even
		// if it is unused.
		if (info.is_expire == 1) {
			holder.rlBackground
					.setBackgroundResource(R.drawable.background_personal_center_vouchers_grey);
			holder.llBackground
					.setBackgroundResource(R.drawable.writing_personal_center_guoqi);
		} else {
			if (!info.use_status.equals("0")) {
				holder.rlBackground
						.setBackgroundResource(R.drawable.background_personal_center_vouchers_grey);
				holder.llBackground
						.setBackgroundResource(R.drawable.writing_personal_center_vouchers_used);
			} else {
				holder.rlBackground
						.setBackgroundResource(R.drawable.background_personal_center_vouchers);
				holder.llBackground
						.setBackgroundResource(R.drawable.writing_personal_center_vouchers_unused);
			}
		}

		if (list.get(position)) {
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.arrow_up);
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.arrow_up);
			// setCompoundDrawables needs bounds, so they are taken from the decoded bitmap's pixel
			// size.
			drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
			holder.tvScoupe.setCompoundDrawables(null, null, drawable, null);
			holder.tvContent.setVisibility(View.VISIBLE);
		} else {
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.arrow_down);
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.arrow_down);
			drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
			holder.tvScoupe.setCompoundDrawables(null, null, drawable, null);
			holder.tvContent.setVisibility(View.GONE);
		}
		holder.rlBackground.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the card flips only this row's expanded flag.
				if (list.get(position)) {
					list.set(position, false);
				} else {
					list.set(position, true);
				}

				notifyDataSetChanged();

			}
		});
		holder.tvContent.setText(info.useage);

		return convertView;
	}

	/**
	 * Takes effect on the next redraw; the caller must refresh the list for the change to show.
	 */
	public void setShowCheckBox(boolean isShow) {
		this.showCheckBox = isShow;

	}

	/**
	 * Returns the first voucher whose checked flag is set, or null if no voucher is selected or
	 * the list is empty.
	 */
	public UserVoucherBean.Info getVoucherType() {
		if (bean != null && bean.size() > 0) {
			for (UserVoucherBean.Info info : bean) {
				if (info.checked) {
					return info;
				}
			}
		}
		return null;
	}

	/**
	 * Appends the new vouchers, and the same number of collapsed flags, so the flag list stays the
	 * same length as the voucher list. A null argument only redraws.
	 */
	public void onRefresh(final List<UserVoucherBean.Info> bean) {
		if (bean != null) {
			for (int i = 0; i < bean.size(); i++) {
				list.add(false);
			}
			for (int i = 0; i < bean.size(); i++) {
				this.bean.add(bean.get(i));
			}
		}
		notifyDataSetChanged();
	}
    class viewHolder {
    	public TextView tvVoucherNum;
    	public TextView tvMoney;
    	public TextView tvName;
    	public TextView tvTime;
    	public RelativeLayout rlBackground;
    	public LinearLayout llBackground;
    	public TextView tvScoupe;
    	public TextView tvContent;
		public CheckBox checkBox;

		public viewHolder(View view) {
			tvVoucherNum = (TextView) view.findViewById(R.id.tv_voucher_num);
			tvMoney = (TextView) view.findViewById(R.id.tv_voucher_money);
			tvName = (TextView) view.findViewById(R.id.tv_voucher_name);
			tvTime = (TextView) view.findViewById(R.id.tv_voucher_time);
			rlBackground = (RelativeLayout) view
					.findViewById(R.id.rl_voucher_background);
			llBackground = (LinearLayout) view
					.findViewById(R.id.ll_voucher_background);
			tvScoupe = (TextView) view.findViewById(R.id.tv_voucher_scope);
			tvContent = (TextView) view.findViewById(R.id.tv_voucher_content);
			checkBox = (CheckBox) view.findViewById(R.id.check_rabtn);
		}

	}

}
