/*
 * Holds a sid and recommended goods rows, each with cover, title, prices, number and sales volume
 * as Strings.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

public class RecommendBean implements Serializable{
	
	public String sid;
	
	public List<RecommendInfo> info;
	
	public class RecommendInfo implements Serializable{
		
		 public String number;
		 public String addonline_id;
		 public String coverpath;
		 public String sales_volume;
		 public String market_price;
		 public String title;
		 public String subject_cover;
		 public String id;
		 public String terrace_price;
		
	}

}
