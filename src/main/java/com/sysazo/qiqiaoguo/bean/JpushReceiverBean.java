/*
 * Wraps push extra data, an id and a module string, in an inner PushExtra object.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;

public class JpushReceiverBean implements Serializable {
	public PushExtra pushExtra;
	
	public class PushExtra implements Serializable{
		public String id ;
		public String module;
	}
}
