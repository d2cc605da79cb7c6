package com.sysazo.qiqiaoguo.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.sysazo.qiqiaoguo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 按首字母分组的列表adapter。列表需已按getItemForIndex()排好序；
 * 每组第一行显示组头（行布局中的sectionTextView），搜索状态下不显示组头。
 * 行内容由子类在populateDataForRow中填写。
 */
public class ContactListAdapter extends ArrayAdapter<ContactItemInterface> implements SectionIndexer {

	private int resource;
	private boolean inSearchMode = false;
	/** 出现过的首字母，按列表顺序 */
	private String[] sections;
	/** 每组第一行的位置 */
	private int[] sectionPositions;

	public ContactListAdapter(Context context, int resource, List<ContactItemInterface> items) {
		super(context, resource, items);
		this.resource = resource;
		List<String> sectionList = new ArrayList<String>();
		List<Integer> positionList = new ArrayList<Integer>();
		for (int i = 0; i < items.size(); i++) {
			String section = getSectionTitle(items.get(i));
			if (sectionList.isEmpty() || !sectionList.get(sectionList.size() - 1).equals(section)) {
				sectionList.add(section);
				positionList.add(i);
			}
		}
		sections = sectionList.toArray(new String[sectionList.size()]);
		sectionPositions = new int[positionList.size()];
		for (int i = 0; i < sectionPositions.length; i++) {
			sectionPositions[i] = positionList.get(i);
		}
	}

	/** 组名：索引字符串的首字母（大写），不是字母的归到"#" */
	public static String getSectionTitle(ContactItemInterface item) {
		String index = item.getItemForIndex();
		if (index == null || index.length() == 0) {
			return "#";
		}
		char c = Character.toUpperCase(index.charAt(0));
		if (c >= 'A' && c <= 'Z') {
			return String.valueOf(c);
		}
		return "#";
	}

	public void setInSearchMode(boolean inSearchMode) {
		this.inSearchMode = inSearchMode;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(resource, parent, false);
		}
		ContactItemInterface item = getItem(position);
		TextView sectionTextView = (TextView) view.findViewById(R.id.sectionTextView);
		if (!inSearchMode && getPositionForSection(getSectionForPosition(position)) == position) {
			sectionTextView.setText(getSectionTitle(item));
			sectionTextView.setVisibility(View.VISIBLE);
		} else {
			sectionTextView.setVisibility(View.GONE);
		}
		populateDataForRow(view, item, position);
		return view;
	}

	/**
	 * 填写一行的内容，子类实现
	 */
	public void populateDataForRow(View parentView, ContactItemInterface item, int position) {
	}

	@Override
	public Object[] getSections() {
		return sections;
	}

	@Override
	public int getPositionForSection(int section) {
		if (sections.length == 0) {
			return 0;
		}
		if (section >= sections.length) {
			section = sections.length - 1;
		}
		return sectionPositions[Math.max(section, 0)];
	}

	@Override
	public int getSectionForPosition(int position) {
		for (int i = sectionPositions.length - 1; i >= 0; i--) {
			if (position >= sectionPositions[i]) {
				return i;
			}
		}
		return 0;
	}
}
