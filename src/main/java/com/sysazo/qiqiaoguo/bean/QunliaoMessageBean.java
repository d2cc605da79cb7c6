/*
 * Holds one group message with type, title, content, create date and read flag as Strings.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;

public class QunliaoMessageBean implements Serializable{

	public String groupId;
	
	public String type;
	
	public String title;
	
	public String content;
	
	public String createdate;
	
	public String is_read;
	
}
