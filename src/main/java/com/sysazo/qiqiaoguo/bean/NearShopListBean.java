/*
 * Holds one page of nearby shop rows plus currentPage, hasMore and result. All numeric fields here
 * are primitives, so a value never set reads as 0 rather than null.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

public class NearShopListBean implements Serializable {

	public int currentPage;
	public int hasMore;
	public int result;
	public List<ChildList> childList;
	
	
	public class ChildList{
			
			public String address;
			public String backImg;
			public int deliverArea;
			public long distance;
			public int id;
			public double latitude;
			public String logo;
			public double longitude;
			public String name;
			public String phone;
			public int shopId;
			
		}
}
