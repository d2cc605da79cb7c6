/*
 * Binds each address in the bean's info list to a reused row showing name, phone and the joined
 * province, city, area and street, with a radio button marking the default and an optional check
 * box for picking one address. Clicks on the row layout, address text, default radio, edit and
 * delete views all go through this adapter's onClick to the callback's click, and each of those
 * views is tagged with its row position. Checking the box calls finsh with that row's info.
 * getInfo reads the isCheck flags that getView writes while rows are bound.
 */
package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.bean.UserAddressListBean;

public class UserAddressListAdapter extends BaseAdapter implements View.OnClickListener {

	private Context context;
	private UserAddressListBean bean;
	private boolean showCheckBtn;
	private Callback mCallback;
	private String id;
	/**
	 * Preselected address from the constructor; when its id is non-null, only a row with the same
	 * id is checked and the default flag plays no part in checking.
	 */
	private UserAddressListBean.Info info;

	public UserAddressListAdapter(Context context, UserAddressListBean bean,
			Callback callback, UserAddressListBean.Info info) {
		this.context = context;
		this.bean = bean;
		this.mCallback = callback;
		this.info = info;
	}

	@Override
	public int getCount() {
		// bean.info must be non-null here and in every other method that walks it.
		return bean.info.size();
	}

	@Override
	public Object getItem(int position) {
		return bean.info.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.item_user_shipping_address, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final UserAddressListBean.Info info = bean.info.get(position);
		viewHolder.tvName.setText(info.username);
		viewHolder.tvTel.setText(info.tel);
		viewHolder.tvAddress
				.setText(info.province + info.city + info.area + info.address);
		// Only the exact string "1" checks the radio; is_default must be non-null or equals
		// throws.
		viewHolder.setDefault.setChecked(info.is_default.equals("1"));
		viewHolder.checkBox.setVisibility(showCheckBtn ? View.VISIBLE
				: View.GONE);
		// The old listener is cleared before resetting the check state, so setChecked on a
		// recycled view cannot fire the previous row's listener and pass stale info to finsh.
		viewHolder.checkBox.setOnCheckedChangeListener(null);
		viewHolder.checkBox.setChecked(false);
		// Reset on every bind; only the id-match branch below sets it back to true.
		info.isCheck = false;
		// A preselected address wins; otherwise the default address is checked
		if (this.info != null && this.info.id != null) {
			// For example, with a preselected id of 7, only the row whose info.id is 7 gets
			// checked; every other row, default or not, stays unchecked.
			if(this.info.id.equals(info.id)){
				viewHolder.checkBox.setChecked(true);
				info.isCheck = true;
			}
		} else {
			viewHolder.checkBox.setChecked(info.is_default.equals("1"));
		}
		viewHolder.layout.setOnClickListener(this);
		// The position tag is how the callback's click tells which row the view belongs to.
		viewHolder.layout.setTag(position);

		viewHolder.tvAddress.setOnClickListener(this);
		viewHolder.tvAddress.setTag(position);

		viewHolder.setDefault.setOnClickListener(this);
		viewHolder.setDefault.setTag(position);

		viewHolder.tvEdit.setOnClickListener(this);
		viewHolder.tvEdit.setTag(position);

		viewHolder.tvDelete.setOnClickListener(this);
		viewHolder.tvDelete.setTag(position);
		// The listener is attached after the check state is set, so binding never calls finsh;
		// only a later change to checked does, and unchecking is ignored.
		if (showCheckBtn) {
			viewHolder.checkBox
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							if (isChecked && mCallback != null) {
								mCallback.finsh(info);
							}
						}
					});
		}

		return convertView;
	}

	public void onRefresh(UserAddressListBean bean) {
		// A null bean is ignored and the current list stays shown.
		if (bean != null) {
			this.bean = bean;
			notifyDataSetChanged();
		}
	}

	/**
	 * Clears every row's flag and then marks the one at position, so exactly one row ends up as
	 * the default.
	 */
	public void setDefault(int position) {
		for (int i = 0; i < bean.info.size(); i++) {
			bean.info.get(i).is_default = "0";
		}
		bean.info.get(position).is_default = "1";
		notifyDataSetChanged();
	}

	public void setShowCheckBtn(boolean showCheckBtn) {
		this.showCheckBtn = showCheckBtn;
	}

	public void checkAddress(String id) {
		this.id = id;
	}

	class ViewHolder {
		public LinearLayout layout;
		public TextView tvName;
		public TextView tvTel;
		public TextView tvAddress;
		public RadioButton setDefault;
		public TextView tvEdit;
		public TextView tvDelete;
		public CheckBox checkBox;

		public ViewHolder(View view) {
			layout = (LinearLayout) view
					.findViewById(R.id.item_shipping_address_ll);
			tvName = (TextView) view
					.findViewById(R.id.item_shipping_address_name);
			tvTel = (TextView) view
					.findViewById(R.id.item_shipping_address_tel);
			tvAddress = (TextView) view
					.findViewById(R.id.item_shipping_address_address);
			setDefault = (RadioButton) view
					.findViewById(R.id.item_shipping_address_set_default);
			tvEdit = (TextView) view
					.findViewById(R.id.item_shipping_address_edit);
			tvDelete = (TextView) view
					.findViewById(R.id.item_shipping_address_delete);
			checkBox = (CheckBox) view.findViewById(R.id.check_rabtn);
		}

	}

	@Override
	public void onClick(View v) {
		// The receiver reads the row position from the view's tag.
		mCallback.click(v);
	}

	/**
	 * Returns the first row flagged during binding, or null when no bound row matched the
	 * preselected id.
	 */
	public UserAddressListBean.Info getInfo() {
		for (UserAddressListBean.Info info : bean.info) {
			if (info.isCheck) {
				return info;
			}
		}
		return null;
	}

	public interface Callback {
		public void finsh(UserAddressListBean.Info info);

		public void click(View view);
	}
}
