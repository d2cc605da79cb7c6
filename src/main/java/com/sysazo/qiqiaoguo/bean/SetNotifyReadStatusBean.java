/*
 * Holds the reply to a read-status update; ret and msg are both text here.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;

public class SetNotifyReadStatusBean implements Serializable {
	
	public NotifyReadStatus status;

	public class NotifyReadStatus implements Serializable{
		public String ret;
		public String msg;
	}
}
