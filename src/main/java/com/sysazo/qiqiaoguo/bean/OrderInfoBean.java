/*
 * Holds the goods lines of an order as Info rows with ids, brand, category, cover path, title,
 * description and buynum, all as Strings.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

public class OrderInfoBean implements Serializable{

	public List<Info> info;
	
	public class Info implements Serializable{
		
	    public String addonline_id;
	    public String brand_id;
	    public String buynum;
	    public String brand_name;
	    public String category_id;
	    public String goods_description;
	    public String goods_id;
	    public String coverpath;
	    public String title;
	    public String product_category_name;
	    
	}
	
}
