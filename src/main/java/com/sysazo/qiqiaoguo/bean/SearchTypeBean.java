/*
 * Holds one page of SearchTple results with String paging values, a sql string and a Condition
 * block listing price, category and brand choices for filtering.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

public class SearchTypeBean implements Serializable{
	private static final long serialVersionUID = 1L;

	public String limit;
	
	public String count;
	
	public String page;
	
	public List<SearchTple> list;
	
	public String pageCount;
	
	public String sql;
	
	public Condition condition;
	
    public class Condition implements Serializable{
    	
    	public List<String> price;
    	
    	public List<Categorys> category;
    	
    	public List<Brands> brand;
    	
    }
	
}
