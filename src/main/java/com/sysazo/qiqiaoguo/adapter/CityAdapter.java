package com.sysazo.qiqiaoguo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;
import com.sysazo.qiqiaoguo.widget.ContactItemInterface;
import com.sysazo.qiqiaoguo.widget.ContactListAdapter;

import java.util.List;

/**
 * 城市列表adapter：组头由ContactListAdapter处理，这里只填城市名。
 */
public class CityAdapter extends ContactListAdapter {

	public CityAdapter(Context context, int textViewResourceId, List<ContactItemInterface> objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public void populateDataForRow(View parentView, ContactItemInterface item, int position) {
		TextView cityName = (TextView) parentView.findViewById(R.id.cityName);
		cityName.setText(item.getDisplayInfo());
	}
}
