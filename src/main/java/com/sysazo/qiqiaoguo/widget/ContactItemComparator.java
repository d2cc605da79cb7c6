/*
 * Orders contact items by index text: a null index sorts first, two nulls tie, and others use
 * case-sensitive String.compareTo.
 */
package com.sysazo.qiqiaoguo.widget;

import java.util.Comparator;

public class ContactItemComparator implements Comparator<ContactItemInterface>{
	@Override
	public int compare(ContactItemInterface entry1, ContactItemInterface entry2) {
		
		if(entry1.getItemForIndex() == null || entry2.getItemForIndex() == null){
			if(entry1.getItemForIndex() == entry2.getItemForIndex()){
				return 0;
			}
			// For example, a null index against "A" returns -1.
			return entry1.getItemForIndex() == null ? -1 : 1;
		}
		return entry1.getItemForIndex().compareTo(entry2.getItemForIndex());
	}
}
