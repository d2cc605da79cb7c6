package com.sysazo.qiqiaoguo.widget;

import java.util.Comparator;

public class ContactItemComparator implements Comparator<ContactItemInterface>{
	@Override
	public int compare(ContactItemInterface entry1, ContactItemInterface entry2) {
		
		if(entry1.getItemForIndex() == null || entry2.getItemForIndex() == null){
			return -1;
		}
		return entry1.getItemForIndex().compareTo(entry2.getItemForIndex());
	}
}
