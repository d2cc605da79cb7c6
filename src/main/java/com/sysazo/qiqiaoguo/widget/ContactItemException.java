/*
 * A checked exception that carries an optional detail message and no other state.
 */
package com.sysazo.qiqiaoguo.widget;

public class ContactItemException extends Exception {
	public ContactItemException() {
		super();
	}
	
	public ContactItemException(String detailMessage) {
		super(detailMessage);
	}
}
