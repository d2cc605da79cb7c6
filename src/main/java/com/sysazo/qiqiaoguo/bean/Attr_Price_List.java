/*
 * Describes one product attribute: its id and name, plus its selectable values, each an id/value
 * pair.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

public class Attr_Price_List implements Serializable {
	public List<Attribute_Value > attribute_value ;
	public String attribute_id;
	public String attribute_name;
	public class Attribute_Value implements Serializable{
		public String id;
		public String value;
	}
}
