/*
 * Holds shop categories as id and name pairs.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

public class NearShopTypeBean implements Serializable{

	public List<Categorys> categorys;
	
	public class Categorys{
		
		public Integer id;
		public String name;
		
	}
}
